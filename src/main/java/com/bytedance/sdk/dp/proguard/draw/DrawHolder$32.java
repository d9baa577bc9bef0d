/*
 * Copies the current item's description to the clipboard using the SDK-wide context, then confirms
 * with a toast.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.content.Context;
import android.text.TextUtils;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.ViewActionCallback;
import com.bytedance.sdk.dp.proguard.util.ToastUtils2;
import com.bytedance.sdk.dp.utils.ClipboardUtils;
import com.bytedance.sdk.dp.utils.InnerManager;

public class DrawHolder$32 extends ViewActionCallback {
    public final DrawHolder holder;

    public DrawHolder$32(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void onAction() {
        super.onAction();
        String description = DrawHolder.getItem(this.holder).getDescription();
        // A null or empty description copies nothing and shows no toast, so the action gives no
        // feedback in that case.
        if (!TextUtils.isEmpty(description)) {
            ClipboardUtils.copy(InnerManager.getContext(), description);
            Context context = InnerManager.getContext();
            ToastUtils2.show(context, context.getResources().getString(R.string.ttdp_str_copy_success));
        }
    }
}
