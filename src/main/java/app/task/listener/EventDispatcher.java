/*
 * Receives a named event with an optional map of string parameters, which may be null.
 */
package app.task.listener;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EventDispatcher {
    // dispatch function (eventName, eventParams)
    void dispatch(@NotNull String dispatchName, @Nullable Map<String, String> eventParams);
}
