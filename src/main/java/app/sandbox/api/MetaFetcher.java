package app.sandbox.api;

import java.util.List;

/**
 * Finds a card's meta.
 */
public interface MetaFetcher {
    /** The meta of the card (of the group, when the route names one), or null when there is none. */
    CardMeta fetch(String groupId, String cardId);

    /** Fetches the metas of the cards ahead of their opening; the callback (if any) hears each one. */
    void prefetch(List<String> cardIds, Callback callback);

    interface Callback {
        void onFetched(String cardId, CardMeta meta);
    }
}
