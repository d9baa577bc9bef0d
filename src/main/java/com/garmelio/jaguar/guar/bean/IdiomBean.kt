package com.garmelio.jaguar.guar.bean

/**
 * next_word_idx is the index of the character the next idiom shares, or -1.
 */
data class IdiomBean(
    val idiom: String,
    val word: String,
    val next_word_idx: Int
)
