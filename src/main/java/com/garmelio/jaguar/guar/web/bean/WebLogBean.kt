/*
 * Pairs an event name with a map of event parameters.
 */
package com.garmelio.jaguar.guar.web.bean

data class WebLogBean(val event_name: String, val event_param: Map<String, Any>)
