package app.alipay.login

/**
 * The answer of Alipay's AuthTask.authV2: "resultStatus" (9000 = finished) and, in "result", the
 * fields result_code (200 = authorized) and auth_code as key=value pairs joined by "&". With
 * removeBrackets the quotes around a value are dropped.
 */
class AuthResult(rawResult: Map<String?, String?>, removeBrackets: Boolean) {
    private val resultStatus = rawResult["resultStatus"]
    private val fields = (rawResult["result"] ?: "").split("&").filter { it.contains("=") }.associate {
        val value = it.substringAfter("=")
        it.substringBefore("=") to if (removeBrackets) value.removeSurrounding("\"") else value
    }

    fun getResultStatus() = resultStatus

    fun getResultCode() = fields["result_code"]

    fun getAuthCode() = fields["auth_code"] ?: ""
}
