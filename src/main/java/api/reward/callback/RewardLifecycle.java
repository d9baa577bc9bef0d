/*
 * Declares two reward flow hooks, one for completion and one for close.
 */
package api.reward.callback;

public interface RewardLifecycle {
    void onComplete();

    void onClose();
}
