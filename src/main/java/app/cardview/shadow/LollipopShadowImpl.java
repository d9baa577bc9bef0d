/*
 * Gives cards a shadow on API 21 and later by installing a RoundRectDrawable as the card's
 * background and letting the platform view elevation cast the shadow. Every other call reads or
 * updates that drawable through getShadowDrawable, so initializeShadow must run first. Shadow size
 * changes go through setRadius, which resizes the drawable and then recomputes padding. Room for
 * the shadow and rounded corners is added only when compat padding is enabled.
 */
package app.cardview.shadow;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

@RequiresApi(Build.VERSION_CODES.LOLLIPOP)
public class LollipopShadowImpl implements ShadowImpl {

    public static final double COS_45 = Math.cos(Math.toRadians(45));

    /**
     * Uses 1.5 times the shadow size, plus (1 - cos 45°) times the largest corner radius when
     * corners are padded; that term is how far the arc's midpoint sits in from each edge. Shadow 4
     * and largest radius 10 give 6 + 0.293 * 10 = 8.93. Expects at least four radii.
     */
    public static float calculateVerticalPadding(float maxShadowSize, float[] cornerRadius,
                                                 boolean addPaddingForCorners) {
        float maxRadius = Math.max(Math.max(cornerRadius[0], cornerRadius[1]), Math.max(cornerRadius[2], cornerRadius[3]));
        return addPaddingForCorners
                ? (float) (maxShadowSize * 1.5f + (1 - COS_45) * maxRadius)
                : maxShadowSize * 1.5f;
    }

    /**
     * Same as the vertical case but without the 1.5 factor; shadow 4 and largest radius 10 give 4
     * + 2.93 = 6.93.
     */
    public static float calculateHorizontalPadding(float maxShadowSize, float[] cornerRadius,
                                                   boolean addPaddingForCorners) {
        float maxRadius = Math.max(Math.max(cornerRadius[0], cornerRadius[1]), Math.max(cornerRadius[2], cornerRadius[3]));
        return addPaddingForCorners
                ? (float) (maxShadowSize + (1 - COS_45) * maxRadius)
                : maxShadowSize;
    }

    @Override
    public void initializeShadow(@NonNull ShadowView cardView,
                                 @NonNull Context context,
                                 @Nullable ColorStateList backgroundColor,
                                 float cornersRadius[],
                                 float cardElevation,
                                 float maxCardElevation) {
        // The background must be this drawable before setRadius below, because getShadowDrawable
        // casts the view's background.
        final RoundRectDrawable cardViewBackground =
                new RoundRectDrawable(backgroundColor, cornersRadius);
        cardView.setBackgroundDrawable(cardViewBackground);
        View view = cardView.getView();
        // Clipping to the outline keeps content inside the rounded shape that
        // RoundRectDrawable.getOutline reports.
        view.setClipToOutline(true);
        view.setElevation(cardElevation);
        // The maximum elevation, not the current one, becomes the drawable's shadow size, so
        // padding and insets are computed from it.
        setRadius(cardView, maxCardElevation);
    }

    @Override
    public void setElevation2(@NonNull ShadowView cardView, float elevation) {
        cardView.getView().setElevation(elevation);
    }

    @Override
    public float getElevation2(@NonNull ShadowView cardView) {
        return cardView.getView().getElevation();
    }

    @Override
    public void onInitialized() {
        // do nothing
    }

    @Override
    public void setBackgroundColor(@NonNull ShadowView cardView, @Nullable ColorStateList color) {
        getShadowDrawable(cardView).setColor(color);
    }

    @Nullable
    @Override
    public ColorStateList getBackgroundColor(@NonNull ShadowView cardView) {
        return getShadowDrawable(cardView).getColorStateList();
    }

    @Override
    public void setRadius(@NonNull ShadowView cardView, float radius) {
        // The drawable skips work when the size and both flags are unchanged, but padding is still
        // recomputed below.
        getShadowDrawable(cardView).setShadowSize(radius,
                cardView.isCompatPaddingEnabled(), cardView.isPreventCornerOverlap());
        updatePadding2(cardView);
    }

    @Override
    public void setCornerRadii(@NonNull ShadowView cardView, float[] radius) {
        getShadowDrawable(cardView).setCornerRadii(radius);
    }

    @Override
    public void updatePadding(@NonNull ShadowView cardView) {
        // Reapplies the current shadow size, so padding and insets follow any change to the view's
        // compat padding or corner overlap flags.
        setRadius(cardView, getRadius(cardView));
    }

    /**
     * Assumes the background is still the RoundRectDrawable set by initializeShadow; any other
     * background fails the cast.
     */
    public final RoundRectDrawable getShadowDrawable(ShadowView cardView) {
        return (RoundRectDrawable) cardView.getBackground();
    }

    @Override
    public float getRadius(@NonNull ShadowView cardView) {
        return getShadowDrawable(cardView).getRadius();
    }

    @Override
    public float getVerticalPadding(@NonNull ShadowView cardView) {
        float[] radius = getCornerRadii(cardView);
        // Radii are drawn in the order top-left, top-right, bottom-right, bottom-left, so this is
        // the larger of the left edge's and right edge's corner sums; {8, 4, 2, 6} gives max(8 +
        // 6, 4 + 2) = 14.
        return Math.max(radius[0] + radius[3], radius[1] + radius[2]);
    }

    @Override
    public float getHorizontalPadding(@NonNull ShadowView cardView) {
        float[] radius = getCornerRadii(cardView);
        // Larger of the top edge's and bottom edge's corner sums; {8, 4, 2, 6} gives max(8 + 4, 2
        // + 6) = 12.
        return Math.max(radius[0] + radius[1], radius[2] + radius[3]);
    }

    @Override
    public void refreshRadius(@NonNull ShadowView cardView) {
        setRadius(cardView, getRadius(cardView));
    }

    @Override
    public float[] getCornerRadii(@NonNull ShadowView cardView) {
        return getShadowDrawable(cardView).getCornerRadii();
    }

    public void updatePadding2(ShadowView cardView) {
        // Without compat padding, all padding is cleared.
        if (!cardView.isCompatPaddingEnabled()) {
            cardView.setPadding(0, 0, 0, 0);
            return;
        }
        float radius = getRadius(cardView);
        float[] cornerRadii=getCornerRadii(cardView);
        // Padding is rounded up and applied symmetrically; with shadow 4, largest radius 10 and
        // overlap prevention, horizontal 6.93 becomes 7 and vertical 8.93 becomes 9.
        final int hPadding= (int) Math.ceil(calculateHorizontalPadding(radius,cornerRadii ,
                cardView.isPreventCornerOverlap()));
        final int vPadding= (int) Math.ceil(calculateVerticalPadding(radius,cornerRadii ,
                cardView.isPreventCornerOverlap()));
        cardView.setPadding(hPadding, vPadding, hPadding, vPadding);
    }

}
