/*
 * Wraps a list callback in a class of the same function type, forwarding every invocation
 * unchanged, null included.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.ChatRedBean

class ChatRedListCallback(
    private val callback: (List<ChatRedBean>?) -> Unit
) : (List<ChatRedBean>?) -> Unit {
    override fun invoke(data: List<ChatRedBean>?) {
        callback(data)
    }
}
