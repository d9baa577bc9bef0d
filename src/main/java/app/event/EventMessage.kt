/*
 * Tags optional content and returns it only when a caller's tag matches exactly.
 */
package app.event

class EventMessage(
    val tag: String,
    val content: Any? = null
) {
    fun matchesTag(msgTag: String): Boolean {
        return tag == msgTag
    }

    fun getContentForTag(msgTag: String): Any? {
        return if (tag == msgTag) content else null
    }
}
