/*
 * Callbacks an express banner load reports: the rendered view, a dislike choice, or a failure.
 */
package app.ad.oppo;

import android.view.View;

import org.jetbrains.annotations.NotNull;

public interface ExpressAdCallback {
	void onRenderSuccess(@NotNull View view);

	void onDislikeSelect();

	void onFail(int code, @NotNull String message);
}
