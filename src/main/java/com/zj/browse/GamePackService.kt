/*
 * Downloads, verifies and unpacks each game's zip pack from a list of CDN hosts into app-private
 * storage, then keeps it current with a background update that takes effect on a later call.
 * deployGame picks one of three paths based on which index.html files exist: a first install into
 * games, applying a staged copy from games_update, or comparing the remote .sha256 with the
 * checksum saved in shared preferences and staging a newer pack. All work runs on a shared thread
 * pool, and TaskHolderMap holds each game's Future under first:, apply: and update: keys, so a
 * call is dropped while a related task is unfinished. init must run before deployGame, because the
 * CDN list is lateinit.
 */
package com.zj.browse

import android.content.Context
import android.util.Log
import com.google.android.gms.common.util.Hex
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.security.MessageDigest
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Process-wide singleton, so the pool, HTTP client and CDN list are shared by every game and
 * caller.
 */
object GamePackService {
    private const val TAG = "GamePackService"
    private const val SP_NAME = "GamePackServiceZipsSha256"
    /**
     * A cached pool reuses idle threads and creates new ones as needed, so several games can
     * download at the same time.
     */
    private val executor = Executors.newCachedThreadPool()
    private val httpClient = OkHttpClient.Builder()
        .addInterceptor {
            // Asking for an identity encoding keeps the body uncompressed, so the Content-Length
            // used for progress counts the same bytes that are written to disk and hashed.
            val newRequest = it.request().newBuilder()
                .header("Accept-Encoding", "identity")
                .build()
            it.proceed(newRequest)
        }
        .build()
    /**
     * Set by init; reading it before init throws UninitializedPropertyAccessException.
     */
    private lateinit var cdnList: List<String>

