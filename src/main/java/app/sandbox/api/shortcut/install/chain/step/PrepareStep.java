package app.sandbox.api.shortcut.install.chain.step;

import android.content.Context;

import androidx.core.content.pm.ShortcutManagerCompat;

import com.bytedance.bdp.appbase.service.shortcut.processer.a_2;
import com.bytedance.bdp.mf;

import app.sandbox.api.AbstractProcessChain;
import app.sandbox.api.ShortcutUtils;

/** First install step: the launcher must take pinned shortcuts, and one already pinned needs no install. */
public final class PrepareStep extends a_2 {
    public PrepareStep(AbstractProcessChain chain, a_2 next) {
        super(chain, next);
    }

    @Override
    public void Qo0000QOQoQ0(Object input) {
        Context context = chain.getContext().getApplicationContext();
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(context)) {
            chain.proceed(mf.FEATURE_UNSUPPORTED, null);
        } else if (ShortcutUtils.queryShortcut(context, chain.getRequest().shareParams).exists) {
            chain.proceed(mf.ALREADY_EXISTS, null);
        } else {
            proceed(input);
        }
    }
}
