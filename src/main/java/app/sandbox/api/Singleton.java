/*
 * Provides one shared instance, created on the first getInstance call through the nested holder's
 * static initializer.
 */
package app.sandbox.api;

public class Singleton {

    public Singleton() {
    }

    public static class InstanceHolder {
        public static Singleton INSTANCE = new Singleton();
    }

    public static Singleton getInstance() {
        return InstanceHolder.INSTANCE;
    }
}
