/*
 * Callback for an app-info fetch, receiving either a list of records or an error message.
 */
package app.appinfo;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface AppInfoCallback {

    void onSuccess(@NotNull List<? extends AppInfo2> appInfo);

    void onError(@NotNull String throwable);
}
