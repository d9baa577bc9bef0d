/*
 * Invokes the caller's callback with null, yielding no ActiveMissionResp.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionResp

suspend fun activeMissionEmptyCoroutine(callback: (ActiveMissionResp?) -> Unit) = callback(null)
