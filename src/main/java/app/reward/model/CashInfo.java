/*
 * Mutable record of one cash or coin entry: its display texts, amount, money type, status and
 * time, and the record and task keys it belongs to, filled through plain setters.
 */
package app.reward.model;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

public class CashInfo {
    public String title;
    public String subtitle;
    public String description;
    /**
     * Amount is a long here, while WithdrawConfig holds an int, so moving values between them can
     * narrow.
     */
    public long amount;
    public MoneyType moneyType;
    public int status;
    public long time;
    public String recordId;
    public String taskKey;

    public void setTime(long time) {
        this.time = time;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setTaskKey(String taskKey) {
        this.taskKey = taskKey;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setMoneyType(MoneyType moneyType) {
        this.moneyType = moneyType;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
