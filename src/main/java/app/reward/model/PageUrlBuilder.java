package app.reward.model;

import android.net.Uri;
import android.text.TextUtils;

import com.tt.ug.alvenix.game.AlveNixConfigManager;

/**
 * 页面链接管理器
 */
public class PageUrlBuilder {

    /**
     * Positive values select a fixed page in buildUrl; zero or negative means fallbackUrl is used.
     */
    public int pageType;
    public String fallbackUrl;
    public boolean useSslocal;
    public boolean hideBar;
    public boolean hideStatusBar;
    /**
     * Both colour flags default to true, so black is requested unless a caller turns them off.
     */
    public boolean blackStatusText = true;
    public boolean blackBackButton = true;
    /**
     * When non-empty, buildUrl adds it as enter_from to the page URL itself, also inside the
     * sslocal wrapper.
     */
    public String enterFrom;

    public String buildUrl() {
        String url = "";
        if (pageType > 0) {
            String baseUrl = AlveNixConfigManager.getInstance().getPageBaseUrl();
            // Types 6 and 10 give the same apprentices page, type 2 takes the task tab URL as is,
            // and a positive type with no case, such as 11, leaves url as the empty string.
            switch (pageType) {
                case 1:
                    url = baseUrl + "page/invitation_code";
                    break;
                case 13:
                    url = baseUrl + "page/task_meal";
                    break;
                case 3:
                    url = baseUrl + "page/profits";
                    break;
                case 4:
                    // Types 4 and 5 already carry a query, so later parameters follow it with &;
                    // type 4 ends as base +
                    // page/profits?record_active_type=gold&back_button_color=black&status_bar_text_color=black.
                    url = baseUrl + "page/profits?record_active_type=gold";
                    break;
                case 5:
                    url = baseUrl + "page/profits?record_active_type=cash";
                    break;
                case 6:
                    url = baseUrl + "page/apprentices";
                    break;
                case 2:
                    url = AlveNixConfigManager.getInstance().getTaskTabUrl();
                    break;
                case 7:
                    url = baseUrl + "page/feedback";
                    break;
                case 8:
                    url = baseUrl + "page/questions";
                    break;
                case 12:
                    url = baseUrl + "pop_up/treasure";
                    break;
                case 10:
                    url = baseUrl + "page/apprentices";
                    break;
                case 9:
                    url = baseUrl + "page/withdraw";
                    break;
                default:
                    break;
            }
        } else {
            // fallbackUrl is parsed directly below, so it must be set whenever pageType is not
            // positive.
            url = fallbackUrl;
        }

        Uri.Builder builder;
        if (useSslocal) {
            // In wrapped mode the page URL, with its enter_from, is encoded into a single url
            // parameter, while the bar and colour flags below go on the outer sslocal link.
            builder = Uri.parse("sslocal://polaris").buildUpon();
            Uri.Builder tempBuilder = Uri.parse(url).buildUpon();
            if (!TextUtils.isEmpty(enterFrom)) {
                tempBuilder.appendQueryParameter("enter_from", enterFrom);
            }
            builder.appendQueryParameter("url", tempBuilder.toString());
        } else {
            builder = Uri.parse(url).buildUpon();
            if (!TextUtils.isEmpty(enterFrom)) {
                builder.appendQueryParameter("enter_from", enterFrom);
            }
        }
        if (builder == null) {
            return "";
        }
        if (hideBar) {
            builder.appendQueryParameter("hide_bar", "1");
        }
        if (hideStatusBar) {
            builder.appendQueryParameter("hide_status_bar", "1");
        }
        // Colour parameters are added in both branches, black or white, whereas the hide flags
        // appear only when true.
        if (blackBackButton) {
            builder.appendQueryParameter("back_button_color", "black");
        } else {
            builder.appendQueryParameter("back_button_color", "white");
        }
        if (blackStatusText) {
            builder.appendQueryParameter("status_bar_text_color", "black");
        } else {
            builder.appendQueryParameter("status_bar_text_color", "white");
        }
        return builder.toString();
    }

    public static class Builder {
        /**
         * The target exists from construction and build returns that same object, so setter calls
         * made after build still change it.
         */
        public PageUrlBuilder target = new PageUrlBuilder();

        public Builder pageType(int pageType) {
            target.pageType = pageType;
            return this;
        }

        public Builder fallbackUrl(String fallbackUrl) {
            target.fallbackUrl = fallbackUrl;
            return this;
        }

        public Builder useSslocal(boolean useSslocal) {
            target.useSslocal = useSslocal;
            return this;
        }

        public Builder hideBar(boolean hideBar) {
            target.hideBar = hideBar;
            return this;
        }

        public Builder hideStatusBar(boolean hideStatusBar) {
            target.hideStatusBar = hideStatusBar;
            return this;
        }

        public Builder blackStatusText(boolean blackStatusText) {
            target.blackStatusText = blackStatusText;
            return this;
        }

        public Builder blackBackButton(boolean blackBackButton) {
            target.blackBackButton = blackBackButton;
            return this;
        }

        public PageUrlBuilder build() {
            return target;
        }
    }
}
