/*
 * Callback contract that receives the new index whenever the current index changes.
 */
package bdp.core.service.host.media.callback;

/**
 * 索引变化监听器
 * 当前索引改变时回调
 */
public interface IndexListener {
    void onIndexChanged(int currentIndex);
}
