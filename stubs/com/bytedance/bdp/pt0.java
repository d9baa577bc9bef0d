// Stand-in for the mini-app runtime's settings keys (the vendor runtime is not here): each names a section of the
// host's settings, its nested enums the fields of a section.
package com.bytedance.bdp;

public enum pt0 {
    BDP_ANTI_ADDICTION("bdp_anti_addiction"),
    BDP_PRELOAD_CONFIG("bdp_preload_config"),
    TT_TMA_SWITCH("tt_tma_switch");

    public final String key;

    pt0(String key) {
        this.key = key;
    }

    /** The preload section's fields. */
    public enum f {
        PRELOAD_CANCEL_IF_LAUNCH("cancel_if_launch"),
        PRELOAD_COMMANDS("commands");

        public final String key;

        f(String key) {
            this.key = key;
        }
    }

    /** The switch section's fields. */
    public enum u {
        DISABLE_SCHEMA_REMOTE_VALIDATION_FOR_TEST_CHANNEL("disable_schema_remote_validation_for_test_channel");

        public final String key;

        u(String key) {
            this.key = key;
        }
    }
}
