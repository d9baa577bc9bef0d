/*
 * Holds a single token string, which may be null.
 */
package com.garmelio.jaguar.guar.bean

data class CSJTokenData(val token: String?)
