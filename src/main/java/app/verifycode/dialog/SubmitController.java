package app.verifycode.dialog;

import android.view.View;
import android.widget.CheckBox;

import com.tt.minigame.R;

/**
 * The verify dialog's consent box: the entries are submitted only once the user agreed.
 */
public class SubmitController {
    public final InputDialogFragment dialog;
    public final CheckBox agree;

    public SubmitController(InputDialogFragment dialog, View root) {
        this.dialog = dialog;
        agree = root.findViewById(R.id.cb_agree);
        agree.setOnCheckedChangeListener((button, checked) -> dialog.refreshSubmitState());
    }

    public boolean isChecked() {
        return agree.isChecked();
    }

    /** Not agreed yet shows a tip. */
    public boolean hasError() {
        if (!agree.isChecked()) {
            dialog.showTip("请先同意提交实名信息");
            return true;
        }
        return false;
    }
}
