package com.tt.ug.alvenix.game;

/** Hands the init settings the server sent (widget/kvs) to the store the SDK reads them from. */
public final class InitSettingsCallback implements InitSettingsRequest.InitSettingsCallback {
    private final InitSettingsStore store;

    public InitSettingsCallback(InitSettingsStore store) {
        this.store = store;
    }

    @Override
    public void onSuccess(String jsonStr) {
        store.setSettingsJson(jsonStr);
    }

    @Override
    public void onFailed() {
    }
}
