package com.ixvolin.shiranui.http.bean

/**
 * The tracking server's envelope.
 */
data class BaseBean<T>(val code: Int, val msg: String?, val detail: T?)
