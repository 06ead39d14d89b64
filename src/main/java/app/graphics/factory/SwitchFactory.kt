/*
 * Supplies small objects and callbacks for one app, choosing among view models, clocks, bitmap
 * handling, collections, executors, schedule configurations, message digests and GIF file
 * encoding. Each instance is fixed to one behaviour by the integer `kind` it is built with, and
 * multi-branch methods pick their case from it. The same instance can be handed to any of the
 * interfaces it implements. Methods whose branch does not match their caller's `kind` fall through
 * to a default case instead of failing. Apart from the stored context and the shared singleton, no
 * state is kept between calls.
 */
package app.graphics.factory

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.J

import app.holder.LoginViewModel
import app.camera.SettingsViewModel
import app.mypage.handlers.MyPageViewModel
import app.notification.NotificationViewModel
import permissions.PermissionsViewModel

import bitmaps.BitmapStore
import bytes.ByteBufferFiles
import channel.ChannelFactory
import channel.ChannelRequest
import channel.ChannelSession
import channel.ChannelUrl
import channel.StreamChannelSession
import com.bumptech.glide.b_2
import com.bumptech.glide.g_2
import decode.ByteBufferMediaSource
import decode.DecodeListener
import decode.RetrieverInitializer
import dependency.DependencyAccessor
import encoding.DataEncoder
import com.bumptech.glide.load.Options
import encoding.ResourceEncoder
import engine.PooledEntry
import engine.ResourceHolder
import events.StateListener
import execution.SafeExecutor
import gif.GifFrameLoader
import gif.GifImage
import keys.DigestHolder
import androidx.lifecycle.viewmodel.CreationExtras
import priority.Priority
import requestmanager.FactoryHook
import requestmanager.LifecycleSource
import requestmanager.ManagerFactory
import scheduler.ScheduleConfig
import scheduler.ScheduleEntry
import scheduler.ScheduleFlag
import shutdown.ShutdownListener
import support.ViewModelFactoryArgs
import timing.Clock

import java.io.File
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeSet
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors

