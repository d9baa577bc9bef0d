/*
 * Contract for building a shortcut's PathDrawable from a context and a name.
 */
package app.sandbox.api;

import android.content.Context;

public interface ShortcutCreator {
    PathDrawable createShortcut(Context context, String name);
}
