/*
 * Toggles the description between expanded and contracted on tap. It swaps the button label and
 * moves the button relative to the description scroll view.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.view.View;
import android.widget.RelativeLayout;

import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.core.view.DPExpandableTextView;

public class DrawHolder$30 implements View.OnClickListener {
    public final DrawHolder holder;

    public DrawHolder$30(DrawHolder this$0) {
        this.holder = this$0;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the button sits in a RelativeLayout; this same params object is edited
        // in either branch and applied again at the end.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) DrawHolder.getExpandButton(this.holder).getLayoutParams();
        if (DrawHolder.getDescTextView(this.holder).getStatus() == DPExpandableTextView.ExpandStatus.EXPAND) {
            DrawHolder.getExpandButton(this.holder).setText(this.holder.getRootView().getResources().getString(R.string.ttdp_expand_text));
            // Rules 3 and 8 are RelativeLayout.BELOW and ALIGN_BOTTOM. Contracting drops BELOW and
            // aligns the button's bottom edge with the scroll view's.
            params.removeRule(3);
            params.addRule(8, R.id.ttdp_draw_item_desc_scroll_view);
            DrawHolder.getDescTextView(this.holder).updateStatus(DPExpandableTextView.ExpandStatus.CONTRACT);
        } else {
            DrawHolder.getExpandButton(this.holder).setText(this.holder.getRootView().getResources().getString(R.string.ttdp_contract_text));
            // Expanding does the reverse: it places the button below the scroll view and drops the
            // bottom alignment.
            params.addRule(3, R.id.ttdp_draw_item_desc_scroll_view);
            params.removeRule(8);
            DrawHolder.getDescTextView(this.holder).updateStatus(DPExpandableTextView.ExpandStatus.EXPAND);
        }
        // The rule edits take effect only once the params are set back on the button.
        DrawHolder.getExpandButton(this.holder).setLayoutParams(params);
    }
}
