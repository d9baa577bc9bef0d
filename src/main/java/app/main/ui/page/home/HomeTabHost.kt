package app.main.ui.page.home

/**
 * The activity that hosts the home tabs; the home page's hot games switch to a tab by its key ("idiom",
 * "text_answer").
 */
interface HomeTabHost {
    fun switchTab(key: String)
}
