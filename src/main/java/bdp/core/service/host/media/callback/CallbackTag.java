package bdp.core.service.host.media.callback;

/**
 * @FileName: CallbackTag
 * @Desc: 回调标记接口
 */
public interface CallbackTag {
}
