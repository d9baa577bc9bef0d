package app.task.listener;

/**
 * 监听者的标记接口，无成员
 */
public interface ListenerMarker {
}