// One class serving many small factory and callback interfaces; `kind` selects the behaviour.
class SwitchFactory(val kind: Int) : DataEncoder, J, StateListener, BitmapStore,
    DependencyAccessor, ChannelFactory, DecodeListener, RetrieverInitializer, Clock, ResourceEncoder,
    ManagerFactory, ShutdownListener {

    /**
     * The transport's creation-context factory: the application context and its two clocks.
     */
    var context: Context? = null

    /**
     * Builds a kind-0 instance and keeps the context, so kind-specific methods on it take their
     * default branches.
     */
    constructor(context: Context, wallClock: Any, monotonicClock: Any) : this(0) {
        this.context = context
    }

    companion object {
        private var instance: SwitchFactory? = null

        /**
         * The kind-1 instance is created lazily on the first call and the same object is returned
         * on every later call.
         */
        @JvmStatic fun getInstance(): SwitchFactory {
            if (instance == null) instance = SwitchFactory(1)
            return instance!!
        }
    }

    /**
     * Elapsed time since boot in milliseconds, including deep sleep, so it keeps rising when the
     * wall clock is changed.
     */
    override fun getTime(): Long {
        return SystemClock.elapsedRealtime()
    }

    override fun build(request: ChannelRequest): ChannelSession {
        return StreamChannelSession(request.create(ChannelUrl::class.java, InputStream::class.java), 1)
    }

    /**
     * The requested class is ignored; only `kind` decides the view model, and every kind not
     * listed here, including 0 and 1, gets a PermissionsViewModel.
     */
    override fun c(modelClass: java.lang.Class<*>): ViewModel {
        return when (kind) {
            19 -> NotificationViewModel()
            15 -> SettingsViewModel()
            4 -> LoginViewModel()
            17 -> MyPageViewModel()
            else -> PermissionsViewModel()
        }
    }

    override fun trimMemory(level: Int) {}

    /**
     * Creation extras are dropped and the choice is left entirely to c.
     */
    override fun e(modelClass: java.lang.Class<*>, extras: CreationExtras): ViewModel {
        return c(modelClass)
    }

    /**
     * Kind 13 expects a ByteBuffer source; every other kind expects a ParcelFileDescriptor, so a
     * source of the other type fails with a ClassCastException.
     */
    override fun initializeRetriever(retriever: MediaMetadataRetriever, source: Any) {
        when (kind) {
            13 -> retriever.setDataSource(ByteBufferMediaSource(source as ByteBuffer))
            else -> retriever.setDataSource((source as ParcelFileDescriptor).fileDescriptor)
        }
    }

    override fun updateDiskCacheKey(bs: ByteArray, value: Any, digest: MessageDigest) {}

    /**
     * Kind 8 returns a single-thread executor wrapped in SafeExecutor; every other kind builds a
     * fresh schedule configuration on each call.
     */
    override fun get(): Any {
        when (kind) {
            8 -> {
                val executor =
                    Executors.newSingleThreadExecutor()
                return SafeExecutor(0, executor)
            }
            else -> {
                val args = ViewModelFactoryArgs(16)
                val factors =
                    java.util.HashMap<Priority, ScheduleEntry>()

                if (Collections.emptySet<ScheduleFlag>() == null) {
                    throw NullPointerException("Null flags")
                }
                // 60 * 24 * 60 * 1000 is 86,400,000 ms, one day; it fits in Int before toLong,
                // since the Int limit is about 2,147,000,000.
                factors[Priority.DEFAULT] = ScheduleEntry(
                    30000L, (60 * 24 * 60 * 1000).toLong(),
                    Collections.emptySet()
                )

                if (Collections.emptySet<ScheduleFlag>() == null) {
                    throw NullPointerException("Null flags")
                }
                factors[Priority.HIGHEST] = ScheduleEntry(
                    1000, 60L * 24 * 60 * 1000,
                    Collections.emptySet<ScheduleFlag>()
                )

                if (Collections.emptySet<ScheduleFlag>() == null) {
                    throw NullPointerException("Null flags")
                }
                // Only the VERY_LOW entry carries a flag, DEVICE_IDLE, with both of its durations
                // set to one day.
                val idleFlags = java.util.HashSet<ScheduleFlag>(
                    Arrays.asList<ScheduleFlag>(
                        ScheduleFlag.DEVICE_IDLE
                    )
                )
                val flags = Collections.unmodifiableSet(idleFlags)
                if (flags == null) {
                    throw NullPointerException("Null flags")
                }
                factors[Priority.VERY_LOW] = ScheduleEntry(
                    60L * 24 * 60 * 1000, 60L * 24 * 60 * 1000,
                    flags
                )

                // Three priorities are configured, so this throws whenever Priority declares more
                // than three constants; each added constant needs its own entry above.
                if (factors.keys.size < Priority.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }

                HashMap<Any, Any>()
                return ScheduleConfig(
                    args,
                    factors
                )
            }
        }
    }

    /**
     * Returns 1 for every set of options.
     */
    override fun getEncodeStrategy(options: Options): Int {
        return 1
    }

    /**
     * No pooling is done: both obtain methods allocate a new bitmap of the requested size and
     * config.
     */
    override fun obtain(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun onDecodeComplete(pool: BitmapStore, bitmap: Bitmap) {}

    override fun obtainDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    /**
     * The bitmap is recycled at once, so callers must not draw or read it after releasing it.
     */
    override fun release(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun clearMemory() {}

    override fun createRequestManager(
        builder: b_2,
        cache: LifecycleSource,
        hook: FactoryHook,
        context: Context
    ): g_2 {
        return g_2(
            builder, cache, hook, context
        )
    }

    /**
     * Kinds 26, 27 and 28 give a concurrent, insertion-ordered or sorted container; any other kind
     * gets an empty ArrayDeque.
     */
    override fun construct(): Any {
            when (kind){
                26 -> return ConcurrentHashMap<Any, Any>()
                28 -> return TreeSet<Any>()
                27 -> return LinkedHashMap<Any,Any>()
            }
            return ArrayDeque<Any>()
    }

    override fun onObtainBounds() {}

    override fun encode(
        value: Any,
        file: File,
        options: Options
    ): Boolean {
        // Unchecked casts: a value that is not a ResourceHolder holding a GifImage throws
        // ClassCastException, which is not caught below.
        val resource = value as ResourceHolder
        val drawable = resource.get() as GifImage
        var isSuccess = false
        try {
            val drawableState = drawable.state
            val channel = drawableState.loader
            val loader: GifFrameLoader = channel as GifFrameLoader
            val decoder = loader.decoder
            val frameSource = decoder.data
            // A read-only view shares the decoder's bytes but has its own position, so writing the
            // file does not move the decoder's buffer.
            val byteBuffer = frameSource.asReadOnlyBuffer()
            ByteBufferFiles.toFile(byteBuffer, file)
            isSuccess = true
        } catch (e:IOException) {
            // Only IOException is handled; it is logged if WARN logging is enabled for the tag,
            // and the method returns false.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
        }
        return isSuccess
    }

    /**
     * Kind 6 yields an empty PooledEntry; every other kind gets a new SHA-256 digest, and a
     * missing algorithm is rethrown as an unchecked exception.
     */
    override fun create(): Any {
        when (kind){
            6 -> return PooledEntry()
        }
        try {
            return DigestHolder(MessageDigest.getInstance("SHA-256"))
        } catch (e: NoSuchAlgorithmException) {
            throw java.lang.RuntimeException(e)
        }
    }
}
