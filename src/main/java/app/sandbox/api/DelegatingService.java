/*
 * Adapts a HostService to ServiceInterface by holding it in a public final field, adding no
 * behavior.
 */
package app.sandbox.api;

import app.platform.service.core.ServiceInterface;

public class DelegatingService implements ServiceInterface {
    public final HostService hostService;

    public DelegatingService(HostService hostService) {
        this.hostService = hostService;
    }

}
