package app.prefs.holder

/**
 * Opens the private SharedPreferences file named by id at construction.
 */
class PrefsHolder(id: String) {
    val prefsName: String = id
    val prefs: PrefsHelper = PrefsHelper().init(id)
}
