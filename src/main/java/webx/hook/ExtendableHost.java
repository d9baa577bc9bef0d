/*
 * Contract for a host that exposes an ExtendableContext and can attach a listener keyed by a
 * ContainerConfig.
 */
package webx.hook;

import app.router.registry.ContainerConfig;

import cache.ExtendableContext;

public interface ExtendableHost {
    ExtendableContext getExtendableContext();

    void attachListener(ContainerConfig key);
}
