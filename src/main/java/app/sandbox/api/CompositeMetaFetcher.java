package app.sandbox.api;

import java.util.List;

/**
 * Asks its fetchers in order; the first meta found is the card's.
 */
public final class CompositeMetaFetcher implements MetaFetcher {
    private final List<MetaFetcher> fetchers;

    public CompositeMetaFetcher(List<MetaFetcher> fetchers) {
        this.fetchers = fetchers;
    }

    @Override
    public CardMeta fetch(String groupId, String cardId) {
        for (MetaFetcher fetcher : fetchers) {
            CardMeta meta = fetcher.fetch(groupId, cardId);
            if (meta != null) return meta;
        }
        return null;
    }

    @Override
    public void prefetch(List<String> cardIds, Callback callback) {
        for (MetaFetcher fetcher : fetchers) fetcher.prefetch(cardIds, callback);
    }
}
