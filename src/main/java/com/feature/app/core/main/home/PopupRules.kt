package com.feature.app.core.main.home

/**
 * The rule the home popups follow; null is the default rule.
 */
object PopupRules {
    var rule: Any? = null
        private set

    /** Whether a rule was set in this process. */
    var isSet = false
        private set

    fun setRule(rule: Any?) {
        this.rule = rule
        isSet = true
    }
}
