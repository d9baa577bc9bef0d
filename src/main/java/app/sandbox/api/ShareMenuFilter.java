/*
 * Removes menu items in place: those whose d() equals "share" when settings hide the share menu,
 * and those whose d() equals "feedback_and_helper" when settings hide the feedback menu. The same
 * list is returned, and a null list yields null.
 */
package app.sandbox.api;

import android.text.TextUtils;

import com.bytedance.bdp.jw0;

import app.sandbox.api.settings.AppSettingsHolder;

import java.util.Iterator;
import java.util.List;

/**
 * 按设置屏蔽转发菜单和问题反馈&帮助菜单
 */
public class ShareMenuFilter extends PassThroughHandler {

    @Override
    public List<jw0> a(List<jw0> list) {
        if (list == null) {
            return null;
        }
        // Removing through the iterator allows the list to change during traversal; the settings
        // are read again for each item.
        for (Iterator<jw0> its = list.iterator(); its.hasNext();) {
            jw0 item = its.next();
            if ((TextUtils.equals(item.d(), "share") && AppSettingsHolder.getInstance().getSettings().isHideShareMenu())
                    || (TextUtils.equals(item.d(), "feedback_and_helper") && AppSettingsHolder.getInstance().getSettings().isHideFeedbackMenu())) {
                its.remove();
            }
        }
        return list;
    }
}
