/*
 * Plain holder for a route's initializers, per-class initializers, excluded module classes and
 * scope, assembled through RouteSpecBuilder. Only excludedSet starts non-null, as an empty
 * insertion-ordered set. bindingSet and classMap stay null until they are assigned directly.
 */
package app.router.registry;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

public class RouteSpec {
    @Nullable
    public Set<RouterRegistry.Initializer> bindingSet;

    @Nullable
    public HashMap<Class<? extends BaseModule>, RouterRegistry.Initializer> classMap;

    @Nullable
    public Set<Class<? extends BaseModule>> excludedSet = new LinkedHashSet<>();

    public Class<? extends Scope> scopeClass;

    public Scope scope;


    public Scope getScope() {
        return scope;
    }

    @Nullable
    public HashMap<Class<? extends BaseModule>, RouterRegistry.Initializer> getClassMap() {
        return classMap;
    }

    @Nullable
    public Set<Class<? extends BaseModule>> getExcludedSet() {
        return excludedSet;
    }

    @Nullable
    public Set<RouterRegistry.Initializer> getBindingSet() {
        return bindingSet;
    }

    public Class<? extends Scope> getScopeClass() {
        return scopeClass;
    }

    /**
     * The builder sets only the scope, so scopeClass and the other fields must be assigned on the
     * spec itself. build returns the same instance each time, so later withScope calls also change
     * specs already returned.
     */
    public static class RouteSpecBuilder {
        public RouteSpec spec;

        public RouteSpecBuilder() {
            spec = new RouteSpec();
        }

        public RouteSpec build() {
            return spec;
        }

        public RouteSpecBuilder withScope(Scope scope) {
            spec.scope = scope;
            return this;
        }
    }
}
