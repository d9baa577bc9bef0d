package reward.account.report

import java.security.MessageDigest

/** Signs a reward report: the SHA-256 digest of the sign string (the request's verifyType), in lowercase hex. */
object SignatureUtil {
    fun sign(text: String): String =
        MessageDigest.getInstance("SHA-256").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
