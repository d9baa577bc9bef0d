package com.feature.app.core.main.home

/**
 * Keeps the home popups to their rule (PopupRules).
 */
class PopupManager private constructor() {

    /** Whether a popup rule set earlier in this process is still in force. */
    fun getLastPopupRule(): Boolean = PopupRules.isSet

    companion object {
        private val instance = PopupManager()
        fun getInstance(): PopupManager = instance
    }
}
