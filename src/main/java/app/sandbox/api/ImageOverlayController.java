package app.sandbox.api;

/**
 * Drives a game's image overlay for its engine: the overlay's button sends the engine an event through the host.
 */
public class ImageOverlayController implements ImageOverlayView.Listener {
    /** The engine's side of the overlay. */
    public interface Delegate {
        Host getHost();
    }

    /** Takes the overlay's events (2007: its button was tapped). */
    public interface Host {
        void sendEvent(int event);
    }

    public final Delegate delegate;

    public ImageOverlayController(Delegate delegate) {
        this.delegate = delegate;
    }
}
