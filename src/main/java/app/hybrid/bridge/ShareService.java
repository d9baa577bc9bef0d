package app.hybrid.bridge;

import android.app.Activity;

import app.reward.model.ContentItem;

/**
 * 分享服务接口
 * 处理分享相关操作
 */
public interface ShareService {

    /**
     * 统一分享接口
     * @param activity Activity
     * @param shareContent 分享内容
     * @return 是否成功
     */
    boolean share(Activity activity, ContentItem shareContent);
}
