package app.sandbox.api

import android.content.DialogInterface
import android.graphics.Color
import com.garmelio.jaguar.guar.AppTestRunner
import com.garmelio.jaguar.guar.MiniAppHost
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** The UI APIs through the dispatch: sheets and modals over the activity, the bar's colour, text widths. */
@RunWith(AppTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text is measured with real fonts
class UiApiTest {
    private val host = MiniAppHost.Host()

    @Test
    fun actionSheetAnswersTheTappedItemOfTheNonEmptyOnes() {
        assertEquals(listOf<String>(), host.call("showActionSheet", """{"itemList":["a","","b"]}"""))
        val sheet = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals(listOf("a", "b"), shadowOf(sheet).items.map { it.toString() })
        shadowOf(sheet).clickOnItem(1)
        assertEquals(listOf("""{"tapIndex":1,"errMsg":"showActionSheet:ok"}"""), host.idle())
        assertEquals(listOf("""{"errMsg":"showActionSheet:fail Too much action items","errNo":20002}"""),
            host.call("showActionSheet", """{"itemList":["1","2","3","4","5","6","7"]}"""))
    }

    @Test
    fun modalAnswersConfirmOrCancel() {
        assertEquals(listOf("""{"errMsg":"showModal:fail require title or content","errNo":0}"""), host.call("showModal", "{}"))
        host.call("showModal", """{"title":"T","content":"C"}""")
        val modal = ShadowAlertDialog.getLatestAlertDialog() as android.app.AlertDialog
        assertEquals("确定", modal.getButton(DialogInterface.BUTTON_POSITIVE).text)
        modal.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(listOf("""{"confirm":true,"cancel":false,"errMsg":"showModal:ok"}"""), host.idle())
    }

    @Test
    fun navigationBarTakesTheColoursAndTextIsMeasured() {
        assertEquals(listOf("""{"errMsg":"setNavigationBarColor:ok"}"""),
            host.call("setNavigationBarColor", """{"frontColor":"#ffffff","backgroundColor":"#ff0000"}"""))
        assertEquals(Color.RED, host.activity.window.statusBarColor)
        assertEquals(listOf("""{"errMsg":"setNavigationBarColor:fail frontColor should pass #ffffff or #000000 string","errNo":0}"""),
            host.call("setNavigationBarColor", """{"frontColor":"#fff","backgroundColor":"#ff0000"}"""))
        val one = JSONObject(host.call("measureText", """{"text":"ab","fontSize":16}""").single()).getDouble("width")
        val two = JSONObject(host.call("measureText", """{"text":"ab\nabab","fontSize":16}""").single()).getDouble("width")
        assertTrue(one > 0 && two > one)
    }
}
