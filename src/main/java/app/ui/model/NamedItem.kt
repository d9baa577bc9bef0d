/*
 * A read-only pairing of a display name and an integer id.
 */
package app.ui.model

/**
 * SettingsStore uses it for each news channel entry.
 */
class NamedItem(
    val mName: String,
    val mId: Int
)
