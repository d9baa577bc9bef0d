/*
 * Fetches one page of apprentice records from the friend-page endpoint and hands it to a
 * PagedListCallback. The constructor fixes the page size and the starting offset, with a null or
 * empty offset replaced by "0". run() builds the GET query and gives AlveNixSdk.get an anonymous
 * JsonResultCallback. A successful reply is unpacked into the apprentice count, the total profit,
 * a parsed list, the has_more flag and the offset for the following page.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;

import alvenix.sdk.init.AlveNixSdk;
import api.reward.callback.JsonResultCallback;
import api.reward.callback.PagedListCallback;
import app.reward.model.Apprentice;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ApprenticeListRequest implements Runnable {
    public ApprenticeListRequest(int num, String offset, PagedListCallback callback) {
        super();
        this.callback = callback;
        this.num = num;
        this.offset = offset;
        // TextUtils.isEmpty treats null and "" alike, so the query always carries a concrete
        // offset value instead of "offset=" or "offset=null".
        if (TextUtils.isEmpty(offset)) {
            this.offset = "0";
        }
    }

    /**
     * The anonymous callback reaches the listener through this accessor, which reads the public
     * field at call time; a listener assigned after run() started is the one notified.
     */
    public static PagedListCallback getCallback(ApprenticeListRequest request) {
        return request.callback;
    }

    @Override
    public final void run() {
        // The handler is bound to the main looper so that the failure fallback in the catch block
        // runs on the UI thread, whichever thread executes run().
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String baseUrl = ApiUrls.FRIEND_PAGE_URL;
            // Example: num 20 with offset "0" gives FRIEND_PAGE_URL + "?num=20&offset=0".
            String url = new StringBuilder(baseUrl).append("?").append("num=").append(this.num).append("&").append("offset=").append(this.offset).toString();
            AlveNixSdk.get(url, new JsonResultCallback() {
                @Override
                public final void onFailed(int code, String message) {
                    if (ApprenticeListRequest.getCallback(ApprenticeListRequest.this) != null) {
                        ApprenticeListRequest.getCallback(ApprenticeListRequest.this).onFailed(code, message);
                    }
                }

                @Override
                public final void onSuccess(JSONObject object) {
                    // A null reply, or no listener, results in no callback method being invoked at
                    // all.
                    if (object != null && ApprenticeListRequest.getCallback(ApprenticeListRequest.this) != null) {
                        String newOffset = object.optString("offset");
                        boolean hasMore = object.optBoolean("has_more");
                        JSONArray array = object.optJSONArray("apprentice_list");
                        int apprenticeNum = object.optInt("apprentice_num");
                        int totalProfit = object.optInt("total_profit");
                        // Only a present apprentice_list array counts as success; the return keeps
                        // the failure call below from also firing after onItemsLoaded.
                        if (array != null) {
                            List<Apprentice> list = Apprentice.parseList(array);
                            ApprenticeListRequest.getCallback(ApprenticeListRequest.this).onItemsLoaded(apprenticeNum, totalProfit, list, hasMore, newOffset);
                            return;
                        }
                        ApprenticeListRequest.getCallback(ApprenticeListRequest.this).onFailed(10002, "");
                    }
                }
            });
        } catch (Throwable ignoredException) {
            // A Throwable raised while building or dispatching the request is reported as code
            // 10002 with an empty message, posted to the main thread.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    PagedListCallback listener = ApprenticeListRequest.this.callback;
                    if (listener != null) {
                        listener.onFailed(10002, "");
                    }
                }
            });
        }
    }

    public PagedListCallback callback;
    private int num;
    private String offset;
}
