package app.task.listener;

import org.jetbrains.annotations.Nullable;

/**
 * 曝光监听接口
 */
public interface ExposeListener {

    /**
     * 曝光时回调
     *
     * @param eventListenerHost 可设置事件监听的宿主
     */
    void onExpose(@Nullable EventListenerHost eventListenerHost);
}
