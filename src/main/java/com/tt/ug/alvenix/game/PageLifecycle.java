/*
 * Base class for the object that DelegateFragment and CompatDelegateFragment forward their
 * callbacks to. Every method has an empty or null-returning default, so a subclass overrides only
 * the steps it needs.
 */
package com.tt.ug.alvenix.game;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 页面容器 Fragment 的生命周期委托基类
 * <p>
 * 提供 Fragment 生命周期的空实现，子类可重写需要的方法
 */
public abstract class PageLifecycle {

    public void onAttach(Context context) {
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    }

    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * These defaults return null or do nothing and are not tied to any fragment, so callers get
     * null resources and arguments, and no permission request is made, unless a subclass overrides
     * them.
     */
    public Resources getResources() {
        return null;
    }

    public void requestPermissions(@NonNull String[] permissions, int requestCode) {
    }

    @Nullable
    public Bundle getArguments() {
        return null;
    }

    public void setArguments(@Nullable Bundle args) {
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
    }

    public void onHiddenChanged(boolean hidden) {
    }
}
