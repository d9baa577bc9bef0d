package app.sandbox.api;

import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Finds a card's template off the main thread: the card's meta, then its template from the card server's provider;
 * the listener hears what was found.
 */
public final class TemplateLoader {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor(r -> new Thread(r, "onecard-template"));

    public static void load(MetaFetcher meta, SchemaRoute route, TemplateFindListener listener) {
        executor.execute(() -> {
            long start = SystemClock.uptimeMillis();
            CardMeta cardMeta = meta.fetch(route.getGroupId(), route.getCardId());
            if (cardMeta == null) {
                listener.onNotFound("no meta of the card");
                return;
            }
            new ServerTemplateProvider(listener.getContext(), cardMeta).send(cardMeta.groupId, route.getCardId(), route.callback, template -> {
                if (template == null) listener.onNotFound("no template of the card");
                else listener.onFound(template, cardMeta, SystemClock.uptimeMillis() - start);
            });
        });
    }
}
