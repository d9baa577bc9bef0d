/*
 * Holds a value that is computed on demand and kept once compute returns non-null.
 */
package app.sandbox.api;

/**
 * 懒加载的值, 计算成功后保留, 之后不再重新计算
 */
public abstract class LazyValue<T> {

    public T value;

    /**
     * 计算原始数据
     */
    public abstract T compute();

    /**
     * 确保已经加载
     *
     * @return 为false表示加载失败
     */
    public boolean ensureLoaded() {
        if (value != null) {
            return true;
        }
        // A null result leaves value null, so the next call runs compute again.
        value = compute();
        return value != null;
    }

}
