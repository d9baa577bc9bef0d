/*
 * Base class for launch schedulers bound to one AppInstance. Subclasses decide whether async
 * update and preload are enabled, and may override the empty hooks for attach, page change and
 * reset. The three update notifiers each build an API call from the context of the
 * PostRequestBuilder service, then invoke it on the JS core runtime of the app's bridge. Any
 * exception, including a missing bridge, is logged and not passed on to the caller.
 */
package app.launch2;

import com.tt.miniapphost.entity.AppInfoEntity;

import app.miniapp.runtime.AppInstance;

import app.miniapp.bridge.AppJsBridge;
import app.miniapp.util.AppLog2;

import app.sandbox.api.ApiResult;
import app.sandbox.api.ApiContext;
import app.sandbox.api.PkgConfig;
import app.sandbox.api.PostRequestBuilder;
import app.sandbox.api.RequestBuilder;
import app.sandbox.api.SandboxAppApiRuntime;
import app.sandbox.api.UpdateCheckResult;
import app.sandbox.api.AbstractSessionHandler;

import app.sandbox.api.bridge.js.call.invoke.info.ApiInvokeInfo;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public abstract class AbsLaunchScheduler {

    /**
     * The app whose bridge receives the update events. The API context comes from the global
     * AppInstance instead.
     */
    @NotNull
    public AppInstance app;

    public AbsLaunchScheduler(@NotNull AppInstance app) {
        // "mApp" is only the label reported when app is null.
        Intrinsics.checkNotNullParameter(app, "mApp");
        this.app = app;
    }

    public void onAttach() {
    }

    public abstract boolean isAsyncUpdateEnabled();

    @NotNull
    public final AppInstance getApp() {
        return this.app;
    }

    public abstract boolean isPreloadEnabled();

    public void onPageChanged(@NotNull String pageUrl) {
        // By default this does nothing beyond rejecting a null URL.
        Intrinsics.checkNotNullParameter(pageUrl, "pageUrl");
    }

    public void onReset() {
    }

    public void preparePackages(@NotNull AppInfoEntity appInfo, @NotNull PkgConfig.PackageConfig[] packageConfigs) {
        Intrinsics.checkNotNullParameter(appInfo, "appInfo");
        Intrinsics.checkNotNullParameter(packageConfigs, "packageConfigs");
        // By default, preparation only closes the session held by the activity host's
        // AbstractSessionHandler service. The app info and package configs are checked for null
        // but not otherwise read here.
        this.app.getActivityHost().getService(AbstractSessionHandler.class).closeSession();
    }

    public void checkForUpdate(boolean hasUpdate) {
        AppLog2.i("AbsLaunchScheduler", "handleAsyncUpdateVersion");
        try {
            // The context comes from the global instance, while the bridge comes from this
            // scheduler's app, so both must be available for the event to be sent.
            AppInstance inst = AppInstance.getInstance();
            Intrinsics.checkNotNullExpressionValue(inst, "AppbrandApplicationImpl.getInst()");
            ApiContext builder = ((RequestBuilder) inst.getActivityHost().getService(PostRequestBuilder.class)).getApiContext();
            AppJsBridge jsBridge = this.app.getJsBridge2();
            // A null bridge throws a NullPointerException here, and the catch below logs it, so no
            // event reaches JS.
            if (jsBridge == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkNotNullExpressionValue(jsBridge, "mApp.jsBridge!!");
            SandboxAppApiRuntime jSCoreApiRuntime = jsBridge.getJSCoreApiRuntime();
            ApiInvokeInfo.Invoker companion = ApiInvokeInfo.INVOKER;
            // The result carries only the hasUpdate flag. For example, checkForUpdate(true) sends
            // onCheckForUpdate with hasUpdate set to true.
            ApiResult build = UpdateCheckResult.create().setHasUpdate(hasUpdate).toResult();
            Intrinsics.checkNotNullExpressionValue(build, "OnCheckForUpdateApiInvok\u2026                 .build()");
            ApiInvokeInfo invokeInfo = companion.createCall(builder, "onCheckForUpdate", build).build();
            jSCoreApiRuntime.invoke(invokeInfo);
        } catch (Exception e) {
            AppLog2.e("onCheckForUpdate", e);
        }
    }

    public void onUpdateReady() {
        AppLog2.i("AbsLaunchScheduler", "handleAsyncUpdateVersionReady");
        try {
            AppInstance inst = AppInstance.getInstance();
            Intrinsics.checkNotNullExpressionValue(inst, "AppbrandApplicationImpl.getInst()");
            ApiContext builder = ((RequestBuilder) inst.getActivityHost().getService(PostRequestBuilder.class)).getApiContext();
            AppJsBridge jsBridge = this.app.getJsBridge2();
            if (jsBridge == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkNotNullExpressionValue(jsBridge, "mApp.jsBridge!!");
            // Sends onUpdateReady with the plain SUCCESS result and no other data.
            jsBridge.getJSCoreApiRuntime().invoke(ApiInvokeInfo.INVOKER.createCall(builder, "onUpdateReady", ApiResult.SUCCESS).build());
        } catch (Exception e) {
            AppLog2.e("onCheckForUpdate", e);
        }
    }

    public void onUpdateFailed() {
        AppLog2.i("AbsLaunchScheduler", "handleAsyncUpdateVersionFailed");
        try {
            AppInstance inst = AppInstance.getInstance();
            Intrinsics.checkNotNullExpressionValue(inst, "AppbrandApplicationImpl.getInst()");
            ApiContext builder = ((RequestBuilder) inst.getActivityHost().getService(PostRequestBuilder.class)).getApiContext();
            AppJsBridge jsBridge = this.app.getJsBridge2();
            if (jsBridge == null) {
                Intrinsics.throwNpe();
            }
            Intrinsics.checkNotNullExpressionValue(jsBridge, "mApp.jsBridge!!");
            // Uses the same steps as onUpdateReady but with the event name onUpdateFailed. The
            // result sent is still ApiResult.SUCCESS.
            jsBridge.getJSCoreApiRuntime().invoke(ApiInvokeInfo.INVOKER.createCall(builder, "onUpdateFailed", ApiResult.SUCCESS).build());
        } catch (Exception e) {
            AppLog2.e("onUpdateVersionFailed", e);
        }
    }
}
