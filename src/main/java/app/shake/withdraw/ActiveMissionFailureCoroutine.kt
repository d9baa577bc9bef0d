/*
 * Invokes the callback with null, so the caller receives no response or error detail.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionResp

suspend fun activeMissionFailureCoroutine(callback: (ActiveMissionResp?) -> Unit) = callback(null)
