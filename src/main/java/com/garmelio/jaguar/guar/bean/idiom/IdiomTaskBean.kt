/*
 * Serializable holder of an integer itemLevel and a boolean isRed flag.
 */
package com.garmelio.jaguar.guar.bean.idiom

import java.io.Serializable

data class IdiomTaskBean(
    var itemLevel:Int,
    var isRed:Boolean
): Serializable
