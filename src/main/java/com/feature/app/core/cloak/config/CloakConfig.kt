package com.feature.app.core.cloak.config

import com.cydato.condition.R
import com.garmelio.jaguar.guar.base.App

/**
 * The Cloak SDK's build setting that CloakApp.Builder.withBuildType takes: the host its event
 * statistics go to (TrackClient), from the app's config resources like the attribution host.
 */
object CloakConfig {
    fun create(): String = App.context.getString(R.string.tba_stat)
}
