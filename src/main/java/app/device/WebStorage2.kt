/*
 * Writes a coin count, a withdrawal URL and a cash amount under fixed keys into the mmkv store
 * inherited from BaseConfig.
 */
package app.device

import app.config.BaseConfig

object WebStorage2 : BaseConfig("web_storage") {

    fun setWebCoinCount(coin: Int) {
        mmkv.encode("web_coin_count", coin)
    }

    fun setWebWithdrawalUrl(url: String?) {
        mmkv.encode("web_withdrawal_url", url)
    }

    fun setWebCashNumber(cash: Double) {
        mmkv.encode("web_cash_number", cash)
    }


}
