/*
 * Runnable that dismisses every favorite guide widget first and then records the dismissal in the
 * shared FavoriteGuideState.
 */
package app.sandbox.api;

import com.tt.miniapp.favorite.FavoriteGuideWidget;

public class DismissFavoriteGuideTask implements Runnable {

    public DismissFavoriteGuideTask(FavoriteGuideHost.DismissCallback callback) {
    }

    @Override
    public void run() {
        FavoriteGuideWidget.dismissAllFavoriteGuide();
        FavoriteGuideState.getInstance().setDismissed(true);
    }
}
