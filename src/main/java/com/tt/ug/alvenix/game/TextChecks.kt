package com.tt.ug.alvenix.game

import android.content.Intent

/** True when no value is null or empty. */
fun areAllNonEmpty(vararg values: String?) = values.all { !it.isNullOrEmpty() }

/** True when the intent and each value are there. */
fun Intent?.areAllNonEmpty(vararg values: Any?) = this != null && values.all { it != null }
