package com.bytedance.ug.product.alvenix.impl.config;

import android.app.Activity;

import app.reward.model.ContentItem;

/**
 * Implemented by the host. Returns a boolean outcome for the given item.
 */
public interface IAlveNixToBShareConfig {
    /**
     * 分享控制
     *
     * @param activity 上下文
     * @param item     分享内容
     */
    boolean share(Activity activity, ContentItem item);
}
