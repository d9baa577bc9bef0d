/*
 * Holds wechat_open_id, black_box and event, assigned once in init; only wechat_open_id may be
 * null.
 */
package com.garmelio.jaguar.guar.bean

class ZenbeDexRequest(wechat_open_id: String?, black_box: String, event: String) {
    val wechat_open_id: String?
    val black_box: String
    val event: String

    init {
        this.wechat_open_id = wechat_open_id
        this.black_box = black_box
        this.event = event
    }
}
