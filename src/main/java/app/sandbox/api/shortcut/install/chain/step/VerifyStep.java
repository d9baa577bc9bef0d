package app.sandbox.api.shortcut.install.chain.step;

import android.text.TextUtils;

import com.bytedance.bdp.appbase.service.shortcut.processer.a_2;
import com.bytedance.bdp.mf;

import app.sandbox.api.AbstractProcessChain;
import app.sandbox.api.ShareParams;

/** Second install step: the shortcut needs a title, an icon and the schema it opens. */
public final class VerifyStep extends a_2 {
    public VerifyStep(AbstractProcessChain chain, a_2 next) {
        super(chain, next);
    }

    @Override
    public void Qo0000QOQoQ0(Object input) {
        ShareParams params = chain.getRequest().shareParams;
        if (TextUtils.isEmpty(params.title) || TextUtils.isEmpty(params.imageUrl) || TextUtils.isEmpty(params.extra)) {
            chain.proceed(mf.PARAMS_INVALID, null);
        } else {
            proceed(input);
        }
    }
}
