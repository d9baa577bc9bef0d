package com.garmelio.jaguar.guar.bean

/**
 * correct_answer_idx names the id of the right option, not its position.
 */
data class Qa(
    val id: Int,
    val question: String,
    val correct_answer_idx: Int,
    val optional_answer: List<Option>
) {
    data class Option(val id: Int, val optional: String)
}
