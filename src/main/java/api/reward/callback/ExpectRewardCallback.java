package api.reward.callback;

/**
 * 占位接口
 */
public interface ExpectRewardCallback {
}
