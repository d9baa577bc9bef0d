/*
 * Operations a card view uses to set and read its shadow: elevation, background color, shadow
 * size, corner radii and padding. Each method takes the ShadowView it acts on. LollipopShadowImpl
 * keeps no per-card fields and stores the state in the view's background drawable, so
 * initializeShadow must be called before the other methods.
 */
package app.cardview.shadow;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 阴影的setter接口：用来设置或获取cardView的阴影值
 */
public interface ShadowImpl {

    void initializeShadow(@NonNull ShadowView cardView,
                          @NonNull Context context,
                          @Nullable ColorStateList backgroundColor,
                          float[] cornerRadii,
                          float cardElevation,
                          float maxCardElevation);

    void setElevation2(@NonNull ShadowView cardView, float elevation);

    float getElevation2(@NonNull ShadowView cardView);

    void setBackgroundColor(@NonNull ShadowView cardView, @Nullable ColorStateList color);

    @Nullable
    ColorStateList getBackgroundColor(@NonNull ShadowView cardView);

    /**
     * In LollipopShadowImpl the radius is the shadow size, not a corner radius; corner radii go
     * through setCornerRadii.
     */
    void setRadius(@NonNull ShadowView cardView, float radius);

    void setCornerRadii(@NonNull ShadowView cardView, float[] cornerRadii);

    float getRadius(@NonNull ShadowView cardView);

    void onInitialized();

    void updatePadding(@NonNull ShadowView cardView);

    void refreshRadius(@NonNull ShadowView cardView);

    float getVerticalPadding(@NonNull ShadowView cardView);

    float getHorizontalPadding(@NonNull ShadowView cardView);

    float[] getCornerRadii(@NonNull ShadowView cardView);
}
