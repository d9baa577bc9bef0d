/*
 * Forwards view clicks to its ClickTarget, calling prepareClick before performClick on every
 * click.
 */
package app.sandbox.api;

import android.view.View;

public class ClickHandler implements View.OnClickListener {
    public final ClickTarget target;

    public ClickHandler(ClickTarget target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        target.prepareClick();
        target.performClick();
    }
}
