package com.garmelio.jaguar.guar.bean

/**
 * qa/resc: the next questions, with the answered (t_qa) and correct (t_c_qa) counts.
 */
data class VideoBean(
    val qa: List<Qa>?,
    val t_qa: Int,
    val t_c_qa: Int
)
