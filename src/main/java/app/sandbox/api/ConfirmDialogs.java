/*
 * Builds a dialog from a title, three rows and two footer items, and hands it to DialogFactory
 * together with a cancel listener. The first call also creates one shared LocaleAwareRuntime and
 * keeps it in a static field. The dialog's strings, colours and sizes are taken from the runtime's
 * current activity. The second row is formatted with the host app's name, and the third row
 * carries the ConfirmClickListener. LocaleAwareRuntime produces a learn-more link, which includes
 * the locale's language code only when the feature flag is on.
 */
package app.sandbox.api;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;

import androidx.annotation.MainThread;
import androidx.core.content.ContextCompat;

import com.bytedance.bdp.appbase.R;

import app.sandbox.api.core.ResultKt.dialog.widget.DialogConfig;
import app.sandbox.api.core.ResultKt.dialog.widget.DialogFactory;
import app.sandbox.api.core.ResultKt.dialog.widget.DialogItem;
import app.sandbox.api.core.ResultKt.dialog.widget.DialogList;
import app.sandbox.api.core.ResultKt.dialog.widget.ItemHolder;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

public class ConfirmDialogs {
    /**
     * Stays null until the first createConfirmDialog call and is never reassigned after that.
     */
    public static LocaleAwareRuntime instance;

    /**
     * Builds the confirm dialog; the shared locale holder is created on first use.
     */
    @MainThread
    public static Dialog createConfirmDialog(ApiContext runtime,
                                             DialogCallback callback) {

        // Only the first call's runtime is kept here, and later calls reuse this holder even when
        // they pass a different runtime.
        if (instance == null) {
            instance = new LocaleAwareRuntime(runtime);
        }

        final Activity activity = runtime.getCurrentActivity();
        ItemHolder titleHolder = new ItemHolder(DialogConfig.create(activity,
                activity.getString(R.string.QQQOOoo)));
        final HostInfo appInfo = BdpManager.getServiceManager().getService(HostInfoService.class).getAppInfo();
        final String appName = appInfo.appName;
        // The two text rows come first, so the confirm row appended below sits at position three
        // in the list.
        List<DialogItem> items = DialogConfig.createList(activity, new String[]{
                activity.getString(R.string.oQOO0ooQQ00o, appName),
                activity.getString(R.string.Ooo0OQQ)
        });
        // This row carries the click listener that receives the host app info, the activity and
        // the caller's callback.
        items.add(new DialogItem.Builder()
                .setTitle(activity.getString(R.string.OO0OoQOQo0O))
                .setTitleColor(ContextCompat.getColor(activity, com.bytedance.bdp.pluginapp.R.color.QOOoQ00O0OQQ))
                .setTextSize(activity.getResources().getDimension(com.bytedance.bdp.pluginapp.R.dimen.ooo000ooQ))
                .setOnClickListener(new ConfirmClickListener(appInfo, activity, callback))
                .build());
        DialogList subItems = new DialogList(items, true, Gravity.START);

        // Neither this item nor the next one sets a click listener, and the two differ only in
        // their title string.
        ItemHolder cancelItem = new ItemHolder(new DialogItem.Builder()
                .setTitle(activity.getString(R.string.oQQQ))
                .setTitleColor(ContextCompat.getColor(activity, com.bytedance.bdp.pluginapp.R.color.OOo0oQ))
                .setTextSize(activity.getResources().getDimension(com.bytedance.bdp.pluginapp.R.dimen.ooo000ooQ))
                .build());

        ItemHolder bottomHolder = new ItemHolder(new DialogItem.Builder()
                .setTitle(activity.getString(R.string.oooQ))
                .setTextSize(activity.getResources().getDimension(com.bytedance.bdp.pluginapp.R.dimen.ooo000ooQ))
                .setTitleColor(ContextCompat.getColor(activity, com.bytedance.bdp.pluginapp.R.color.OOo0oQ))
                .build());

        DialogConfig config = new DialogConfig(titleHolder, subItems, activity, cancelItem, bottomHolder);
        // The callback is passed to CancelClickListener as well, so it can receive the cancel
        // path.
        return DialogFactory.create(config, new CancelClickListener(activity, callback));
    }

    public static class LocaleAwareRuntime implements LocaleChangeListener {

        public ApiContext runtime;

        public LocaleAwareRuntime(ApiContext runtime) {
            this.runtime = runtime;
            // If the flag is off, the holder neither registers with the dispatcher nor runs
            // checkHost.
            if (BdpManager.getServiceManager().getService(FeatureFlag.class).isEnabled()) {
                LocaleChangeDispatcher.get().addListener(this);
                checkHost();
            }
        }

        /**
         * The field initializer runs before the constructor body, so the locale is already English
         * when the holder registers. Because the field is volatile, a locale written by another
         * thread is seen by getFormattedLabel.
         */
        public volatile Locale locale = Locale.ENGLISH;

        // Fails fast when the dispatcher is not available.
        public final void checkHost() {
            // Throws NullPointerException if the dispatcher returns null, which aborts
            // construction after the listener was added.
            Objects.requireNonNull(LocaleChangeDispatcher.get());
        }

        /**
         * When the flag is off, the fallback link is returned without formatting. When it is on,
         * the language code fills the template, so with Locale.ENGLISH a template ending in
         * lang=%s becomes lang=en.
         */
        public String getFormattedLabel() {
            if (!BdpManager.getServiceManager().getService(FeatureFlag.class).isEnabled()) {
                return BdpManager.getServiceManager().getService(DesktopShortcutSource.class).getLearnMoreFallbackUrl();
            }
            return String.format(BdpManager.getServiceManager().getService(DesktopShortcutSource.class).getLearnMoreUrl(), locale.getLanguage());
        }

    }
    /**
     * Returns null if no dialog has been built yet.
     */
    public static LocaleAwareRuntime getInstance() {
        return instance;
    }
    public interface DialogCallback {
        void onSelect(int index);
        void onCancel();
    }
}
