/*
 * Passes the supplied response to the callback unchanged, in the caller's coroutine.
 */
package app.shake.withdraw

import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionResp

suspend fun activeMissionResultCoroutine(
    callback: (ActiveMissionResp?) -> Unit,
    respBean: ActiveMissionResp
) = callback(respBean)
