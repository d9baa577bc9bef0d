package app.hybrid.bridge;

import android.app.Activity;
import android.content.Context;

import api.reward.callback.PermissionCallback;
import app.task.listener.TaskTab;

/**
 * 权限服务接口
 * 用于处理申请权限的请求
 */
public interface PermissionService {
    /**
     * 请求权限
     * @param activity 当前页面
     * @param permissions 目标权限
     * @param hostpCallback 回调
     */
    void requestPermissions(Activity activity, String[] permissions, PermissionCallback hostpCallback);


    /**
     * 结果返回
     * @param activity 当前页面
     * @param permissions 目标权限
     * @param grantResults 授权结果
     * @param isUseScopeStorage 是否使用scope_storage
     */
    void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults, boolean isUseScopeStorage);

    /**
     * 判断是否拥有权限
     * @param context 当前页面
     * @param permission 目标权限
     * @return 结果
     */
    boolean hasPermission(Context context, String permission);

    /**
     * 申请权限
     * @param taskTab 宿主页面
     * @param permissions 需要授权的具体权限列表
     * @param hostpCallback 授权结果回调
     */
    void requestAllPermissions(TaskTab taskTab, String[] permissions, PermissionCallback hostpCallback);

    /**
     * 申请权限结果返回
     * @param fragment 宿主页面
     * @param permissions 需要授权的具体权限列表
     * @param grantResults 授权结果 list
     * @param useScopeStorage 是否使用scope_storage
     */
    void onRequestAllPermissionsResult(TaskTab fragment, String[] permissions, int[] grantResults, boolean useScopeStorage);
}
