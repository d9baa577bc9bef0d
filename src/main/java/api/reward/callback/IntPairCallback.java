/*
 * Single-method contract that delivers an item id and an amount as two ints.
 */
package api.reward.callback;

public interface IntPairCallback {
    void onResult(int itemId, int amount);
}
