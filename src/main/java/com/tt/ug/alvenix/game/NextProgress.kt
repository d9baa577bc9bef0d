/*
 * Immutable value pairing an index and offset percentage with a progress amount.
 */
package com.tt.ug.alvenix.game

data class NextProgress(
    val currentIndex: Int,
    val offsetPercentage: Double,
    val progress: Double
)
