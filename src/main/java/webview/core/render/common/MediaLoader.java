/*
 * Loads a URL using a Context and hands over a LoadListener, which declares no members.
 */
package webview.core.render.common;

import android.content.Context;

public interface MediaLoader {

    interface LoadListener {
    }

    void load(Context context, String url, LoadListener loadListener);
}
