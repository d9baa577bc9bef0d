package app.reward.dp;

/** Tells RewardManager how the content (video feed) SDK's start went. */
public interface DpSdkCallback {
    void onComplete(boolean result);
}
