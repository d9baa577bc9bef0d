/*
 * Defines an abstract string key-value store tied to an AppContext. Subclasses say whether it is
 * open, put, remove and read values, list every entry as a JSON array, and report size and expiry
 * limits.
 */
package app.sandbox.api;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;


public abstract class KeyValueStore extends ContextApiBase<AppContext> {

    public KeyValueStore(@NotNull AppContext sandboxContext) {
        super(sandboxContext);
    }

    public abstract boolean isOpen();

    public abstract boolean putString(@NotNull String key, @NotNull String value, @Nullable String overwrite);

    public abstract boolean remove(@NotNull String key);

    @Nullable
    public abstract String getString(@NotNull String key);

    @Nullable
    public abstract String getEntry(@NotNull String key);

    /**
     * Building the array may throw JSONException, and the result may be null.
     */
    @Nullable
    public abstract JSONArray listAll() throws JSONException;

    public abstract long getMaxSize();

    public abstract long getExpiryTime();

}
