/*
 * Holds one SubPkgLoader per package root and routes every file request to the loader whose root
 * best matches the path. launch2 must run first: it builds the loaders from the package configs,
 * requires the "__APP__" root, and fills in missing package files from other cached version
 * directories while holding the cache lock. The read methods (requestBytes, requestStream,
 * getMeta, listFiles, getVersion, hasFile) and startDecode call ensureLaunched before doing
 * anything. Each read strips one leading "./" or "/" from the path and passes the stripped path to
 * the chosen loader. startDecode looks up its root exactly and runs the decode on LoadExecutor's
 * executor.
 */
package app.sandbox.api

import android.content.Context
import android.os.Looper
import app.log.Log2
import app.toast.FileUtils
import com.bytedance.bdp.ErrorCode
import com.bytedance.bdp.RequestType
import com.bytedance.bdp.SubType
import com.bytedance.bdp.k6
import java.io.InputStream

class PackageLoader(
    private val context: Context,
    private val appInfo: AppInfo2,
    private val initRequestType: RequestType
) {
    /**
     * Keyed by each config's getRoot(). A later config with the same root replaces the earlier
     * loader. Filled only by launch2 and emptied by destroy.
     */
    private val tasks = HashMap<String, SubPkgLoader>()
    /**
     * Set at the very start of launch2, before the "__APP__" check. A launch2 that throws
     * therefore still leaves this true.
     */
    private var launched = false

    /**
     * Unlike findTask, the root must match a key exactly. An unknown root fails synchronously on
     * the caller's thread with LOADTASK_ROOT_NOT_FOUND; otherwise DecodeRunnable runs on the
     * executor.
     */
    fun startDecode(root: String, triggerType: SubType, listener: DownloadCallback) {
        ensureLaunched()
        Log2.d(TAG, "startDecode", root, triggerType)
        val task = tasks[root]
        if (task == null) {
            listener.onDownloadFailed(
                null,
                false,
                null,
                ErrorCode.ErrorType.LOADTASK_ROOT_NOT_FOUND,
                "root not found: $root"
            )
        } else {
            LoadExecutor.getExecutor().execute(DecodeRunnable(task, listener, triggerType))
        }
    }

    @Throws(k6.a_2::class)
    fun launch2(packagesConfig: List<PkgConfig.PackageConfig>) {
        Log2.d(TAG, "launch")
        launched = true
        packagesConfig.forEach { item ->
            tasks[item.getRoot()] = SubPkgLoader(context, initRequestType, appInfo, item)
        }
        // The loaders are already registered when this check throws, so a failed launch leaves
        // them in tasks.
        if (tasks["__APP__"] == null) {
            throw k6.a_2(
                "__APP__",
                ErrorCode.ErrorType.LOADTASK_ROOT_NOT_FOUND,
                "launch fail, main package not found"
            )
        }
        // Missing package files are taken over from other cached versions
        Log2.d(TAG, "copyUseableLocalPkg")
        // A null app id throws NullPointerException here, before the lock is taken.
        val sourceManager = LaunchCache.Manager.getAppCache(context, appInfo.getAppId()!!)
        val main = sourceManager.getVersionDir(appInfo.getVersion(), this.initRequestType)
        // A null lock aborts the copy step. The finally below releases the lock even if the loop
        // throws.
        val lockFile = sourceManager.tryLock()
            ?: throw k6.a_2(
                null,
                ErrorCode.ErrorType.GET_LAUNCHCACHE_FILE_LOCK_FAIL,
                "copyUseableLocalPkg get lock failed"
            )
        try {
            tasks.values.forEach { task ->
                val pkgFile = task.getPkgFile()
                if (!pkgFile.exists()) {
                    val zipName = task.packageConfig.getZipName()
                    for (source in sourceManager.listVersionDirs()) {
                        val f = source.getPkgFile(zipName)
                        if (f.exists()) {
                            try {
                                // An older or equal version gives up its file by rename, while a
                                // newer version keeps its file and a copy is made. For example,
                                // with main at version code 5, a file from version 3 is moved but
                                // one from version 7 is copied.
                                if (source.getVersionCode() <= main.getVersionCode()) {
                                    f.renameTo(pkgFile)
                                } else {
                                    FileUtils.copyFile(f, pkgFile, false)
                                }
                            } catch (e: Exception) {
                                Log2.e(TAG, e)
                            }
                            // The search stops at the first version directory holding the zip,
                            // even if moving or copying it failed.
                            break
                        }
                    }
                } else {
                    Log2.d(TAG, "pkgFile exist, no need to copy. " + pkgFile.absolutePath)
                }
            }
        } finally {
            lockFile.unlock()
        }
    }

    fun requestBytes(path: String): ByteArray? {
        Log2.d(TAG, "requestBytes", path)
        ensureLaunched()
        // Only a warning with a Throwable for the stack trace is logged; the read still blocks the
        // calling thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Log2.w(
                TAG, "should not block in main thread: $path",
                Throwable()
            )
        }
        val fixedPath = stripPrefix(path)
        val task = findTask(fixedPath)
        return task.readBytes(fixedPath)
    }

    fun requestStream(path: String): InputStream? {
        Log2.d(TAG, "requestStream", path)
        ensureLaunched()
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Log2.w(
                TAG, "should not block in waiting file stream:$path",
                Throwable()
            )
        }
        val fixedPath = stripPrefix(path)
        val task = findTask(fixedPath)
        return task.openStream(fixedPath)
    }

    fun getMeta(path: String): PkgFile? {
        ensureLaunched()
        val fixedPath = stripPrefix(path)
        val task = findTask(fixedPath)
        return task.findFile(fixedPath)
    }

    fun listFiles(path: String): Set<String> {
        ensureLaunched()
        val fixedPath = stripPrefix(path)
        val task = findTask(fixedPath)
        return task.getFirstLevelNames(fixedPath)
    }

    /**
     * Returns the matched loader's appInfo version; a null or empty path returns null without
     * lookup.
     */
    fun getVersion(path: String?): String? {
        ensureLaunched()
        if (path != null && path.isNotEmpty()) {
            val fixedPath = stripPrefix(path)
            val task = findTask(fixedPath)
            return task.appInfo.getVersion()
        }
        return null
    }

    /**
     * 判断文件是否存在
     */
    fun hasFile(path: String?): Boolean {
        ensureLaunched()
        if (path != null && path.isNotEmpty()) {
            val fixedPath = stripPrefix(path)
            val task = findTask(fixedPath)
            return task.containsFile(fixedPath)
        }
        return false
    }

    fun destroy() {
        // Each loader is released before the map is cleared. launched is not reset.
        tasks.values.forEach { it.release() }
        tasks.clear()
    }

    // Picks the loader with the longest root matching the path; falls back to the main package
    fun findTask(bestPath: String): SubPkgLoader {
        // Roots "sub" and "sub/deep" both match "sub/deep/a.js"; the longer "sub/deep" (8 chars)
        // wins. With no match the "__APP__" loader is used.
        val best = tasks.values.filter {
            bestPath.startsWith(it.packageConfig.getRoot())
                    || bestPath == it.packageConfig.getRoot()
        }.maxByOrNull { it.packageConfig.getRoot().length }
        return best ?: tasks["__APP__"]!!
    }

    /**
     * Ready only when progress is exactly 100; an unknown root gives false.
     */
    fun isRootReady(root: String): Boolean {
        val task = tasks[root]
        return task != null && task.getProgress() == 100
    }

    fun ensureLaunched() {
        check(launched) { "Call launch() first!" }
    }

    /**
     * Only one prefix is removed: "./a.js" and "/a.js" both become "a.js", but "//a.js" becomes
     * "/a.js".
     */
    fun stripPrefix(path: String): String {
        if (path.startsWith("./")) return path.substring(2)
        return if (path.startsWith("/")) path.substring(1) else path
    }

    companion object {
        private const val TAG = "LoadTask"
    }
}
