/*
 * Holds a reward amount together with its MoneyType, a label and a tip, all public and mutable.
 * The setters assign directly without any checks.
 */
package app.reward.model;

import com.bytedance.ug.sdk.luckycat.api.model.MoneyType;

public class RewardMoney {

    /**
     * 金额
     */
    public int amount;

    /**
     * 类型
     * <p></p>
     * {@link MoneyType}
     */
    public MoneyType type;

    /**
     * 标签
     */
    public String label;

    /**
     * 提示语
     */
    public String tip;

    public String getLabel() {
        return label;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setType(MoneyType type) {
        this.type = type;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getAmount() {
        return amount;
    }

    /**
     * The parameter is named text, but its value is stored in tip.
     */
    public void setTip(String text) {
        this.tip = text;
    }
}
