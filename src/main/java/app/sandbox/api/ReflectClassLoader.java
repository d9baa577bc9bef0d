/*
 * Resolves classes with plain Class.forName on the given class name, ignoring the name argument,
 * and reports itself as neither ready nor declaring any name. loadClass and loadClassOrNull behave
 * the same way: a missing class prints its stack trace and yields null. release does nothing.
 */
package app.sandbox.api;

import androidx.annotation.Nullable;

public class ReflectClassLoader
implements ClassLoaderProvider {
    @Override
    public boolean isDeclared(String name) {
        return false;
    }

    @Override
    @Nullable
    public Class loadClass(String name, String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException) {
            classNotFoundException.printStackTrace();
            return null;
        }
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    @Nullable
    public Class loadClassOrNull(String name, String className) {
        try {
            return Class.forName(className);
        }
        catch (ClassNotFoundException classNotFoundException) {
            classNotFoundException.printStackTrace();
            return null;
        }
    }

    @Override
    public void release() {
    }
}
