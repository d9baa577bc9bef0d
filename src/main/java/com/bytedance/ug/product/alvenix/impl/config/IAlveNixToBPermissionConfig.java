/*
 * Host-implemented permission hooks. One request method targets a TaskTab and one targets an
 * Activity, and each has a matching result callback that also receives a teen-mode flag.
 * hasPermission checks a single permission against a Context.
 */
package com.bytedance.ug.product.alvenix.impl.config;

import android.app.Activity;
import android.content.Context;

import api.reward.callback.PermissionCallback;
import app.task.listener.TaskTab;

public interface IAlveNixToBPermissionConfig {
    /**
     * This pairs with onRequestAllPermissionsResult, which takes the same TaskTab.
     */
    public void requestAllPermissions(TaskTab tab, String[] permissions, PermissionCallback callback);

    /**
     * 申请权限
     */
    public void requestPermissions(Activity activity, final String[] permissions, PermissionCallback callback);

    /**
     * 权限回调
     */
    public void onRequestAllPermissionsResult(TaskTab tab, String[] permissions, int[] grantResults, boolean isTeenMode);

    /**
     * 权限回调
     */
    public void onRequestPermissionsResult(Activity activity, String permissions[], int[] grantResults, boolean isTeenMode);


    /**
     *检查权限
     */
    boolean hasPermission(Context context, String permission);
}
