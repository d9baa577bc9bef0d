/*
 * Holds one map from service class to implementation per instance, filled by the subclass's
 * registerServices on the first getService call; a volatile flag checked inside a lock on the
 * class makes that registration happen only once.
 */
package app.sandbox.api

import android.app.Activity
import java.util.HashMap

abstract class AppServiceContext : ApiContext() {
    private val services : MutableMap<Class<*>, ContextApiBase<*>> = HashMap()
    @Volatile
    private var initialized = false

    /**
     * 子类在这里进行服务的注册
    */
    abstract fun registerServices()

    fun <T : ContextApiBase<*>> registerService(serviceClass: Class<out T>, serviceClassImpl: T) {
        services.put(serviceClass, serviceClassImpl)
    }

    override fun getCurrentActivity(): Activity? {
        return null
    }

    override fun <T : ContextApiBase<*>> getService(interfaceClass: Class<T>): T {
        if (!initialized) {
            synchronized(AppServiceContext::class.java) {
                if (!initialized) {
                    registerServices()
                    initialized = true
                }
            }
        }
        // The lookup uses the exact class given to registerService as its key, so a class
        // registered under a different key is not found.
        return services[interfaceClass] as T
    }

    init {
        BdpManager.getInst().get(AppContextService::class.java).onContextCreated()
    }
}
