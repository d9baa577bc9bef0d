package app.sandbox.api

import com.bytedance.bdp.ErrorCode
import com.bytedance.bdp.SubType
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/**
 * Starts a package's load for a listener (PackageLoader.startDecode): a loaded package answers at once, a loading
 * one takes the listener in, and one not loaded (or that failed) loads from its kept file, else from its first url.
 */
class DecodeRunnable(private val task: SubPkgLoader, private val listener: DownloadCallback, private val triggerType: SubType) : Runnable {
    override fun run() = synchronized(task) {
        val config = task.packageConfig
        when (task.status) {
            100 -> listener.onDownloadFinished(config, task.installDir, task.fromFile, task.getCurrentUrl(), 0)
            1, 2, 3 -> task.listeners += listener
            else -> {
                task.listeners += listener
                task.mSubType = triggerType
                if (task.getPkgFile().exists()) {
                    task.loadWithFileLocked()
                } else {
                    task.urlIndex = 0
                    val url = task.getCurrentUrl()
                    if (url != null) task.loadWithUrlLocked(url) else {
                        task.listeners -= listener
                        listener.onDownloadFailed(config, false, null, ErrorCode.ErrorType.NO_DOWNLOAD_URL, "no url for ${config.name}")
                    }
                }
            }
        }
    }
}

/**
 * Downloads a package and decodes it as it arrives; its bytes are kept in the package's file, with the md5 it must
 * have beside it (Md5Verifier checks them at the end).
 */
class UrlLoadTask(private val loader: SubPkgLoader, private val reader: UrlPkgReader) : Runnable {
    override fun run() {
        val decoder = loader.decoder ?: return
        loader.setPackageReader(reader)
        val pkgFile = loader.getPkgFile().apply { parentFile?.mkdirs() }
        loader.packageConfig.md5?.let { File(pkgFile.path + ".md5").writeText(it) }
        FileOutputStream(pkgFile).use { decoder.decode(CopySource(reader.openSource(loader.packageConfig), it), loader.DefaultDecodeCallback()) }
    }
}

/** Decodes a package from its kept file. */
class FileLoadTask(private val loader: SubPkgLoader, private val reader: FilePkgReader) : Runnable {
    override fun run() {
        val decoder = loader.decoder ?: return
        loader.setPackageReader(reader)
        decoder.decode(reader.openSource(loader.packageConfig), loader.DefaultDecodeCallback())
    }
}

/** A source whose bytes are also written out as they are read. */
private class CopySource(private val source: LoadSource, private val out: OutputStream) : LoadSource by source {
    override fun read(b: ByteArray, off: Int, len: Int): Int = source.read(b, off, len).also { if (it > 0) out.write(b, off, it) }

    override fun readFully(dst: ByteArray) {
        source.readFully(dst)
        out.write(dst)
    }

    override fun skip(n: Long) {
        val buffer = ByteArray(n.toInt())
        readFully(buffer)
    }
}
