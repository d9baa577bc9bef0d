package app.shake.withdraw

/**
 * Called when the token response fails; changes no state.
 */
internal fun csjTokenFallback() {
    // Nothing is done when the token request fails.
}
