/*
 * Relays each of the three ViewPager page-change callbacks to a MagicIndicator with the arguments
 * unchanged, so the indicator follows the pager's selection, scroll offsets and scroll state. Only
 * the two references given at construction are kept.
 */
package app.sandbox.api;

import androidx.viewpager.widget.ViewPager;

import com.tt.miniapp.titlemenu.Indicator.MagicIndicator;

public class IndicatorPageListener implements ViewPager.OnPageChangeListener {
    public final MagicIndicator indicator;
    public final PagerHelper pagerHelper;

    public IndicatorPageListener(PagerHelper pagerHelper, MagicIndicator indicator) {
        this.pagerHelper = pagerHelper;
        this.indicator = indicator;
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        // Position is the newly selected page index as the pager reports it.
        this.indicator.Oo0O(position);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The offset is the fraction in [0,1) toward the next page, and the pixel value is the
        // same offset in pixels.
        this.indicator.OOo0oQ(position, positionOffset, positionOffsetPixels);
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int state) {
        this.indicator.oOO0(state);
    }
}
