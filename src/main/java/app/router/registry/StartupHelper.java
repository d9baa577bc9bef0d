/*
 * Starts a module by running its onAttach with the shared Attacher, then calling start.
 */
package app.router.registry;

public class StartupHelper {
    public static void start(BaseModule module) {
        module.onAttach(BaseModule.appContext);
        module.start();
    }
}
