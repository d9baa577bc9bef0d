/*
 * Sends analytics events for card verification requests, template fetching and rendering, schema
 * opening and mini-app navigation. Each report method packs its arguments into a fresh mutable map
 * under fixed snake_case keys and passes it, with an event name, to sendEvent. sendEvent adds
 * three common fields, copies the map into a JSONObject and hands it to the EventReportService
 * obtained from BdpManager. The class keeps no state besides its shared INSTANCE, and calls may
 * come in any order.
 */
package app.sandbox.api;

import com.bytedance.bdp.appbase.base.event.BdpAppEventConstant;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 校验接口、业务指标事件埋点
 */
public final class VerifyReporter {

    /**
     * Single shared instance that callers use to reach the report methods; every report call
     * builds its own map and JSONObject.
     */
    public static final VerifyReporter INSTANCE = new VerifyReporter();

    /**
     * Adds fields to the caller's map before copying it, so info must accept put. Common keys are
     * written last and replace any caller entry with the same key.
     */
    public final void sendEvent(String evnetName, Map<String, Object> info) {
        info.put("_param_for_special", BdpAppEventConstant.INSTANCE.getMICRO_APP());
        // Every event carries this fixed SDK version and region, whatever the caller passes.
        info.put("onecard_sdk_version", "1.2.0");
        info.put("region", "cn");

        // Built fresh per call, so concurrent reports never share a payload object.
        JSONObject eventInfo = new JSONObject();

        // A JSONException stops the copy at the failing entry, but the event is still reported
        // with the entries copied before it.
        try {
            for (Map.Entry<String, Object> entry : info.entrySet()) {
                eventInfo.put(entry.getKey(), entry.getValue());
            }
        } catch (JSONException ignore) {
        }
        // Reporting happens even when info was empty, since the three common fields are always
        // present.
        BdpManager.getInst()
                .getService(EventReportService.class)
                .reportEvent(evnetName, eventInfo);
    }

    /**
     * api校验发起
     */
    public void reportVerifyReqStart(@NotNull String groupId, @NotNull String cardId, @NotNull String verifyUrl, @NotNull String sourceUrl) {
        // Each value is a String, so the start event has four caller fields plus the three common
        // ones.
        sendEvent("oc_api_verifyreq_start", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("verify_url", verifyUrl),
                TuplesKt.to("source_url", sourceUrl)
        ));
    }

    /**
     * api校验失败
     *
     * @param errNo     失败错误码
     * @param reason    失败原因
     */
    public void reportVerifyReqFail(@NotNull String groupId, @NotNull String cardId, @NotNull String verifyUrl, @NotNull String sourceUrl, @NotNull String reason, int errNo) {
        // errNo goes in as an Integer, so err_no is a JSON number while reason stays a string.
        sendEvent("oc_api_verifyreq_fail", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("verify_url", verifyUrl),
                TuplesKt.to("source_url", sourceUrl),
                TuplesKt.to("reason", reason),
                TuplesKt.to("err_no", errNo)
        ));
    }

    /**
     * api校验成功
     *
     * @param duration  请求时长
     */
    public void reportVerifyReqSuccess(@NotNull String groupId, @NotNull String cardId, @NotNull String verifyUrl, @NotNull String sourceUrl, long duration) {
        // duration stays a long in the JSON payload. The unit is whatever the caller measured.
        sendEvent("oc_api_verifyreq_success", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("verify_url", verifyUrl),
                TuplesKt.to("source_url", sourceUrl),
                TuplesKt.to("duration", duration)
        ));
    }


    /**
     * schema打开成功
     */
    public void reportSchemaOpenSuccess(@NotNull String schema, @NotNull String groupId, @NotNull String cardId) {
        // Success events carry group_id and card_id, while the matching failure event reports only
        // schema and reason.
        sendEvent("oc_schema_open_success", MapsKt.mutableMapOf(
                TuplesKt.to("schema", schema),
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId)
        ));
    }


    /**
     * 导航小程序调用
     */
    public void reportNaviMiniAppCall(@NotNull String groupId, @NotNull String cardId, @NotNull String scene) {
        // scene is passed through unchanged as a string.
        sendEvent("oc_api_naviminiapp_call", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("scene", scene)
        ));
    }

    /**
     * 模板获取开始
     */
    public void reportObtainStart(@NotNull String groupId, @NotNull String cardId) {
        // Only the two identifiers are sent, so the payload has five keys in total.
        sendEvent("oc_template_obtain_start", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId)));
    }

    /**
     * 模板获取成功
     */
    public void reportObtainSuccess(@NotNull String groupId, @NotNull String cardId, @NotNull String verifyUrl, long duration) {
        // Shares the verify_url and duration keys with the verification success event.
        sendEvent("oc_template_obtain_success", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("verify_url", verifyUrl),
                TuplesKt.to("duration", duration)));
    }

    /**
     * 模板获取失败
     */
    public void reportObtainFail(@NotNull String groupId, @NotNull String cardId, @NotNull String reason) {
        sendEvent("oc_template_obtain_fail", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("reason", reason)));

    }

    /**
     * sdk渲染成功
     */
    public void reportRenderSuccess(@NotNull String groupId, @NotNull String cardId, int count) {
        // count is sent as a JSON number.
        sendEvent("oc_template_render_success", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("count", count)));
    }

    /**
     * sdk渲染开始
     */
    public void reportRenderStart(@NotNull String groupId, @NotNull String cardId) {
        sendEvent("oc_template_render_start", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId)));
    }

    /**
     * 首屏渲染完成
     */
    public void reportRenderFirstScreen(@NotNull String groupId, @NotNull String cardId) {
        sendEvent("oc_template_render_firstscreen", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId)));
    }

    /**
     * sdk渲染错误
     */
    public void reportRenderError(@NotNull String groupId, @NotNull String cardId, @NotNull String reason, int count) {
        // For example, reportRenderError(g, c, "timeout", 3) yields group_id, card_id, reason
        // "timeout", count 3 and the three common fields, seven keys in all.
        sendEvent("oc_template_render_error", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("reason", reason),
                TuplesKt.to("count", count)));
    }

    /**
     * sdk渲染更新回调
     */
    public void reportRenderUpdate(@NotNull String groupId, @NotNull String cardId, int count) {
        // Same payload shape as render success, told apart only by the event name.
        sendEvent("oc_template_render_update", MapsKt.mutableMapOf(
                TuplesKt.to("group_id", groupId),
                TuplesKt.to("card_id", cardId),
                TuplesKt.to("count", count)));
    }

    /**
     * 打开schema失败
     */
    public void reportSchemaOpenFail(@NotNull String schema, @NotNull String reason) {
        // No group or card identifiers here, so this event cannot be joined to a card by those
        // keys.
        sendEvent("oc_schema_open_fail", MapsKt.mutableMapOf(
                TuplesKt.to("schema", schema),
                TuplesKt.to("reason", reason)));
    }

}
