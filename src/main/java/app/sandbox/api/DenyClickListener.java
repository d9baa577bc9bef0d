/*
 * Handles a click on a dialog's deny button: it picks the deny-always option when denyAlways is
 * false and the check item reports checked, otherwise the plain deny option, applies it through
 * ev0.OOo0oQ to the option list and map, then hands the map to the callback, empties the option
 * list and dismisses the dialog.
 */
package app.sandbox.api;

import android.app.Dialog;
import android.view.View;

import com.bytedance.bdp.ev0;
import com.tt.miniapp.view.CheckItemView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class DenyClickListener implements View.OnClickListener {
    public final boolean denyAlways;
    public final CheckItemView checkItem;
    public final ArrayList options;
    public final LinkedHashMap optionMap;
    public final IdNameMapListener callback;
    public final Dialog dialog;

    public DenyClickListener(AuthDialogBuilder context, boolean denyAlways, CheckItemView checkItem, ArrayList options, LinkedHashMap optionMap, IdNameMapListener callback, Dialog dialog) {
        this.denyAlways = denyAlways;
        this.checkItem = checkItem;
        this.options = options;
        this.optionMap = optionMap;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ev0.OOo0oQ(!this.denyAlways && this.checkItem.OOo0oQ() ? ev0.a_2.OPTION_DENY_ALWAYS : ev0.a_2.OPTION_DENY, this.options, this.optionMap);
        this.callback.onIdNameMapChanged(this.optionMap);
        this.options.clear();
        this.dialog.dismiss();
    }
}
