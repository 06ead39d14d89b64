/*
 * One class takes on many unrelated callback and factory roles, and its behaviour depends on an
 * integer kind and an untyped value fixed at construction. Each overridden method casts value to
 * the type its role expects, so a wrapper only works through the interface that matches how it was
 * built; any other call fails with ClassCastException. Some methods branch on kind
 * (createModelLoader, onComplete, get, requestPermissions, toString), while others ignore it. The
 * secondary constructors and the companion factory choose the kind and build the value, such as a
 * ContentInfo builder, a metadata bundle or a set.
 */
package app.util

import androidx.core.view.ViewCompat
import android.content.ClipData
import android.content.ClipDescription
import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import app.action.ActionCallback
import app.compat.ContentInfoHelper
import androidx.core.app.ActivityCompat
import app.contentinfo.PlatformContentInfo
import app.datastore.ChannelHolder
import app.datastore.DataStoreContract
import app.dialog.EventListener
import com.bumptech.glide.load.Options
import app.encoder.FileEncoder
import app.engine.JobListener
import app.engine.ModelSet
import app.executor.TaskExecutor
import app.factory.ShutdownListener
import app.fetcher.AssetFetcher
import app.fetcher.Fetcher
import app.fetcher.UriFetcher
import app.graphics.factory.SwitchFactory
import app.guard.GuardedBlock
import app.holder.ContentHolder
import app.inject.ValueProvider
import app.inputcontent.PlatformInputContent
import app.jobs.ComponentHolder
import app.loader.AssetFetcherFactory
import app.loader.DataLoader
import app.loader.LoaderCache
import app.loader.LoaderFactory
import app.loader.MultiLoaderFactory
import app.loader.ResourceDataLoader
import app.loader.UriDataLoader
import app.loader.UriFetcherFactory
import app.modelloader.CachingDataLoader
import androidx.core.util.ObjectsCompat
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.popup.TypeCallback
import app.popup.TypeSelectListener
import app.screen.ScreenCallback
import app.signup.SignUpPresenterHolder
import app.source.ValueSource
import app.tasks.CompleteListener
import app.tasks.PendingTask
import app.viewcompat.ContentInfoBuilder
import app.viewcompat.ContentPayload
import androidx.core.view.WindowInsetsCompat
import app.viewcompat.InsetsListener
import app.common.MergedHolder
import com.google.android.material.appbar.AppBarLayout
import com.valdaza.belvaro.newUtils.permission.PermissionActivity
import com.valdaza.belvaro.view.qnadetail.QnaDetailActivity
import com.valdaza.belvaro.view.signup.SignUpActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.HashSet
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.flow.Flow

