/*
 * Mutable name and cash pair, Serializable so Java object serialization can write it.
 */
package com.garmelio.jaguar.guar.bean.shake

import java.io.Serializable

data class ShakeWithUserDetail(
    var name: String,
    var cash: Float
) : Serializable
