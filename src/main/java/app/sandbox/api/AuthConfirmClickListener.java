/*
 * Handles the confirm button of a permission dialog. On click it picks an allow option, passes
 * that option, the permission list and the scope map to ev0.OOo0oQ, and then hands the scope map
 * to the callback. After that it empties the permission list and dismisses the dialog.
 */
package app.sandbox.api;

import android.app.Dialog;
import android.view.View;

import com.bytedance.bdp.ev0;
import com.tt.miniapp.view.CheckItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class AuthConfirmClickListener implements View.OnClickListener {
    public final boolean allowAlways;
    public final ScopeCallback callback;
    public final CheckItemView checkItem;
    public final Dialog dialog;
    public final ArrayList permissions;
    public final LinkedHashMap scopeMap;

    public AuthConfirmClickListener(AuthDialogContext context, boolean allowAlways, CheckItemView checkItemView, ArrayList permissions, LinkedHashMap scopeMap, ScopeCallback ListenerItem, Dialog dialog) {
        this.allowAlways = allowAlways;
        this.checkItem = checkItemView;
        this.permissions = permissions;
        this.scopeMap = scopeMap;
        this.callback = ListenerItem;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // Allow-always is picked when the constructor flag is set or the check item reports true;
        // otherwise plain allow is picked.
        ev0.OOo0oQ(this.allowAlways || this.checkItem.OOo0oQ() ? ev0.a_2.OPTION_ALLOW_ALWAYS : ev0.a_2.OPTION_ALLOW, this.permissions, this.scopeMap);
        this.callback.onResult(this.scopeMap);
        // The list is emptied only after ev0.OOo0oQ has received it. Because this is the caller's
        // list object, the caller also sees it empty afterwards.
        this.permissions.clear();
        this.dialog.dismiss();
    }
}
