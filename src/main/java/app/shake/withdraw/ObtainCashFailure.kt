package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.ObtainCashResp

/**
 * Reports failure as code -1 with no detail.
 */
private fun obtainCashFailure(onResult: (Int?, ObtainCashResp?) -> Unit) {
    onResult(-1, null)
}
