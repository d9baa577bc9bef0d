// Stand-in for the last step of the mini-app runtime's shortcut install (the vendor runtime is not here): it asks
// the launcher to pin the shortcut, with the icon the download step loaded, opening the mini-app's schema.
package com.bytedance.bdp.appbase.service.shortcut.processer;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.bytedance.bdp.mf;

import app.sandbox.api.AbstractProcessChain;
import app.sandbox.api.ShareParams;
import app.sandbox.api.ShortcutUtils;

public final class ProcessInstall extends a_2 {
    public ProcessInstall(AbstractProcessChain chain, a_2 next) {
        super(chain, next);
    }

    @Override
    public void Qo0000QOQoQ0(Object icon) {
        Context context = chain.getContext().getApplicationContext();
        ShareParams params = chain.getRequest().shareParams;
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse(params.extra)).setPackage(context.getPackageName());
        ShortcutInfoCompat shortcut = new ShortcutInfoCompat.Builder(context, ShortcutUtils.identify(params))
                .setShortLabel(params.title)
                .setIcon(IconCompat.createWithBitmap((Bitmap) icon))
                .setIntent(open)
                .build();
        if (ShortcutManagerCompat.requestPinShortcut(context, shortcut, null)) {
            // the launcher answers when it has placed the shortcut; the chain's timeout check looks for it
            return;
        }
        chain.proceed(mf.INSTALL_FAIL, null);
    }
}
