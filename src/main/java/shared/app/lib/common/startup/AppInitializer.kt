package shared.app.lib.common.startup

import app.ad.config.GMAdHelper
import com.garmelio.jaguar.guar.base.App

/**
 * What starts only once the user has agreed to the privacy terms: the ad SDK.
 */
object AppInitializer {
    fun initialize() {
        GMAdHelper.init(App.context)
    }
}
