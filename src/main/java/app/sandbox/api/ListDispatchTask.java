/*
 * Runnable that, when run, hands its stored list unchanged to AuthorizationHandler.dispatchItems,
 * along with the outer object reached through owner.owner.
 */
package app.sandbox.api;

import java.util.List;

public final class ListDispatchTask implements Runnable {

    public final AuthCallback owner;
    public final List items;

    public ListDispatchTask(AuthCallback owner, List items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public final void run() {
        AuthorizationHandler.dispatchItems(owner.owner.outer, items);
    }
}
