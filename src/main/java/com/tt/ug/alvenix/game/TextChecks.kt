package com.tt.ug.alvenix.game

/** True when no value is null or empty. */
fun areAllNonEmpty(vararg values: String?) = values.all { !it.isNullOrEmpty() }
