/*
 * Parses an income summary: parse reads the invite code, then turns each object in
 * income_info_list into an IncomeItem whose RewardMoney gets an amount and a type resolved by
 * MoneyTypeParser from the key.
 */
package app.reward.model;

import com.tt.ug.alvenix.game.MoneyTypeParser;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class IncomeInfo2 {
    public String inviteCode;
    public List<IncomeItem> items;

    public static IncomeInfo2 parse(JSONObject json) {
        if (json == null) {
            return null;
        }
        IncomeInfo2 ret = new IncomeInfo2();
        ret.inviteCode = json.optString("invite_code");

        JSONArray iitems = json.optJSONArray("income_info_list");
        // Without the array, items stays null rather than empty, while inviteCode is already
        // filled.
        if (iitems == null) {
            return ret;
        }

        List<IncomeItem> items = new ArrayList<>();
        for (int i = 0; i < iitems.length(); i++) {
            try {
                // A failure on one entry, including a non-object element failing this cast, drops
                // only that entry and parsing goes on.
                JSONObject jitem = (JSONObject) iitems.get(i);
                IncomeItem item = new IncomeItem();
                RewardMoney money = new RewardMoney();
                money.setAmount(jitem.optInt("amount"));
                money.setType(MoneyTypeParser.parse(jitem.optString("key")));
                item.setReward(money);
                item.setText(jitem.optString("text"));
                item.setUrl(jitem.optString("url"));

                items.add(item);
            } catch (Throwable e) {
                // 跳过无法解析的条目
            }
        }

        ret.setItems(items);
        return ret;
    }

    public void setItems(List<IncomeItem> items) {
        this.items = items;
    }
}
