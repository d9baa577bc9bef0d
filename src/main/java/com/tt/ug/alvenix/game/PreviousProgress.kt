/*
 * Progress value whose index, offset and two private char and width fields default to zero.
 */
package com.tt.ug.alvenix.game

data class PreviousProgress(
    val currentIndex: Int = 0,
    val offsetPercentage: Double = 0.0,
    val progress: Double,
    private val currentChar: Char = '\u0000',
    private val currentWidth: Float = 0f,
)
