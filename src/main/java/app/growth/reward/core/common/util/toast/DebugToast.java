package app.growth.reward.core.common.util.toast;

import android.content.Context;
import android.widget.Toast;

/** A toast shown in the SDK's debug mode only. */
public final class DebugToast {
    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
