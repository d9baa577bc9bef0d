/*
 * Pairs a key with a map of string values.
 */
package com.garmelio.jaguar.guar.web.bean

data class PhoneInfoBean(val key: String, val content: Map<String, String>)
