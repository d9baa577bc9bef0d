package app.sandbox.api;

public class BitFlags {
    /**
     * Starts with bits 4, 5 and 6 set.
     */
    public static int flags = 0x70;

    // Clears the given bit, then ORs in value shifted to that position.
    public static final void setFlagBit(int bit, int value) {
        // value should be 0 or 1; larger values also set bits above this one.
        BitFlags.flags = (BitFlags.flags & (~(1 << bit))) | (value << bit);
    }
}
