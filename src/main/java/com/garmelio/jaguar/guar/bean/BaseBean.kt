/*
 * Generic wrapper pairing a numeric code and a message with a nullable payload of type T; all
 * three fields are mutable.
 */
package com.garmelio.jaguar.guar.bean

data class BaseBean<T>(var code: Int,var msg:String,var detail:T?) {


}
