/*
 * Carries a cash amount together with a coin count.
 */
package com.garmelio.jaguar.guar.web.bean

data class WebCoinBean(val cash: Double, val coin_count: Int)
