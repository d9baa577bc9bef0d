package app.cloak.net

import com.ixvolin.shiranui.base.CloakApp

/**
 * Hands a freshly fetched oaid and device id to the host through CloakApp's contract.
 */
object DeviceIdInit : (String, String) -> Unit {
    override fun invoke(oaid: String, devId: String) {
        CloakApp.instance.contract.reportLocation(oaid, devId)
    }
}
