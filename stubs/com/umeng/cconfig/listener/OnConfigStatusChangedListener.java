// Stand-in for Umeng's OnConfigStatusChangedListener (com.umeng.umsdk:abtest; see UMRemoteConfig).
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {
    void onFetchComplete();

    void onActiveComplete();
}
