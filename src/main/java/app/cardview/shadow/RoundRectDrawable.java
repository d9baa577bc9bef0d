/*
 * Fills a rectangle whose four corners each have their own radius, and reports the same rounded
 * path as the view outline. The shadow size and the two padding flags only shrink the drawn area:
 * updateBounds insets the bounds when compat padding is on. Fill color and tint come from color
 * state lists resolved against the current drawable state. Each setter that changes geometry or
 * color invalidates the drawable.
 */
package app.cardview.shadow;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import java.util.Arrays;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class RoundRectDrawable extends Drawable {

    public static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * Shadow size from setShadowSize; it affects only the compat padding inset, not the path
     * itself.
     */
    public float radius;

    public final Paint paint;
    /**
     * Area that is filled and outlined: the drawable bounds, or their inset copy when compat
     * padding is on.
     */
    public final RectF bounds;
    /**
     * Integer copy of the bounds used to apply the compat inset.
     */
    public final Rect insetBounds;
    public boolean addCompatPadding = false;
    public boolean preventCornerOverlap = true;


    public ColorStateList fillColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;
    /**
     * Built from tintList and tintMode for the current state; null when either of them is null.
     */
    public PorterDuffColorFilter tintFilter;
    /**
     * Holds four entries, drawn as top-left, top-right, bottom-right, bottom-left; setCornerRadii
     * overwrites it in place, and getCornerRadii returns this same array.
     */
    public float[] cornerRadii = {0F,0F,0F,0F};

    public RoundRectDrawable(ColorStateList backgroundColor, float[] cornerRadii) {
        // The paint is created first because setFillColor writes to it, and both rectangles exist
        // before setCornerRadii because that calls updateBounds.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        setFillColor(backgroundColor);
        bounds = new RectF();
        insetBounds = new Rect();
        setCornerRadii(cornerRadii);
    }

    /**
     * Same formula as LollipopShadowImpl.calculateVerticalPadding, but for a single radius.
     */
    public static float calculateVerticalOffset(float maxShadowSize, float cornerRadius,
                                                boolean addPaddingForCorners) {
        return addPaddingForCorners
                ? (float) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius)
                : maxShadowSize * 1.5f;
    }

    public static float calculateHorizontalOffset(float maxShadowSize, float cornerRadius,
                                                  boolean addPaddingForCorners) {
        return addPaddingForCorners
                ? (float) (maxShadowSize + (1 - COS_45) * cornerRadius)
                : maxShadowSize;
    }


    public float getRadius() {
        return radius;
    }

    public ColorStateList getColorStateList() {
        return fillColor;
    }


    public final void setFillColor(ColorStateList color) {
        // A null color becomes transparent, so fillColor is never null after construction and
        // onStateChange can read it.
        if (color == null) {
            color = ColorStateList.valueOf(Color.TRANSPARENT);
        }
        fillColor = color;
        paint.setColor(fillColor.getColorForState(getState(),
                fillColor.getDefaultColor()));
    }


    /**
     * Returns null when either argument is null, which leaves drawing untinted; unmatched states
     * fall back to transparent.
     */
    public final PorterDuffColorFilter createTintFilter(ColorStateList tint, PorterDuff.Mode tintMode) {
        if (tint == null || tintMode == null) {
            return null;
        }
        final int color = tint.getColorForState(getState(), Color.TRANSPARENT);
        return new PorterDuffColorFilter(color, tintMode);
    }


    public void setColor(@Nullable ColorStateList color) {
        setFillColor(color);
        invalidateSelf();
    }

    /** 更新阴影的大小*/
    public void setShadowSize(float shadowSize, boolean addPaddingForCorners,
                              boolean preventCornerOverlap) {
        // Returns without recomputing bounds or invalidating when the size and both flags match
        // the stored values.
        if (shadowSize == radius && addCompatPadding == addPaddingForCorners
                && this.preventCornerOverlap == preventCornerOverlap) {
            return;
        }
        radius = shadowSize;
        addCompatPadding = addPaddingForCorners;
        this.preventCornerOverlap = preventCornerOverlap;
        updateBounds(null);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        final Paint paint = this.paint;
        boolean clearColorFilter = false;
        // The tint applies only while no color filter was set through setColorFilter, and it is
        // removed after drawing so that check stays valid.
        if (tintFilter != null && paint.getColorFilter() == null) {
            paint.setColorFilter(tintFilter);
            clearColorFilter = true;
        }

        Path path=new Path();

        // each corner radius is used for both its x and y radius
        float[] windowRadii  = new float[cornerRadii.length*2];
        int index=0;
        for(float radius:cornerRadii){
            windowRadii[index++]=radius;
            windowRadii[index++]=radius;
        }
        // Path.addRoundRect takes eight values in top-left, top-right, bottom-right, bottom-left
        // order, so corners {8, 4, 2, 6} become {8, 8, 4, 4, 2, 2, 6, 6}.
        path.addRoundRect(bounds,windowRadii , Path.Direction.CCW);

        canvas.drawPath(path,paint);

        if (clearColorFilter) {
            paint.setColorFilter(null);
        }
    }

    @Override
    public void getOutline(Outline outline) {
        final Path path=new Path();
        float[] windowRadii  = new float[cornerRadii.length*2];
        int index=0;
        for(float radius:cornerRadii){
            windowRadii[index++]=radius;
            windowRadii[index++]=radius;
        }
        path.addRoundRect(bounds,windowRadii,Path.Direction.CCW);
        // Uses the same rounded path as draw, so outline clipping and the platform shadow match
        // the filled shape.
        outline.setConvexPath(path);
    }

    @Override
    public boolean isStateful() {
        return (tintList != null && tintList.isStateful())
                || (fillColor != null && fillColor.isStateful())
                || super.isStateful();
    }

    public void setCornerRadii(float[] floats) {
        // Passing the array returned by getCornerRadii returns at once, so edits made to that
        // array bring no bounds update or redraw.
        if(floats == cornerRadii){
            return ;
        }
        // Old values are cleared first, so corners without a new value end as zero.
        Arrays.fill(cornerRadii, 0F);
        if(cornerRadii == null){
            return ;
        }

        int index = 0 ;
        // A null argument leaves all four corners at zero.
        if(floats != null){
            for(float radius:floats){
                // Negative radii are clamped to zero; {5, -3} yields {5, 0, 0, 0}.
                cornerRadii[index++] = radius > 0 ? radius : 0;
                // once every corner is filled, stop copying
                if(index>=cornerRadii.length){
                    break;
                }
            }
        }
        updateBounds(null);
        invalidateSelf();
    }

    public float[] getCornerRadii() {
        return cornerRadii;
    }

    /**
     * A null argument means the current drawable bounds; onBoundsChange passes the new bounds
     * directly.
     */
    public final void updateBounds(Rect bounds) {
        if (bounds == null) {
            bounds = getBounds();
        }
        this.bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
        insetBounds.set(bounds);
        if (addCompatPadding) {
            // Inset the final bounds with vertical and horizontal offsets for the border so
            // that there's no clipping or overlapping with the square corners.
            float verticalOffset = calculateVerticalOffset(radius, cornerRadii[0], preventCornerOverlap);
            float horizontalOffset = calculateHorizontalOffset(radius, cornerRadii[0], preventCornerOverlap);
            // Both offsets use only the top-left radius and are rounded up; shadow 4 with top-left
            // radius 10 and overlap prevention gives 6.93 and 8.93, so 7 is cut from the left and
            // right and 9 from the top and bottom.
            insetBounds.inset(
                    (int) Math.ceil(horizontalOffset),
                    (int) Math.ceil(verticalOffset));
            this.bounds.set(insetBounds);
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        updateBounds(bounds);
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        // Returns true if the resolved fill color changed, and on every state change while both
        // tint list and mode are set, since the filter is then rebuilt.
        final int newColor = fillColor.getColorForState(stateSet, fillColor.getDefaultColor());
        boolean invalidateSelf = newColor != paint.getColor();
        if (invalidateSelf) {
            paint.setColor(newColor);
        }
        if (tintList != null && tintMode != null) {
            tintFilter = createTintFilter(tintList, tintMode);
            invalidateSelf = true;
        }
        return invalidateSelf;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Always translucent, because the area outside the rounded corners is left unpainted.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setTintList(ColorStateList tint) {
        // Both tint setters rebuild the filter at once, so the next draw uses the new tint without
        // waiting for a state change.
        tintList = tint;
        tintFilter = createTintFilter(tintList, tintMode);
        invalidateSelf();
    }

    @Override
    public void setTintMode(PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        tintFilter = createTintFilter(tintList, tintMode);
        invalidateSelf();
    }

}
