/*
 * Contract for a tab backed by a Fragment, given a RewardLifecycle callback and told when it
 * becomes visible, hidden or refreshed.
 */
package app.task.listener;

import androidx.fragment.app.Fragment;

import api.reward.callback.RewardLifecycle;

public interface TaskTab {

    /**
     * 返回当前视图
     */
    Fragment getFragment();

    void setTaskTabCallback(RewardLifecycle lifecycle);

    /**
     * 当tab不可见时回调
     */
    void onTabInvisible();

    /**
     * 当tab可见时回调
     */
    void onTabVisible();

    /**
     * 当tab刷新时候回调
     */
    void onTabRefresh();

}
