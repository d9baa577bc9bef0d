/*
 * Base class whose subclasses each own one preferences file, named by id and opened at
 * construction.
 */
package app.prefs.holder

open class PrefsHolder(id: String) {
    val prefsName: String = id
    private val prefs: PrefsHelper = PrefsHelper().init(id)

    fun prefs(): PrefsHelper = prefs
}
