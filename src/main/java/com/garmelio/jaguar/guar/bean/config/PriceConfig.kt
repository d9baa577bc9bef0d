/*
 * Keys and versions one price string, empty when not given.
 */
package com.garmelio.jaguar.guar.bean.config

data class PriceConfig(
        var config: Config,
        var key: String,
        var ver: Int
) {
    data class Config(
            var price: String? = ""
    )
}
