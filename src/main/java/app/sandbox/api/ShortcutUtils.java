package app.sandbox.api;

import android.content.Context;

import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;

/** The desktop shortcut of a mini-app: its id, and whether the launcher has it pinned. */
public final class ShortcutUtils {
    /** One id per schema the shortcut opens, so the same mini-app gets one shortcut. */
    public static String identify(ShareParams params) {
        return "bdp_shortcut_" + Integer.toHexString(String.valueOf(params.extra).hashCode());
    }

    public static Query queryShortcut(Context context, ShareParams params) {
        String id = identify(params);
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getShortcuts(context, ShortcutManagerCompat.FLAG_MATCH_PINNED)) {
            if (id.equals(shortcut.getId())) {
                return new Query(true);
            }
        }
        return new Query(false);
    }

    public static final class Query {
        public final boolean exists;

        Query(boolean exists) {
            this.exists = exists;
        }
    }
}
