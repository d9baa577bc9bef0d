/*
 * Task whose execute starts KillTimer with the stored Context and callback, passing true as the
 * third argument.
 */
package app.sandbox.api;

import android.content.Context;

public class ContextAction implements Task {
    public final KillTimer.Callback callback;
    public final Context context;

    public ContextAction(KillTimer killTimer, Context context, KillTimer.Callback callback2) {
        this.context = context;
        this.callback = callback2;
    }

    @Override
    public void execute() {
        KillTimer.start(context, callback, true);
    }
}
