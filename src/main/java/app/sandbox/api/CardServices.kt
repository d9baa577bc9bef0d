package app.sandbox.api

/*
 * Services a card's context (LynxBridgeModule) registers that no API handler of the project looks up: each holds
 * only what its registration needs.
 */

/** A card's page navigation. */
abstract class NavigationApi(context: AppContext) : ContextApiBase<AppContext>(context)

class NavigationApiImpl(context: AppContext) : NavigationApi(context)

/** A card's images. */
abstract class ImageApi(context: AppContext) : ContextApiBase<AppContext>(context)

class ImageApiImpl(context: AppContext) : ImageApi(context)

/** A card's files. */
abstract class FileApi(context: AppContext) : ContextApiBase<AppContext>(context)

class FileApiImpl(context: AppContext) : FileApi(context)

/** A card's locale. */
abstract class LocaleApi(context: AppContext) : ContextApiBase<AppContext>(context)

class LocaleApiImpl(context: AppContext) : LocaleApi(context)

/** A card has no download of its own to run: a task stops at once. */
class DownloadTaskHandlerImpl(context: AppContext) : DownloadTaskHandler(context) {
    override fun execute(downloadCallback: DownloadCallback) = downloadCallback.onStop()
}

/** A card's key-value storage, one store per name (the name the card context gives), with the mini-app's limits. */
class KeyValueStoreImpl(context: ApiContext, name: () -> String) : KeyValueStore(context) {
    private val store by lazy { SharedPrefStore(context, "miniapp_storage_" + name(), 10L shl 20, 1L shl 20) }

    override fun isOpen() = true

    override fun putString(key: String, value: String, overwrite: String?) = store.putValue(key, value, overwrite)

    override fun remove(key: String) = store.removeKey(key)

    override fun getString(key: String) = store.getStringValue(key)

    override fun getEntry(key: String) = store.getValueType(key)

    override fun listAll() = store.getKeys()

    override fun getMaxSize() = store.totalLimit

    /** Entries don't expire. */
    override fun getExpiryTime() = 0L
}
