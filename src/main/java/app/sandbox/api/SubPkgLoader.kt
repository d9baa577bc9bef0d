/*
 * Loads one sub-package, either from a list of URLs or from its install directory, and then serves
 * reads of the files inside it. A load method sets the status to loading, creates a new Decoder
 * and hands a UrlLoadTask or FileLoadTask to the shared executor. The inner DefaultDecodeCallback
 * receives header, data, progress, failure and completion events. It forwards file data to the
 * PackageReader and lifecycle events to the registered DownloadCallback listeners. Status, decoder
 * and reader changes are guarded by the loader's own monitor, and every shown call of a method
 * ending in Locked is made while holding it.
 */
package app.sandbox.api

import android.content.Context
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.WorkerThread
import app.log.Log2
import app.timer.LoadTimer
import app.toast.FileUtils
import com.bytedance.bdp.DecodeException
import com.bytedance.bdp.ErrorCode
import com.bytedance.bdp.RequestType
import com.bytedance.bdp.SubType
import org.json.JSONException
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.URI

class SubPkgLoader(
        private val context: Context,
        requestType: RequestType,
        val appInfo: AppInfo2,
        val packageConfig: PkgConfig.PackageConfig
) {

    /**
     * lateinit, so reading it before something assigns it throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var mSubType: SubType
    /**
     * Listeners are called in insertion order and the list is cleared after a final success or
     * failure, so they get no further callbacks from that load.
     */
    internal val listeners = ArrayList<DownloadCallback>()
    internal val loadTimer = LoadTimer()

    /**
     * The !! makes construction throw if the app info has no package id.
     */
    internal val pkgSource = PkgManager.getPkgSource(context, appInfo.getPkgId()!!)
    internal val pkgStorage = pkgSource.getPkgStorage(appInfo.getPkgKey(), requestType)

    /**
     * Taken from packageConfig.dirName. extractFile and getPkgFile use pkgStorage.installDir
     * instead.
     */
    val installDir = pkgStorage.getDir(packageConfig.dirName)

    // 状态：0 未加载，1 加载中，2 头部已加载，3 解码完成，100 成功，101 失败，102 已释放。
    internal var status: Int = 0
    /**
     * Set by notifyStart, then passed to every later start, failure and finish callback.
     */
    var fromFile: Boolean = false

    internal var decoder: Decoder? = null
    private var packageReader: PackageReader? = null

    /**
     * Starts at -1 so the first nextUrl() returns files[0].
     */
    internal var urlIndex = -1
    internal var errorUrl: String? = null

    /**
     * Volatile so getProgress can read it from any thread without taking the loader's lock.
     */
    @Volatile
    private var loadProgress = 0

    /** The load's progress in percent; 100 once it succeeded. */
    fun getProgress() = loadProgress

    @WorkerThread
    fun openStream(path: String): InputStream? {
        // Returns null before any load, after failure or release, or when no reader has been set.
        if (!isAvailable()) {
            return null
        }
        return packageReader?.openStream(path)
    }

    @WorkerThread
    fun readBytes(path: String): ByteArray? {
        if (!isAvailable()) {
            return null
        }
        return packageReader?.readBytes(path)
    }

    /**
     * 获取一级目录名字。
     */
    fun getFirstLevelNames(path: String): Set<String> {
        // Example: path "a/" with header files "a/b/c.js" and "a/d.js" relativizes to "b/c.js" and
        // "d.js", giving {"b", "d.js"}.
        val set: MutableSet<String> = HashSet()
        val headerInfo = packageReader?.header ?: return set
        headerInfo.files.forEach {
            if (it != null && it.startsWith(path)) {
                val relativePath = URI.create(path).relativize(URI.create(it)).path
                val ss = relativePath.split("/")
                if (ss.isNotEmpty()) {
                    set.add(ss[0])
                }
            }
        }
        return set
    }

    fun containsFile(path: String): Boolean {
        val files = packageReader?.header?.files ?: return false
        // This is a prefix match, so a directory prefix such as "res/" also counts as contained.
        return files.any { it.startsWith(path) }
    }

    /**
     * Statuses 1, 2, 3 and 100 pass, so reads are allowed while a load is still in progress.
     */
    @Synchronized
    private fun isAvailable(): Boolean {
        // 没有加载过、加载失败了或者已经释放。
        if (status == 0 || status == 101 || status == 102) {
            Log2.log(TAG, "invalidStatus", status, Throwable())
            return false
        }
        return true
    }

    /**
     * 解压包内文件[assetsPath]到安装目录，返回解压后的绝对路径。
     * 例如需要解压unity.wasm到安装目录下的unity.wasm，就传入"unity.wasm"
     */
    fun extractFile(assetsPath: String): String? {
        if (!isAvailable()) {
            return null
        }
        val dir = pkgStorage.installDir
        if (!dir.exists()) {
            dir.mkdirs()
        }
        if (!dir.exists()) {
            Log2.log(TAG, "InstallDir mkdir fail")
            return null
        }
        val bytes = readBytes(assetsPath)
        if (bytes != null) {
            // 解压到本地。
            try {
                val file = File(dir, assetsPath)
                // An existing copy with a different byte length is deleted. A same-length copy is
                // still rewritten by writeBytes below.
                if (file.exists() && file.length() != bytes.size.toLong()) {
                    FileUtils.delete(file)
                }
                file.parentFile?.mkdirs()
                val path = file.absolutePath
                FileUtils.writeBytes(path, bytes)
                return path
            } catch (e: IOException) {
                Log2.log(TAG, e)
            }
        } else {
            Log2.log(TAG, "Extract bytes is null: $assetsPath")
        }
        return null
    }

    fun findFile(path: String): PkgFile? {
        val headerInfo = packageReader?.header
        if (headerInfo != null) {
            return headerInfo.findFile(path)
        }
        // The Throwable is logged only to record the caller's stack.
        Log2.log(TAG, "findFile, headerInfo is null", path, Throwable())
        return null
    }

    /** The package's file in its version's storage. */
    fun getPkgFile() = File(pkgStorage.installDir, packageConfig.getZipName())

    fun getPackageReader(): PackageReader? {
        return packageReader
    }

    /**
     * 由外部设置[packageReader]。
     */
    fun setPackageReader(reader: PackageReader?) {
        this.packageReader = reader
    }

    @Synchronized
    fun currentStatus(): Int {
        return status
    }

    /**
     * Idempotent: the second and later calls return at the status check. Cancelling and closing
     * happen under the lock so a callback holding it cannot see a half-released loader.
     */
    fun release() {
        Log2.log(TAG, "releaseSubPkgLoader", packageConfig.name, Throwable())
        synchronized(this) {
            if (status == 102) {
                return
            }
            status = 102
            decoder?.cancel()
            packageReader?.close()
            decoder = null
            packageReader = null
        }
    }

    /**
     * The index keeps advancing past the end. Once the list is exhausted, getCurrentUrl also
     * returns null.
     */
    private fun nextUrl(): String? {
        // 找到URL.
        urlIndex++
        if (urlIndex in packageConfig.files.indices) {
            return packageConfig.files[urlIndex]
        }
        return null
    }

    fun getCurrentUrl(): String? {
        if (urlIndex in packageConfig.files.indices) {
            return packageConfig.files[urlIndex]
        }
        return null
    }

    /**
     * Each attempt restarts the timer and replaces the previous decoder. The load itself runs
     * later on the executor, after this method returns.
     */
    internal fun loadWithUrlLocked(url: String) {
        Log2.debug(TAG, "loadWithUrlLocked", url)
        loadTimer.start(SystemClock.uptimeMillis())
        notifyStart(false, url)
        // The reader goes only to the task. packageReader is set from outside through
        // setPackageReader.
        val reader = UrlPkgReader(context, url)
        decoder = Decoder()
        LoadExecutor.getExecutor().execute(
                UrlLoadTask(
                    this,
                    reader
                )
        )
    }

    internal fun loadWithFileLocked() {
        Log2.debug(TAG, "loadWithFileLocked")
        loadTimer.start(SystemClock.uptimeMillis())
        notifyStart(true, null)
        val reader = FilePkgReader(context, installDir)
        decoder = Decoder()
        LoadExecutor.getExecutor().execute(
                FileLoadTask(
                    this,
                    reader
                )
        )
    }

    private fun notifyHeaderLoadedLocked(headerInfo: PkgHeader) {
        Log2.debug(TAG, "notifyLoadHeaderLocked")
        listeners.forEach {
            it.onHeaderReceived(packageConfig, headerInfo)
        }
    }

    /**
     * The first argument is stored as loadProgress, which getProgress returns.
     */
    private fun notifyProgressLocked(pkgCount: Int, currentCount: Long, totalCount: Long) {
        loadProgress = pkgCount
        listeners.forEach {
            it.onProgress(packageConfig, pkgCount, currentCount, totalCount)
        }
    }

    private fun notifyStart(fromFile: Boolean, url: String?) {
        // Status goes back to 1 on every attempt, including a retry after a URL failure.
        this.status = 1
        this.fromFile = fromFile
        listeners.forEach {
            it.onDownloadStart(packageConfig, fromFile, installDir, url)
        }
    }

    /**
     * Clears the listeners and drops the decoder, so nothing more is reported for this load.
     */
    private fun notifyErrorLocked(
            url: String?,
            errorCode: ErrorCode,
            errMsg: String?
    ) {
        Log2.debug(TAG, "notifyErrorLocked", url, errorCode.getCode(), errMsg)
        this.errorUrl = url
        this.status = 101
        listeners.forEach {
            it.onDownloadFailed(packageConfig, fromFile, url, errorCode, errMsg)
        }
        listeners.clear()
        decoder?.cancel()
        decoder = null
    }

    /**
     * Unlike the error path, the decoder is not cancelled or cleared here.
     */
    private fun notifyLoadSuccessLocked() {
        Log2.debug(TAG, "notifyLoadSuccessLocked")
        status = 100
        loadProgress = 100
        listeners.forEach {
            it.onDownloadFinished(packageConfig, installDir, fromFile, getCurrentUrl(), loadTimer.costTime)
        }
        listeners.clear()
    }

    private fun notifyRetryLocked(
            errorCode: ErrorCode,
            errMsg: String?,
            url: String?,
            retryUrl: String?
    ) {
        Log2.debug(TAG, "notifyRetryLocked")
        listeners.forEach {
            it.onUrlFailed(packageConfig, errorCode, errMsg, url, retryUrl)
        }
    }

    inner class DefaultDecodeCallback : DecodeCallback {
        /**
         * The current URL is read before nextUrl() advances the index, so the message names the
         * URL that failed. Example: files [u0, u1] failing on u0 retries u1. Failing again on u1
         * makes nextUrl() null, and the failure is reported with u1.
         */
        override fun onMessage(decoder: Decoder, errorCode: ErrorCode, errMsg: String) {
            Log2.log(TAG, "DefaultDecodeCallback, onDecodeFailed", errorCode.getCode(), errMsg)
            var url = getCurrentUrl()
            if (TextUtils.isEmpty(url)) {
                url = "Default failUrl, maybe decode local file failed."
            }
            val nextUrl = nextUrl()
            synchronized(this@SubPkgLoader) {
                // Failures after decoding finished (status 3 or above) are ignored. The install
                // directory is wiped before a retry or a final error, so partial data is not left
                // behind.
                if (status < 3) {
                    FileUtils.delete(installDir)
                    loadTimer.stop()
                    // An empty URL in the list ends retrying just like the end of the list.
                    if (nextUrl != null && nextUrl.isNotEmpty()) {
                        // 继续加载。
                        notifyRetryLocked(errorCode, errMsg, url, nextUrl)

                        loadWithUrlLocked(nextUrl)
                    } else {
                        // 完全失败了。
                        notifyErrorLocked(url, errorCode, errMsg)
                    }
                }
            }
        }

        override fun onProgress(
                decoder: Decoder,
                totalCount: Int,
                currentCount: Long,
                totalSize: Long
        ) {
            // Taken under the lock so progress does not interleave with a status change from
            // another callback.
            synchronized(this@SubPkgLoader) { notifyProgressLocked(totalCount, currentCount, totalSize) }
        }

        override fun onHeadersReceived(
                decoder: Decoder,
                contentLength: Int,
                info: PkgHeader
        ) {
            Log2.debug(TAG, "DefaultDecodeCallback, onDecodeHeader")
            synchronized(this@SubPkgLoader) {
                // Only the first header moves status to 2 and reaches the reader and listeners.
                // Repeats are logged and dropped.
                if (status < 2) {
                    status = 2
                    packageReader?.onHeaderLoaded(info)
                    notifyHeaderLoadedLocked(info)
                } else {
                    Log2.debug(TAG, "onDecodeHeader, already head Loaded", status)
                    return
                }
            }
        }

        override fun onDataChunk(
                decoder: Decoder,
                file: PkgFile,
                bytes: ByteArray,
                offset: Int,
                len: Int
        ) {
            // Data is forwarded without taking the loader's lock.
            packageReader?.onDataChunk(file, bytes, offset, len)
        }

        override fun onDataComplete(decoder: Decoder, file: PkgFile, data: ByteArray) {
            packageReader?.onDataComplete(file, data)
        }

        override fun onComplete(decoder: Decoder, file: PkgFile) {
            packageReader?.onFileComplete(file)
        }

        @Throws(DecodeException::class, JSONException::class)
        override fun onResponse(decoder: Decoder, info: PkgHeader) {
            Log2.debug(TAG, "DefaultDecodeCallback, onDecodeFinished")
            synchronized(this@SubPkgLoader) {
                // Only the first completion is verified. A later one is logged and ignored.
                if (status < 3) {
                    status = 3
                    loadTimer.stop()

                    //检查md5
                    val errorFiles = HashMap<String, String?>()
                    // Md5Verifier fills errorFiles with the mismatching entries, which end up in
                    // the error message.
                    val isSuccess = Md5Verifier.verify(packageConfig.dirName, installDir, errorFiles)
                    if (isSuccess) {
                        notifyLoadSuccessLocked()
                    } else {
                        // After an md5 failure the status is already 3, so no other URL is tried.
                        FileUtils.delete(installDir)
                        notifyErrorLocked(
                                getCurrentUrl(),
                                ErrorCode.ErrorType.PKG_MD5_ERROR,
                                "md5 verify failed, $errorFiles"
                        )
                    }
                } else {
                    Log2.debug(TAG, "DefaultDecodeCallback, onDecodeFinished, already finished", status)
                }
            }
        }
    }

    companion object {
        const val TAG = "SubPkgLoader"
    }
}
