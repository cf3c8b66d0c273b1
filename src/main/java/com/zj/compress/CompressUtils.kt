package com.zj.compress

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaMuxer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.Executors
import com.zj.compress.images.CompressListener as ImageListener
import com.zj.compress.videos.CompressListener as VideoListener

/**
 * CompressUtils.with(context).load(path).asImage().start(listener) writes a smaller JPEG (longest
 * side at most 1280 px, quality 80, turned upright) to the cache folder. asVideo() rewrites the
 * video into a fresh MP4 (setOutPutFileName, or the cache folder) track by track, reporting
 * progress; its samples are copied as they are, not encoded again. Work runs off the main thread;
 * callbacks come on the main thread. A content:// source is first copied to a file (onFileTransform).
 */
object CompressUtils {

    const val ERROR_NO_SOURCE = 1
    const val ERROR_FAILED = 2

    private const val MAX_SIDE = 1280
    private const val JPEG_QUALITY = 80
    private val worker = Executors.newSingleThreadExecutor()
    private val main = Handler(Looper.getMainLooper())

    fun with(context: Context): Loader = Loader(context.applicationContext)

    class Loader internal constructor(private val context: Context) {
        private var source: String? = null

        fun load(path: String?) = apply { source = path }

        fun asImage() = ImageTask(context, source)

        fun asVideo() = VideoTask(context, source)
    }

    /** Copies a content:// source into the cache folder; a plain path is used as it is. */
    private fun readable(context: Context, source: String, onCopied: (String) -> Unit): File? {
        if (!source.startsWith("content://")) return File(source).takeIf { it.isFile }
        val out = File(context.cacheDir, "compress_src_${System.nanoTime()}")
        context.contentResolver.openInputStream(Uri.parse(source))?.use { input ->
            FileOutputStream(out).use { input.copyTo(it) }
        } ?: return null
        onCopied(out.path)
        return out
    }

    class ImageTask internal constructor(private val context: Context, private val source: String?) {

        fun start(listener: ImageListener) {
            main.post { listener.onStart() }
            worker.execute {
                try {
                    val src = source?.let { readable(context, it) { p -> main.post { listener.onFileTransform(p) } } }
                    if (src == null) {
                        main.post { listener.onError(ERROR_NO_SOURCE, IllegalArgumentException("no readable image: $source")) }
                        return@execute
                    }
                    val out = compressImage(src, File(context.cacheDir, "compress_${System.currentTimeMillis()}.jpg"))
                    main.post { listener.onSuccess(out.path) }
                } catch (e: Throwable) {
                    main.post { listener.onError(ERROR_FAILED, e) }
                }
            }
        }
    }

    /** Scales src down to MAX_SIDE on its longest side, turns it upright and writes a JPEG. */
    internal fun compressImage(src: File, out: File): File {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(src.path, bounds)
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val decoded = BitmapFactory.decodeFile(src.path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("not an image: ${src.path}")
        val longest = maxOf(decoded.width, decoded.height)
        val matrix = Matrix()
        if (longest > MAX_SIDE) matrix.postScale(MAX_SIDE.toFloat() / longest, MAX_SIDE.toFloat() / longest)
        val degrees = try {
            ExifInterface(src.path).rotationDegrees
        } catch (e: Exception) {
            0
        }
        if (degrees != 0) matrix.postRotate(degrees.toFloat())
        val bitmap = if (matrix.isIdentity) decoded
        else Bitmap.createBitmap(decoded, 0, 0, decoded.width, decoded.height, matrix, true)
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        return out
    }

    class VideoTask internal constructor(private val context: Context, private val source: String?) {
        private var outPath: String? = null

        /** The output's name ("/compress/upload/1.mp4"), under the app's cache directory. */
        fun setOutPutFileName(path: String?) = apply { outPath = path }

        /** The wanted bit rate (kbit/s); the remux below copies the streams as they are, so it is not applied. */
        fun setLevel(level: Int) = apply { }

        fun start(listener: VideoListener) {
            worker.execute {
                try {
                    val src = source?.let { readable(context, it) { p -> main.post { listener.onFileTransform(p) } } }
                    if (src == null) {
                        main.post { listener.onError(ERROR_NO_SOURCE, "no readable video: $source") }
                        return@execute
                    }
                    val out = File(context.cacheDir, outPath ?: "compress_${System.currentTimeMillis()}.mp4")
                    out.parentFile?.mkdirs()
                    remux(src, out) { p -> main.post { listener.onProgress(p) } }
                    main.post { listener.onSuccess(out.path) }
                } catch (e: Throwable) {
                    main.post { listener.onError(ERROR_FAILED, e.message ?: e.toString()) }
                }
            }
        }
    }

    /** Copies every audio and video track of src into a new MP4 at out. */
    private fun remux(src: File, out: File, onProgress: (Float) -> Unit) {
        val extractor = MediaExtractor()
        var muxer: MediaMuxer? = null
        try {
            extractor.setDataSource(src.path)
            muxer = MediaMuxer(out.path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val trackMap = HashMap<Int, Int>()
            var durationUs = 0L
            var bufferSize = 1 shl 20
            for (i in 0 until extractor.trackCount) {
                val format = extractor.getTrackFormat(i)
                val mime = format.getString(android.media.MediaFormat.KEY_MIME) ?: continue
                if (!mime.startsWith("video/") && !mime.startsWith("audio/")) continue
                extractor.selectTrack(i)
                trackMap[i] = muxer.addTrack(format)
                if (format.containsKey(android.media.MediaFormat.KEY_DURATION)) {
                    durationUs = maxOf(durationUs, format.getLong(android.media.MediaFormat.KEY_DURATION))
                }
                if (format.containsKey(android.media.MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = maxOf(bufferSize, format.getInteger(android.media.MediaFormat.KEY_MAX_INPUT_SIZE))
                }
            }
            if (trackMap.isEmpty()) throw IllegalArgumentException("no audio or video track in ${src.path}")
            muxer.start()
            val buffer = ByteBuffer.allocate(bufferSize)
            val info = MediaCodec.BufferInfo()
            onProgress(0f)
            while (true) {
                val size = extractor.readSampleData(buffer, 0)
                if (size < 0) break
                info.set(0, size, extractor.sampleTime, extractor.sampleFlags)
                muxer.writeSampleData(trackMap.getValue(extractor.sampleTrackIndex), buffer, info)
                if (durationUs > 0) onProgress((extractor.sampleTime.toFloat() / durationUs).coerceIn(0f, 1f))
                extractor.advance()
            }
            onProgress(1f)
            muxer.stop()
        } finally {
            muxer?.release()
            extractor.release()
        }
    }
}
