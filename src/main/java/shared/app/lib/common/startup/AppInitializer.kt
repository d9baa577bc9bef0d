package shared.app.lib.common.startup

import app.ad.config.GMAdHelper
import app.shake.withdraw.ApiClient
import com.garmelio.jaguar.guar.base.App

/**
 * What starts only once the user has agreed to the privacy terms: the ad SDK and the server's ad config.
 */
object AppInitializer {
    fun initialize() {
        GMAdHelper.init(App.context)
        ApiClient.fetchAds {}
    }
}
