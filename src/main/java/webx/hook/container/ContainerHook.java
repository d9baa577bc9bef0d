/*
 * Extension contract a container module fulfils to take part in the createContainer call chain.
 */
package webx.hook.container;

import android.content.Context;

import androidx.annotation.Nullable;

import app.router.registry.Extension;
import app.router.registry.RouteSpec;

import com.bytedance.webx.core.webview.WebViewContainer;

public interface ContainerHook extends Extension {
    WebViewContainer createContainer(Context context, @Nullable RouteSpec spec);
}
