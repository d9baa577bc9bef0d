/*
 * Abstract Drawable holding a Path for subclasses to draw; alpha and color filter calls are
 * ignored.
 */
package app.sandbox.api;

import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public abstract class PathDrawable extends Drawable {
    public Path path;

    /**
     * Stores the reference only and does not invalidate, so a redraw must be requested separately.
     */
    public void setPath(Path path) {
        this.path = path;
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    /**
     * -2 equals PixelFormat.TRANSPARENT.
     */
    @Override
    public int getOpacity() {
        return -2;
    }

    public Path getPath() {
        return this.path;
    }
}
