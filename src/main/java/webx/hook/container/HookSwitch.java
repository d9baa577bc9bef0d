/*
 * Global switch that decides whether ContainerFactory dispatches to hook modules. It is read once
 * from an optional checker.
 */
package webx.hook.container;

public class HookSwitch {

    public interface HookChecker {
        boolean check();
    }

    public static boolean isHookEnabled() {
        return HookSwitch.SwitchHolder.isEnabled();
    }

    /**
     * Must be assigned before the first isHookEnabled call. Once SwitchHolder has loaded, later
     * assignments never change the result.
     */
    public volatile static HookChecker hookChecker;

    public static HookChecker getHookChecker() {
        return hookChecker;
    }

    // The checker is consulted only once, when this holder class is first loaded.
    public static class SwitchHolder {
        /**
         * Stays true when no checker is registered by the time the holder loads.
         */
        public static boolean enabled = true;
        static {
            // Re-checks for null under the class lock, so the checker read inside the block is
            // known to be non-null.
            if (HookSwitch.getHookChecker() != null) {
                synchronized (HookSwitch.class) {
                    if (HookSwitch.getHookChecker() != null) {
                        enabled = HookSwitch.getHookChecker().check();
                    }
                }
            }
        }
        public static boolean isEnabled() {
            return enabled;
        }
    }
}
