/*
 * Runnable that, when run, sets all four corner radii of the held title bar to zero.
 */
package app.sandbox.api;

public final class ZeroLayoutRunnable implements Runnable {

    public final BaseTitleBar target;

    public ZeroLayoutRunnable(BaseTitleBar target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.setCornerRadius(0.0F, 0.0F, 0.0F, 0.0F);
    }

}
