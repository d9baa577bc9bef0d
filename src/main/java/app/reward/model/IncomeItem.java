/*
 * Mutable income row pairing display text and a link with the reward money it shows.
 */
package app.reward.model;

public class IncomeItem {
    public String text;
    public String url;
    public RewardMoney reward;

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setReward(RewardMoney reward) {
        this.reward = reward;
    }
}
