package com.garmelio.jaguar.guar.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A group-chat message: type 1 is text, type 2 a red packet that is_get marks as claimed.
 */
data class ChatRedBean(
    val name: String?,
    val content: String?,
    val head_img: String?,
    val type: Int,
    var is_get: Boolean?
) : MultiItemEntity {
    override val itemType: Int get() = type
}
