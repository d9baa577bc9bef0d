package app.sandbox.api.shortcut.install.chain.step;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.bytedance.bdp.appbase.service.shortcut.processer.a_2;
import com.bytedance.bdp.mf;

import java.io.InputStream;
import java.net.URL;

import app.sandbox.api.AbstractProcessChain;

/** Third install step: loads the shortcut's icon from its URL (a web URL or one of the app's own resources). */
public final class DownloadStep extends a_2 {
    public DownloadStep(AbstractProcessChain chain, a_2 next) {
        super(chain, next);
    }

    @Override
    public void Qo0000QOQoQ0(Object input) {
        String url = chain.getRequest().shareParams.imageUrl;
        Bitmap icon = null;
        try (InputStream in = url.startsWith("http")
                ? new URL(url).openStream()
                : chain.getContext().getApplicationContext().getContentResolver().openInputStream(Uri.parse(url))) {
            icon = BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            chain.proceed(mf.ICON_FAIL, e);
            return;
        }
        if (icon == null) {
            chain.proceed(mf.ICON_FAIL, null);
        } else {
            proceed(icon);
        }
    }
}
