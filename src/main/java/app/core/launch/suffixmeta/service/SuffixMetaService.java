package app.core.launch.suffixmeta.service;

import com.tt.miniapp.service.suffixmeta.SuffixMetaEntity;

import app.sandbox.api.ApiContext;
import app.sandbox.api.ContextApiBase;

/**
 * The running mini-app's suffix meta, which the platform sends beside its meta; the runtime sets it when it got one.
 */
public class SuffixMetaService extends ContextApiBase<ApiContext> {
    public volatile SuffixMetaEntity entity = new SuffixMetaEntity();

    public SuffixMetaService(ApiContext context) {
        super(context);
    }

    /** The meta as last received; the flag asks for it from the cache, which is the only place it is kept. */
    public SuffixMetaEntity get(boolean cached) {
        return entity;
    }
}
