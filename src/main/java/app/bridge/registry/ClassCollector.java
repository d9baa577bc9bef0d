/*
 * Implementations fill caller-owned maps with methods keyed by class, classes keyed by name, and
 * handler tables keyed by class. collectHandlers also takes a condition string.
 */
package app.bridge.registry;

import java.lang.reflect.Method;
import java.util.Map;

import app.bridge.model.HandlerMap;

import org.jetbrains.annotations.NotNull;

public interface ClassCollector {
    void collectMethods(@NotNull Map<Class<?>, Method> methods);
    void collectClasses(@NotNull Map<String, Class<?>> classes);

    void collectHandlers(@NotNull Map<Class<?>, HandlerMap> cache, @NotNull String condition);
}
