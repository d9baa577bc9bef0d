package app.growth.reward.pendant;

import com.bytedance.pangrowthsdk.luckycat.api.IPangrowthDefaultPendantClickListener;

/**
 * The host's hook for a click on the SDK's default float pendant; the pendant comes with the
 * pendant SDK, and this hook adds nothing to what the pendant does itself.
 */
public class DefaultPendantClickListener implements IPangrowthDefaultPendantClickListener {
}
