/*
 * View properties that a ShadowImpl needs: the two padding flags, background access, padding, and
 * the underlying View.
 */
package app.cardview.shadow;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 提供给{@link ShadowImpl} 使用的view的必要参数
 */

public interface ShadowView {

    boolean isCompatPaddingEnabled();

    boolean isPreventCornerOverlap();

    Drawable getBackground();

    void setBackgroundDrawable(Drawable background);

    void setPadding(int left, int top, int right, int bottom);

    View getView();
}
