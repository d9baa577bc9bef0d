/*
 * Lazily creates one shared LazySingleton on the first getInstance call, taking the class lock
 * only while the instance is still null.
 */
package app.sandbox.api;

/**
 * 使用延迟初始化的双重检查锁策略来实现单例模式。
 */
public class LazySingleton {

    public static LazySingleton instance;

    /**
     * 获取单例的公共入口方法。
     * 采用双重检查锁策略来减少线程同步的开销。
     * @return LazySingleton 的单例实例。
     */
    public static LazySingleton getInstance() {
        // 第一次检查（无同步锁），避免不必要的同步
        if (instance == null) {
            synchronized (LazySingleton.class) {
                // 第二次检查（有同步锁），确保实例只被一个线程初始化
                if (instance == null) {
                    instance = new LazySingleton();
                }
            }
        }
        return instance;
    }
}
