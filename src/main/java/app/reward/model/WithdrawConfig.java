/*
 * Mutable withdrawal option pairing an SDK money type with an integer amount.
 */
package app.reward.model;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

public class WithdrawConfig {
    public MoneyType moneyType;
    public int amount;

    public void setMoneyType(MoneyType moneyType) {
        this.moneyType = moneyType;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
