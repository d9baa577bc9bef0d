package app.ads.base.core.common.gromore

internal object CommonConfig {
    /** How long a load waits for the GroMore config before it gives up with -5100 (DelayedRetryTask's 5 s). */
    const val KEY_CONFIG_LOAD_DELAY = 5_000L
}
