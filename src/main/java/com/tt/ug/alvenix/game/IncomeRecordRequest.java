/*
 * Loads one page of wallet income records and delivers them to an ItemListCallback as CashInfo
 * objects. The constructor stores the profit type, page size and offset, with a null or empty
 * offset replaced by "0". run() maps the profit type to a numeric income_type, builds the GET
 * query and passes an anonymous JsonResultCallback to AlveNixSdk.get. On success each entry of
 * record_list becomes a CashInfo. Any parsing error turns the whole page into failure 10002, so no
 * partial list is delivered.
 */
package com.tt.ug.alvenix.game;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;
import com.bytedance.ug.sdk.luckycat.api.model.ProfitType;

import java.util.ArrayList;
import java.util.List;

import alvenix.sdk.init.AlveNixSdk;
import api.reward.callback.ItemListCallback;
import api.reward.callback.JsonResultCallback;
import app.reward.model.CashInfo;

import org.json.JSONArray;
import org.json.JSONObject;

public final class IncomeRecordRequest implements Runnable {
    public IncomeRecordRequest(ProfitType type, int num, String offset, ItemListCallback callback) {
        super();
        this.callback = callback;
        this.num = num;
        this.offset = offset;
        // Null and "" both become "0", so the offset parameter always has a value.
        if (TextUtils.isEmpty(offset)) {
            this.offset = "0";
        }
        this.type = type;
    }

    public static ItemListCallback getCallback(IncomeRecordRequest request) {
        return request.callback;
    }

    @Override
    public final void run() {
        Handler handler = new Handler(Looper.getMainLooper());
        try {
            String baseUrl = ApiUrls.WALLET_RECORD_LIST_URL;
            StringBuilder builder = new StringBuilder(baseUrl).append("?").append("income_type=");
            // Mapping used in the query: GOLD to 2, RMB to 1, ALL to 3, and a null type or any
            // other enum constant to 0.
            int incomeType = 0;
            if (this.type == null) {
                incomeType = 0;
            } else {
                switch (this.type) {
                    case GOLD: {
                        incomeType = 2;
                        break;
                    }
                    case RMB: {
                        incomeType = 1;
                        break;
                    }
                    case ALL: {
                        incomeType = 3;
                        break;
                    }
                    default: {
                        incomeType = 0;
                    }
                }
            }
            // Example: type RMB, num 20, offset null gives WALLET_RECORD_LIST_URL +
            // "?income_type=1&num=20&offset=0".
            builder.append(incomeType).append("&").append("num=").append(this.num).append("&").append("offset=").append(this.offset);
            AlveNixSdk.get(builder.toString(), new JsonResultCallback() {
                @Override
                public final void onFailed(int code, String message) {
                    if (IncomeRecordRequest.getCallback(IncomeRecordRequest.this) != null) {
                        IncomeRecordRequest.getCallback(IncomeRecordRequest.this).onFailed(code, message);
                    }
                }

                @Override
                public final void onSuccess(JSONObject object) {
                    // A null reply, or no listener, results in no callback method being invoked.
                    if (object != null && IncomeRecordRequest.getCallback(IncomeRecordRequest.this) != null) {
                        try {
                            String newOffset = object.optString("offset");
                            boolean hasMore = object.optBoolean("has_more");
                            JSONArray array = object.optJSONArray("record_list");
                            List<CashInfo> list = new ArrayList<>();
                            // A missing record_list is reported as failure 10002, while an empty
                            // array still yields an empty list through onItemsLoaded.
                            if (array == null) {
                                IncomeRecordRequest.getCallback(IncomeRecordRequest.this).onFailed(10002, "");
                                return;
                            }
                            for (int index = 0; index < array.length(); index++) {
                                // getJSONObject throws when an element is not a JSON object; the
                                // catch below then fails the entire page rather than skipping that
                                // entry.
                                JSONObject item = array.getJSONObject(index);
                                CashInfo info = new CashInfo();
                                info.setAmount(item.optInt("reward_amount"));
                                info.setDescription(item.optString("desc"));
                                info.setTime(item.optLong("time"));
                                String rewardType = item.optString("reward_type");
                                info.setRecordId(item.optString("income_record_id"));
                                info.setTaskKey(item.optString("task_key"));
                                // Entries whose reward_type is not recognised by MoneyTypeParser
                                // default to GOLD, so every CashInfo carries a non-null money
                                // type.
                                MoneyType moneyType = MoneyTypeParser.parse(rewardType);
                                if (moneyType == null) {
                                    moneyType = MoneyType.GOLD;
                                }
                                info.setMoneyType(moneyType);
                                list.add(info);
                            }
                            IncomeRecordRequest.getCallback(IncomeRecordRequest.this).onItemsLoaded(list, hasMore, newOffset);
                        } catch (Throwable e) {
                            IncomeRecordRequest.getCallback(IncomeRecordRequest.this).onFailed(10002, "");
                        }
                    }
                }
            });
        } catch (Throwable ignoredException) {
            // A Throwable raised while building or dispatching the request is reported as 10002 on
            // the main thread, reading the listener field when the task runs.
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    ItemListCallback listener = IncomeRecordRequest.this.callback;
                    if (listener != null) {
                        listener.onFailed(10002, "");
                    }
                }
            });
        }
    }

    public ItemListCallback callback;
    private int num;
    private String offset;
    private ProfitType type;
}