class MultiTypeWrapper(
    @JvmField val kind: Int,
    @JvmField var value: Any?
) : InsetsListener, TypeCallback, TypeSelectListener, ValueSource, CompleteListener, GuardedBlock, LoaderFactory,
    AssetFetcherFactory, FileEncoder, UriFetcherFactory, ContentInfoBuilder, ValueProvider, ScreenCallback,
    ActionCallback, DataStoreContract {

    private fun noop(i: Int) {}

    /**
     * Delegates to the ChannelHolder's update and hands each current value to transform; whatever
     * update returns is returned unchanged.
     */
    override suspend fun collect(transform: suspend (Any?) -> Any?): Any? {
        return (value as ChannelHolder).update { transform(it) }
    }

    override fun createModelLoader(w: MultiLoaderFactory): DataLoader {
        // Kind 11 builds a ResourceDataLoader over an AssetManager with this wrapper as its
        // fetcher factory. Kind 13 asks w for a Uri-to-ParcelFileDescriptor loader and pairs it
        // with the Resources. Kind 15 builds a UriDataLoader backed by this wrapper. Any other
        // kind treats value as a nested wrapper and passes it to CachingDataLoader.
        return when (kind) {
            11 -> {
                val manager = value as AssetManager
                ResourceDataLoader(manager, 0, this)
            }
            13 -> {
                val loader = w.build(Uri::class.java, ParcelFileDescriptor::class.java)
                val resources = value as Resources
                ResourceDataLoader(resources, loader)
            }
            15 -> UriDataLoader(this)
            else -> CachingDataLoader(value as MultiTypeWrapper)
        }
    }

    /**
     * Ignores kind and value; the fetcher gets only the manager and path passed in, plus the fixed
     * argument 1.
     */
    override fun openAssetFetcher(manager: AssetManager, s: String): Fetcher {
        return AssetFetcher(manager, s, 1)
    }

    /**
     * value must be the platform ContentInfo.Builder set by the ClipData constructor (kind 19),
     * and build() runs again on each call.
     */
    override fun buildContentInfo(): ContentPayload {
        return ContentPayload(PlatformContentInfo((value as ContentInfo.Builder).build()))
    }

    override fun onComplete(g: PendingTask) {
        // Kind 8 stores a successful task's String result as the sign-up presenter's device token,
        // and only logs a warning on failure. Every other kind counts down a CountDownLatch
        // whether or not the task succeeded, so a waiting thread is released even after an error.
        when (kind) {
            8 -> {
                if (!g.isSuccessful()) {
                    Log.w("getDeviceToken", "Fetching FCM registration token failed", g.getException())
                } else {
                    val s = g.getResult() as String
                    val presenter = value as SignUpPresenterHolder
                    presenter.deviceToken = s
                    Log.w("SignUpPresenter", "=====>deviceToken received")
                }
            }
            else -> {
                (value as CountDownLatch).countDown()
            }
        }
    }

    fun snapshot(): Set<Any?> {
        // Locking on the set itself keeps the wrapper from being created while other code
        // synchronized on the same set runs. The returned view is read-only but still backed by
        // the live set, so later changes show through it.
        synchronized(value as HashSet<*>) {
            return Collections.unmodifiableSet<Any?>(value as HashSet<Any?>)
        }
    }

    override fun applyInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val appBar = value as AppBarLayout
        // The insets are kept only when the app bar fits system windows; otherwise null is what
        // gets compared and assigned.
        val applied = if (ViewCompat.getFitsSystemWindows(appBar)) insets else null
        // ObjectsCompat.equals treats two nulls as equal, so repeating the same insets causes no
        // relayout. Drawing is enabled only when a status bar foreground exists and the top inset
        // is positive.
        if (!ObjectsCompat.equals(appBar.q, applied)) {
            appBar.q = applied
            appBar.setWillNotDraw(
                !(appBar.statusBarForeground != null && appBar.getTopInset() > 0)
            )
            appBar.requestLayout()
        }
        // The incoming insets are returned unconsumed even when null was assigned, so later
        // listeners still receive them.
        return insets
    }

    override fun get(): Any? {
        return when (kind) {
            // Kind 9 reads a Context from a nested wrapper and builds a new SwitchFactory on every
            // call; other kinds return value as it is.
            9 -> {
                val context = (value as MultiTypeWrapper).value as Context
                SwitchFactory(context, ShutdownListener(16), EventListener(16))
            }
            else -> value
        }
    }

    /**
     * Reads the same ChannelHolder that collect updates.
     */
    override fun getData(): Flow<Any?> {
        return (value as ChannelHolder).state
    }

    override fun requireType(i: Int) {}

    /**
     * setExtras, setLinkUri and setFlags all change the builder that buildContentInfo builds from,
     * so they only affect payloads built after them.
     */
    override fun setExtras(bundle: Bundle) {
        ContentInfoHelper.setExtras(value as ContentInfo.Builder, bundle)
    }

    override fun setLinkUri(uri: Uri) {
        ContentInfoHelper.setLinkUri(value as ContentInfo.Builder, uri)
    }

    override fun openInputStream(uri: Uri): Fetcher {
        return UriFetcher(1, uri, value as ContentResolver)
    }

    override fun requestPermissions(i: Int) {
        when (kind) {
            // Kind 5 sets the sign-up presenter's male flag to true and requests nothing; neither
            // branch reads the Int argument.
            5 -> (value as SignUpActivity).signUpPresenter.setMale(true)
            else -> {
                // Below SDK 33 three permissions are requested; from 33 on, POST_NOTIFICATIONS is
                // added, because that runtime permission exists only from that level.
                val permissions = if (Build.VERSION.SDK_INT < 33) {
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION"
                    )
                } else {
                    arrayOf(
                        "android.permission.CAMERA",
                        "android.permission.ACCESS_FINE_LOCATION",
                        "android.permission.ACCESS_COARSE_LOCATION",
                        "android.permission.POST_NOTIFICATIONS"
                    )
                }
                val activity = value as PermissionActivity
                ActivityCompat.requestPermissions(activity, permissions, 80000)
            }
        }
    }

    override fun setFlags(i: Int) {
        ContentInfoHelper.setFlags(value as ContentInfo.Builder, i)
    }

    fun getSessionsEnabled(): Boolean? {
        val bundle = value as Bundle
        // Returning null when the key is absent lets callers tell an unset value from false; with
        // the metadata constructor, an app with no metadata gets Bundle.EMPTY and therefore null.
        return if (bundle.containsKey("firebase_sessions_enabled")) {
            bundle.getBoolean("firebase_sessions_enabled")
        } else {
            null
        }
    }

    /**
     * value is a MergedHolder whose first element is itself a wrapper around the QnaDetailActivity
     * to finish.
     */
    override fun finishActivity() {
        (((value as MergedHolder).first as MultiTypeWrapper).value as QnaDetailActivity).finish()
    }

    /**
     * Copies the stream into the file through a 65536-byte buffer borrowed from the ArrayPool, and
     * returns true only if every read and write and the first close succeed.
     */
    override fun writeStreamToFile(data: Any?, file: File, options: Options): Boolean {
        val stream = data as InputStream
        val pool = value as ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var os: OutputStream? = null
        try {
            os = FileOutputStream(file)
            // read returns -1 at the end of the stream, and each read of n bytes writes exactly n;
            // for example, a 100000-byte stream read in full chunks is written as 65536 and then
            // 34464 bytes.
            while (true) {
                val n = stream.read(buffer)
                if (n == -1) break
                os.write(buffer, 0, n)
            }
            // Closing inside the try makes a close failure count as a failure; the second close in
            // finally has no effect on an already closed FileOutputStream.
            os.close()
            success = true
        } catch (e: IOException) {
            // Failures are logged only when debug logging is enabled for the tag, and success
            // stays false.
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                // Closing failures are ignored.
            }
            // The buffer goes back to the pool on every path, failure included.
            pool.put(buffer)
        }
        return success
    }

    override fun buildModels(): Any {
        // Each holder field is cast as it is copied into the ModelSet, so a field of the wrong
        // type fails here rather than later.
        val holder = value as ComponentHolder
        return ModelSet(
            holder.diskCacheExecutor as TaskExecutor,
            holder.sourceExecutor as TaskExecutor,
            holder.sourceUnlimitedExecutor as TaskExecutor,
            holder.animationExecutor as TaskExecutor,
            holder.jobListener as JobListener,
            holder.resourceListener as JobListener,
            holder.pool as ContentHolder
        )
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 25 appends value, labelled as the fragment, to the default identity
            // string.
            25 -> super.toString() + "{fragment=" + value + "}"
            else -> super.toString()
        }
    }

    /**
     * Builds a wrapper of the given kind with a null value.
     */
    constructor(kind: Int, flag: Boolean) : this(kind, null)

    /**
     * Kind 27 wraps the app's manifest metadata bundle, or Bundle.EMPTY when there is none;
     * getSessionsEnabled reads this bundle.
     */
    constructor(context: Context) : this(
        27,
        context.packageManager.getApplicationInfo(context.packageName, 128).metaData ?: Bundle.EMPTY
    )

    constructor(kind: Int) : this(
        kind,
        when (kind) {
            12 -> LoaderCache(500L)
            16 -> MultiTypeWrapper(12)
            else -> HashSet<Any?>()
        }
    )

    constructor(contentUri: Uri, description: ClipDescription, linkUri: Uri) : this(
        21,
        if (Build.VERSION.SDK_INT >= 25) {
            PlatformInputContent(contentUri, description, linkUri)
        } else {
            ContentHolder(contentUri, description, linkUri, 14)
        }
    )

    /**
     * Kind 19 holds the builder that the ContentInfo setters change and that buildContentInfo
     * builds.
     */
    constructor(clip: ClipData, source: Int) : this(19, ContentInfoHelper.createBuilder(clip, source))

    companion object {
        // Volatile makes a write from one thread visible to later reads on other threads without
        // locking.
        @JvmField
        @Volatile
        var cachedInstance: MultiTypeWrapper? = null

        @JvmStatic
        fun obtainCollectionItemInfo(
            rowIndex: Int,
            rowSpan: Int,
            columnIndex: Int,
            columnSpan: Int,
            selected: Boolean
        ): MultiTypeWrapper {
            // Kind 20 wraps a CollectionItemInfo whose heading flag is always false; the row and
            // column indices and spans are passed through unchecked.
            return MultiTypeWrapper(
                20,
                AccessibilityNodeInfo.CollectionItemInfo.obtain(rowIndex, rowSpan, columnIndex, columnSpan, false, selected)
            )
        }
    }
}