    /**
     * onFinish receives the directory to load, either on the caller's thread or on a pool thread
     * depending on the path taken, and onError is only used by the first-install path.
     */
    fun deployGame(deploy: GameDeploy) {
        val gamesDir = File(deploy.context.filesDir, "games")
        val updateRoot = File(deploy.context.filesDir, "games_update")
        val gameActiveDir = File(gamesDir, deploy.game)
        val gameUpdateDir = File(updateRoot, deploy.game)
        val zipFile = File(gamesDir, "${deploy.game}.zip")

        if (!gamesDir.exists()) {
            gamesDir.mkdirs()
        }

        val keyFirst = "first:${deploy.game}"
        val keyApply = "apply:${deploy.game}"
        val keyUpdate = "update:${deploy.game}"

        // The same variable first probes the active copy and then the staged copy, and the branch
        // taken depends on which of the two exist.
        var webIndex = File(gameActiveDir, "index.html")
        if (webIndex.exists() && webIndex.canRead()) {
            webIndex = File(gameUpdateDir, "index.html")
            if (webIndex.exists() && webIndex.canRead()) {
                // Applying waits until both the apply and update tasks are finished, since an
                // update may still be writing into games_update, and the caller is served the
                // current active copy meanwhile.
                if (!TaskHolderMap.isDone(keyApply) || !TaskHolderMap.isDone(keyUpdate)) {
                    Log.d(TAG, "Task $keyApply is running, ignore new one added")
                    deploy.onFinish(gameActiveDir)
                    return
                }
                // Deletes the active copy and then moves the staged one into place; if the delete
                // fails, the staged directory is served directly.
                val taskApply = executor.submit {
                    val rmSuccess = gameActiveDir.deleteRecursively()
                    if (rmSuccess) {
                        gameUpdateDir.renameTo(gameActiveDir)
                        deploy.onFinish(gameActiveDir)
                    } else {
                        deploy.onFinish(gameUpdateDir)
                    }
                }
                TaskHolderMap.put(keyApply, taskApply)
            } else {
                if (!TaskHolderMap.isDone(keyUpdate) || !TaskHolderMap.isDone(keyApply)) {
                    Log.d(TAG, "Task $keyUpdate is running, ignore new one added")
                    deploy.onFinish(gameActiveDir)
                    return
                }
                // The game starts at once from the active copy, and a newer pack is only used by a
                // later deployGame call that finds the staged index.html.
                deploy.onFinish(gameActiveDir)
                val taskUpdate = executor.submit {
                    try {
                        val remoteChecksum = checksumFromRemote(cdnList, deploy.zipPath)
                        // Defaults to an empty string when nothing is stored yet, so any non-empty
                        // remote value differs and triggers a download.
                        val localChecksum = deploy.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).getString(deploy.game, "")

                        Log.d(TAG, "check update for ${deploy.game}, localChecksum: $localChecksum, remoteChecksum: $remoteChecksum")

                        if (remoteChecksum != localChecksum) {
                            updateRoot.mkdirs()

                            val updateZipFile = File(updateRoot, "${deploy.game}.zip")

                            // The update runs silently, so download progress is discarded.
                            downloadGameZip(cdnList, deploy.zipPath, updateZipFile, { _, _ ->
                            })

                            // The value stored below comes from this second fetch, not from
                            // remoteChecksum.
                            val updateChecksum = checksumFromRemote(cdnList, deploy.zipPath)

                            validateFile(updateZipFile, updateChecksum)
                            // Extracts into games_update, so the staged directory
                            // games_update/<game> only appears if the zip's top-level folder
                            // carries the game name.
                            unzipGamePack(updateZipFile, updateRoot)
                            updateZipFile.delete()

                            // Saved only after validation and extraction succeed, so a failed
                            // update keeps the old value and is retried on the next call.
                            val sp = deploy.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                            sp.putString(deploy.game, updateChecksum)
                            sp.commit()
                        } else {
                            Log.d(TAG, "check update for ${deploy.game}, same checksum")
                        }
                    } catch (e: Exception) {
                        // Errors are only logged, because the caller already received the active
                        // directory.
                        val trace = e.cause?.message ?: e.message ?: ""

                        Log.e(TAG, "Error when updating the game, $trace", e)
                    }
                }
                TaskHolderMap.put(keyUpdate, taskUpdate)
            }
        } else {
            // Only the first-install key is checked; a duplicate call gets no onFinish and relies
            // on the running task to report.
            if (!TaskHolderMap.isDone(keyFirst)) {
                Log.d(TAG, "Task $keyFirst is running, ignore new one added")
                return
            }
            val taskFirst = executor.submit {
                try {
                    // A total of 0 marks stages that have no byte count.
                    deploy.updateProgress("Preparing...", 0, 0)

                    this.downloadGameZip(
                        cdnList,
                        deploy.zipPath,
                        zipFile,
                        { progress: Long, total: Long ->
                            deploy.updateProgress("Downloading...", progress, total)
                        })

                    deploy.updateProgress("Validating...", 0, 0)

                    val checksum = checksumFromRemote(cdnList, deploy.zipPath)

                    validateFile(zipFile, checksum)

                    // If extraction fails after this, index.html is still missing, so the next
                    // call takes this first-install path again whatever value is stored.
                    val sp = deploy.context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                    sp.putString(deploy.game, checksum)
                    sp.commit()

                    deploy.updateProgress("Extracting...", 0, 0)

                    // Extracts into games, so gameActiveDir only contains index.html if the zip's
                    // top-level folder is named after the game.
                    unzipGamePack(zipFile, gamesDir)
                    zipFile.delete()

                    deploy.updateProgress("Game is ready", 0, 0)
                    deploy.onFinish(gameActiveDir)
                } catch (e: Exception) {
                    Log.e(TAG, "Error preparing game", e)
                    deploy.onError(e.message ?: "")
                }
            }
            TaskHolderMap.put(keyFirst, taskFirst)
        }
    }

    /**
     * True as soon as games/<key> is a directory, even without an index.html, while deployGame
     * decides by index.html.
     */
    fun exists(context: Context, key: String): Boolean {
        val gamesDir = File(context.filesDir, "games")
        val game = File(gamesDir, key)
        return game.isDirectory
    }

    fun init(zipCdnList: List<String>) {
        cdnList = zipCdnList.map { "https://$it" }
    }

    /**
     * Tries hosts in order and returns the first success; when all fail it rethrows the last
     * error, and an empty list throws a message-less Exception.
     */
    private fun checksumFromRemote(cdnList: List<String>, objPath: String): String {
        var lastException: Exception = Exception()

        for (cdn in cdnList) {
            try {
                Log.d(TAG, "Get checksum from $objPath from $cdn")
                
                return checksumFromRemote("$cdn$objPath")
            } catch (e: Exception) {
                lastException = e
            }
        }
        
        throw lastException
    }

    private fun checksumFromRemote(zipUrl: String): String {
        val req = Request.Builder()
                .url(zipUrl + ".sha256")
                .build()
        val resp = httpClient.newCall(req).execute()
        // Only status 200 counts; the body text is returned as is, and any trailing newline is
        // trimmed later in validateFile.
        if (resp.code != 200) {
            resp.close()
            throw Exception("Connection error ${resp.code}")
        }
        return resp.body?.string() ?: ""
    }

    /**
     * Same failover as the checksum lookup; each attempt reopens the local file, which truncates
     * whatever a failed host left behind.
     */
    private fun downloadGameZip(cdnList: List<String>, objPath: String, localPath: File, updateProgress: (Long, Long) -> Unit) {
        var lastException: Exception = Exception()

        for (cdn in cdnList) {
            try {
                Log.d(TAG, "Download $objPath from $cdn")
                
                downloadGameZip("$cdn$objPath", localPath, updateProgress)
                return
            } catch (e: Exception) {
                lastException = e
            }
        }
        
        throw lastException
    }

    private fun downloadGameZip(
            zipUrl: String,
            path: File,
            updateProgress: (progress: Long, total: Long) -> Unit,
    ) {
        try {
            val req = Request.Builder()
                    .url(zipUrl)
                    .get()
                    .build()
            val resp = httpClient.newCall(req).execute()
            if (resp.code != 200) {
                resp.close()
                throw Exception(resp.code.toString())
            }

            var fileLength: Long? = null
            var inputStream: InputStream? = null

            try {
                // contentLength is -1 when the server gives no length and null only when there is
                // no body, and only null becomes 0 in the callback.
                fileLength = resp.body?.contentLength()
                updateProgress.invoke(0, fileLength ?: 0)

                inputStream = resp.body?.byteStream()

                val data = ByteArray(4096)
                var progress = 0L
                var outputStream = FileOutputStream(path)
                try {
                    var count: Int
                    // A missing stream reads as end of data and leaves an empty file.
                    while ((inputStream?.read(data) ?: -1).also { count = it } != -1) {
                        progress += count
                        outputStream.write(data, 0, count)
                        // Reported after every chunk of up to 4096 bytes, with the running byte
                        // total.
                        updateProgress.invoke(progress, fileLength ?: 0)
                    }
                } finally {
                    outputStream.close()
                }
            } finally {
                inputStream?.close()
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error downloading the zip file $zipUrl", e)

            val trace = e.cause?.message ?: e.message ?: ""

            // Every failure is rewrapped, so a non-200 reply reads like "Unable to prepare the
            // game. 404".
            throw Exception("Unable to prepare the game. $trace")
        }
    }

    /**
     * A missing zip returns quietly without extracting anything. On any error, the top-level
     * entries of this pack under dest are deleted.
     */
    private fun unzipGamePack(zipFile: File, dest: File) {
        if (!zipFile.exists()) {
            Log.e(TAG, "zip file not exits: ${zipFile.absolutePath}")
            return
        }
        val zipIs = ZipInputStream(BufferedInputStream(FileInputStream(zipFile)))
        val extracted = mutableSetOf<File>()
        try {
            var count: Int
            val buffer = ByteArray(4096)
            while (true) {
                val zipEntry: ZipEntry = zipIs.nextEntry ?: break
                val zipEntryName = zipEntry.name
                Log.d(TAG, "Deflate $zipEntryName")
                // For mygame/index.html this tracks dest/mygame for cleanup; a name with a leading
                // slash gives an empty top part that resolves to dest itself and is skipped, so
                // cleanup never deletes dest.
                val top = entryFile(dest, zipEntryName.substringBefore('/'))
                if (top.canonicalPath != dest.canonicalPath) {
                    extracted.add(top)
                }
                if (zipEntry.isDirectory) {
                    // entryFile rejects any name that resolves outside dest before anything is
                    // written.
                    val unzipFile = entryFile(dest, zipEntryName)
                    unzipFile.mkdirs()
                } else {
                    val unzipFile = entryFile(dest, zipEntryName)
                    unzipFile.parentFile?.mkdirs()

                    // Replaces any existing file of that name.
                    val fos = FileOutputStream(unzipFile)
                    try {
                        count = zipIs.read(buffer)
                        while (count != -1) {
                            fos.write(buffer, 0, count)
                            count = zipIs.read(buffer)
                        }
                        fos.flush()
                    } finally {
                        fos.close()
                    }

                    zipIs.closeEntry()
                }
            }
        } catch (e: Exception) {
            extracted.forEach { it.deleteRecursively() }
            throw e
        } finally {
            zipIs.close()
        }
    }

    /**
     * The canonical path of dest/name must equal dest or lie below it, so ../x throws and triggers
     * the cleanup in unzipGamePack; canonical resolution also follows symlinks.
     */
    private fun entryFile(dest: File, name: String): File {
        val file = File(dest, name)
        val base = dest.canonicalPath
        val target = file.canonicalPath
        if (target != base && !target.startsWith(base + File.separator)) {
            throw Exception("Zip entry is outside of the target dir: $name")
        }
        return file
    }

    /**
     * Any failure, including a missing file, comes out as "Checksum validation failed." followed
     * by the inner message.
     */
    private fun validateFile(path: File, hash: String) {
        try {
            val digest = MessageDigest.getInstance("SHA256")

            val reader = BufferedInputStream(FileInputStream(path))

            reader.use { bis ->
                val dataBytes = ByteArray(4096)

                var bytesRead: Int = -1
                while (bis.read(dataBytes).also { bytesRead = it } != -1) {
                    digest.update(dataBytes, 0, bytesRead)
                }
            }

            // Lowercase hex with case-sensitive comparison, so the remote file must use lowercase
            // digits; trimming only strips surrounding whitespace such as a newline.
            val checksum: String = Hex.bytesToStringLowercase(digest.digest());

            if (hash.trim() != checksum.trim()) {
                throw Exception("Wrong Checksum.")
            }
        } catch (e: Exception) {
            // A mismatch has no cause, so its message reads "Checksum validation failed. Wrong
            // Checksum."
            val trace = e.cause?.message ?: e.message ?: ""
            throw Exception("Checksum validation failed. $trace")
        }
    }
}
