/*
 * Holds one question's text, two answer options and the correct answer, all as strings.
 */
package com.garmelio.jaguar.guar.bean

data class AskQuestionBean(
    val question: String,
    val answerA: String,
    val answerB: String,
    val correct: String
)
