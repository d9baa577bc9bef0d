/*
 * Callback with a no-argument readiness signal and CommonDoneModel result delivery.
 */
package com.tt.ug.alvenix.game

public interface TaskStateListener {
    public fun onReady()
    public fun onResult(result: CommonDoneModel)
}
