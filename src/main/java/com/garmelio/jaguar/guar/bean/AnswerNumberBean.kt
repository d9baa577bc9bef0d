/*
 * Holds four immutable Int counters, compared and copied by value as a data class.
 */
package com.garmelio.jaguar.guar.bean

data class AnswerNumberBean(
    val c_qa: Int,
    val t_qa: Int,
    val t_c_qa: Int,
    val d_t_c_qa: Int
)
