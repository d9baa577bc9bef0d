/*
 * Passes numbered playback commands, listener registration and JSON playback state to the
 * BgAudioManager singleton. Every manager callback is turned into the handler's success or failure
 * callback. State JSON must parse into a BgAudioModel before the manager sees it.
 */
package app.sandbox.api

import app.launch.audio.background.service.BgAudioManager
import app.launch.model.parser.AudioModelParser
import com.tt.miniapp.audio.background.BgAudioModel

class BgAudioApi(context: ApiContext) :
    BaseApiHandler4(context) {

    override fun invokeCommand(command: Int, callback: BaseApiHandler4.FailureCallback, vararg args: Any?) {
        // All four commands share this callback. Manager errors are reported with code 2, and a
        // null message becomes an empty string.
        val stateCallback = object : BgAudioManager.AudioStateCallback {
            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onError(errMsg: String?, e: Throwable?) {
                callback.onFailed(2, errMsg ?: "")
            }
        }

        when (command) {
            1 -> BgAudioManager.getInstance().play(stateCallback)
            2 -> BgAudioManager.getInstance().pause(stateCallback)
            3 -> BgAudioManager.getInstance().stop(stateCallback)
            4 -> BgAudioManager.getInstance().seek(
                if (args.isNotEmpty() && args[0] is Int) args[0] as Int else 0,
                stateCallback
            )
            else -> callback.onFailed(1, "Unknown command $command")
        }
    }

    override fun registerListener(callback: BaseApiHandler4.ValueCallback2<Int>) {
        BgAudioManager.getInstance().addListener(object : BgAudioManager.ManagerResultCallback {
            override fun onResult(value: Int) {
                // -1 means failure. Any other value, including 0, is reported as success.
                if (value != -1) {
                    callback.onSuccess(value)
                } else {
                    callback.onFailed(
                        2,
                        "Failed to obtain manager."
                    )
                }
            }
        })
    }

    override fun setPlaybackState(jsonParams: String, callback: BaseApiHandler4.FailureCallback) {
        val model = BgAudioModel.parse(jsonParams, AudioModelParser())

        // Parse failure stops here, before updateState is called.
        if (model == null) {
            callback.onFailed(2, "Failed to parse state info")
            return
        }

        BgAudioManager.getInstance().updateState(model, object : BgAudioManager.AudioStateCallback {
            override fun onSuccess() {
                callback.onSuccess()
            }

            override fun onError(errMsg: String?, e: Throwable?) {
                callback.onFailed(2, errMsg ?: "")
            }
        })
    }
}
