/*
 * Turns server JSON into apprentice records: parseList walks an array and hands each element to
 * parseObject, which copies the id, avatar URL, name and today's tribute into public fields.
 */
package app.reward.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Apprentice {
    public int apprenticeId;

    public String avatarUrl;
    public String name;
    // 今日贡献值
    public int todayTribute;

    /**
     * 解析徒弟列表
     *
     * @param json 徒弟信息数组
     * @return 徒弟列表，数组为空时返回 null
     */
    public static List<Apprentice> parseList(JSONArray json) {
        // A null or empty array gives null rather than an empty list, so callers must check for
        // null.
        if (null == json || json.length() == 0) {
            return null;
        }

        List<Apprentice> list = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            try {
                Apprentice menu = parseObject(json.getJSONObject(i));
                if (menu != null) {
                    list.add(menu);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * 解析单个徒弟信息
     *
     * @param json 单个徒弟信息
     * @return 徒弟信息
     */
    public static Apprentice parseObject(JSONObject json) {
        if (null == json) {
            return null;
        }

        Apprentice ret = new Apprentice();
        // optInt and optString do not throw, so a missing id or tribute becomes 0 and a missing
        // name or avatar becomes an empty string.
        ret.apprenticeId = json.optInt("id");
        ret.avatarUrl = json.optString("avatar_url");
        ret.name = json.optString("name");
        ret.todayTribute = json.optInt("today_cash_tribute_info");

        return ret;
    }
}
