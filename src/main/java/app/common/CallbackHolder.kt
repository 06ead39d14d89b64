/*
 * Lets one object stand in for many callback interfaces. Each constructor fixes kind and target,
 * and each interface method casts target to the type it needs. Event batches go from
 * dispatchEvents through getOrCreateSession into a map from SessionKey to EventSession, and every
 * session method locks on the holder itself. The builder pool locks on its own deque instead.
 * Retrofit replies, permission results, typeface loads and loader requests each act on whatever
 * target holds. Calling a method whose cast does not match target throws ClassCastException.
 */
package app.common

import com.facebook.FacebookSdk
import androidx.activity.result.ActivityResultCallback
import app.action.ActionRunnable
import app.activity.ActivityHolder
import app.component.ComponentRegistry
import app.binding.PermissionFragmentBinding
import app.callbacks.ApiCallbackTask
import app.config.ConfigHolder
import util.DetectResultPoster
import app.dialog.EventListener
import app.fetch.AssetFetcher
import app.fetch.DataFetcher
import app.fetch.UriFetcher
import app.format.Formatter
import app.fragment.FactoryHook
import app.fragment.HostFragment
import app.functions.ExceptionHandler
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.holder.ActivityAction
import app.inject.DependencyAccessor
import app.install.InstallId
import app.json.JsonConfig
import app.json.JsonWriter
import app.listeners.ListenerHost
import app.loader.AssetDataFetcher
import app.loader.AssetOpener
import app.loader.ChannelFactory
import app.loader.ChannelRequest
import app.loader.ChannelSession
import app.loader.DefaultDataFetcher
import app.loader.ResultListener
import app.owner.StoreOwner
import app.params.Parameter
import app.permission.PermissionCallback
import app.pool.PooledBuilder
import app.shutdown.ShutdownListener
import app.state.StateListener
import app.storage.SessionStoreProvider
import app.store.StoreHolder
import app.tasks.DialogBinding
import app.text.TextViewHolder
import app.transport.EventTransport
import app.typeface.TypefaceCallback
import dialogs.DialogHolder
import app.util2.Event
import app.util2.EventBatch
import app.util2.EventSession
import app.util2.SessionKey
import app.util.MultiTypeWrapper
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.AssetManager
import android.graphics.Typeface
import android.net.Uri
import android.util.Log
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.E_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.H_2
import com.google.gson.JsonIOException
import com.valdaza.belvaro.R
import com.valdaza.belvaro.responseVO.BaseResponseVO
import com.valdaza.belvaro.view.userinfo.UserInfoActivity
import com.valdaza.belvaro.view.writeqna.WriteQnaActivity
import datastore.Lifecycle
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.io.IOException
import java.io.StringWriter
import java.lang.reflect.ParameterizedType
import java.util.ArrayDeque
import java.util.EnumSet
import java.util.HashMap
import java.util.concurrent.CopyOnWriteArrayList

// Shared callback; which role it plays depends on kind and on what target holds
class CallbackHolder : StateListener, EventListener, ChannelFactory, ResultListener, Callback<Any?>, AssetOpener,
    TypefaceCallback, DependencyAccessor, Formatter, FactoryHook, PermissionCallback, Lifecycle,
    ShutdownListener, ActivityResultCallback<Any?>, app.dialog.OptionListener {

    /**
     * Only createLoader and toString read kind after construction; the other methods depend on the
     * type of target alone.
     */
    val kind: Int
    /**
     * Public and mutable, so anything assigned later must still satisfy the casts of the methods
     * that will be called on this holder.
     */
    @JvmField var target: Any? = null

    /**
     * Returns target itself, so a read sees any later reassignment of target.
     */
    val viewBinding: Any?
        get() = target

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * Uses the same monitor as the other session methods, so a batch is merged while no other
     * thread reads or grows the session map.
     */
    @Synchronized
    fun dispatchEvents(batch: EventBatch) {
        // A batch that CrashShieldHandler has flagged is never read, and entries stays null.
        val isBlocked = CrashShieldHandler.isObjectCrashing(batch)
        var entries: Set<Map.Entry<SessionKey, List<Event>>>? = null
        if (!isBlocked) {
            // A throw while reading the events goes to CrashShieldHandler instead of propagating,
            // which also leaves entries null.
            try {
                entries = batch.events.entries
            } catch (e: Throwable) {
                CrashShieldHandler.handleThrowable(e, batch)
            }
        }
        // A null entries set ends the method, so a flagged or failing batch adds nothing; a batch
        // whose two keys hold three and one events appends four events across two sessions.
        for ((key, eventList) in entries ?: return) {
            // If no session can be created for a key, that key's events are skipped.
            val eventSession = getOrCreateSession(key)
            if (eventSession != null) {
                for (it in eventList) {
                    eventSession.add(it)
                }
            }
        }
    }


    /**
     * Fixes kind at 5 and stores only the TextView; the layout argument is not kept.
     */
    constructor(layout: ConstraintLayout, textView: TextView) {
        kind = 5
        target = textView
    }

    /**
     * target keeps its default of null here.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    /**
     * Kind 11 needs target to be an AssetManager and builds an AssetDataFetcher with 0 and this
     * holder; every other kind returns a DefaultDataFetcher around this holder. The request is not
     * read.
     */
    override fun createLoader(request: ChannelRequest?): ChannelSession? = when (kind) {
        11 -> AssetDataFetcher((target as AssetManager), 0, this)
        else -> DefaultDataFetcher(this)
    }

    /**
     * Ignores target and builds an AssetFetcher for the given manager and path, with 0 as its last
     * argument.
     */
    override fun openAsset(asset: AssetManager, path: String?): DataFetcher {
        return AssetFetcher(asset, path, 0)
    }

    /**
     * Returns whatever the ExceptionHandler in target gives for the exception; the kind-23
     * constructor sets target this way.
     */
    override fun handleCorruption(exception: CorruptionException): Any? = (target as ExceptionHandler).invoke(exception)

    /**
     * Only the config becomes target; the parameter is not stored.
     */
    constructor(config: ConfigHolder, parameter: Parameter) {
        kind = 25
        target = config
    }


    /**
     * target becomes an empty CopyOnWriteArrayList; the host argument is not kept.
     */
    constructor(host: ListenerHost) {
        kind = 16
        target = CopyOnWriteArrayList<Any>()
        HashMap<Any, Any>()
    }

    /**
     * Writes src as JSON through a JsonWriter set up from the four fields of the JsonConfig in
     * target. The StringWriter exists before the try, so if an IOException occurs, the text
     * written so far is still returned. The result is never null, even though the return type
     * allows it.
     */
    fun serialize(src: Any?): String? {
        var skStringWriter = StringWriter()

        try {
            val config = target as JsonConfig
            val jsonWriter = JsonWriter(skStringWriter, config.first, config.second, config.third, config.fourth)
            jsonWriter.write(src)
            jsonWriter.finish()
            // Flushing last pushes any pending output into the StringWriter before toString reads
            // it.
            jsonWriter.writer.flush()
        } catch (e: IOException) {
        }

        return skStringWriter.toString()
    }

    constructor(handler: ExceptionHandler) {
        kind = 23
        target = handler
    }

    /**
     * Turns a map of permission name to granted flag into the arrays
     * Fragment.onRequestPermissionsResult takes. Keys and values come from the same map in the
     * same order, so each permission lines up with its result; {a=true, b=false} yields
     * [PERMISSION_GRANTED, PERMISSION_DENIED].
     */
    override fun onActivityResult(activityResult: Any?) {
        val result = activityResult as Map<String, Boolean>
        val permissions = result.keys.map { it }.toTypedArray()
        val grantResults = ArrayList(result.values)
        val finalResults = IntArray(grantResults.size) { index ->
            if (grantResults[index]) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        val manager = target as H_2
        // pollFirst removes the entry from w, so each delivered result uses up one entry; an empty
        // w only logs a warning.
        val fragment = manager.w.pollFirst() as E_2?
        if (fragment == null) {
            Log.w("FragmentManager", "No permissions were requested for $this")
            return
        }
        val who = fragment.k
        // The entry's k value is looked up through the PermissionFragmentBinding in c; an unknown
        // value logs and drops the result.
        val found = (manager.c as PermissionFragmentBinding).findFragment(who)
        if (found == null) {
            Log.w("FragmentManager", "Permission request result delivered for unknown Fragment $who")
            return
        }
        (found as Fragment).onRequestPermissionsResult(fragment.l, permissions, finalResults)
    }

    /**
     * Reads without creating and returns null for an unknown key; needs target to be the HashMap
     * that the kind-29 constructor creates.
     */
    @Synchronized
    fun getSession(key: SessionKey): EventSession? = ((target as HashMap<SessionKey, EventSession>).get(key))

    /**
     * Builds a new EventTransport on each call from the Context inside the MultiTypeWrapper in
     * target; nothing is cached.
     */
    override fun get(): Any {
        val context = (target as MultiTypeWrapper).value as Context
        return EventTransport(EventTransport.VERSION, context, "com.google.android.datatransport.events")
    }

    @Synchronized
    fun countEvents(): Int {
        // Sums eventCount over all sessions: an empty map gives 0, and sessions holding 3 and 5
        // events give 8.
        return (target as HashMap<SessionKey, EventSession>).values.sumOf { i -> i.eventCount() }
    }

    @Synchronized
    fun getOrCreateSession(key: SessionKey): EventSession? {
        val sessionRepo = target as HashMap<SessionKey, EventSession>

        var eventSession = sessionRepo[key]

        if (eventSession == null) {
            val globalContext = FacebookSdk.getApplicationContext()
            val sessionStore = SessionStoreProvider.load(globalContext)
            if (sessionStore != null) {
                // A new session pairs the loaded store with the InstallId of the same application
                // context.
                eventSession = EventSession(sessionStore, InstallId.of(globalContext))
            }
        }

        if (eventSession == null) {
            return null
        }

        // Caches a new session so later calls with the same key reuse it; writing back an existing
        // one changes nothing.
        sessionRepo[key] = eventSession

        return eventSession
    }

    @Synchronized
    fun getSessionKeys(): Set<SessionKey> = (target as HashMap<SessionKey, EventSession>).keys


    /**
     * Marks the holder's typefaceConfig as resolved when one is present. It refreshes only when a
     * different Typeface instance arrives, so a repeat delivery of the same instance causes no
     * refresh.
     */
    override fun onTypefaceLoaded(x: Typeface) {
        val t = target as TextViewHolder
        val textViewHolder = t.typefaceConfig
        if (textViewHolder != null) {
            textViewHolder.resolved = true
        }
        if (t.typeface !== x) {
            t.typeface = x
            t.refresh(false)
        }
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 29 gets an empty HashMap for the session methods; every other kind gets an
        // ArrayDeque, which the builder methods use as a pool.
        when (kind) {
            29 -> target = HashMap<Any, Any>()
            else -> target = ArrayDeque<Any>()
        }
    }

    /**
     * Needs target to be a ContentResolver, and passes 1 as the UriFetcher's last argument.
     */
    override fun openUri(uri: Uri?): DataFetcher = UriFetcher(target as ContentResolver, uri, 1)

    /**
     * Reuses a queued builder when there is one and otherwise allocates a new one; acquire and
     * release both lock on the deque, so they stay consistent across threads.
     */
    fun acquireBuilder(): PooledBuilder {
        val builderPool = target as ArrayDeque<PooledBuilder>
        synchronized(builderPool) {
            return builderPool.poll() ?: PooledBuilder()
        }
    }

    fun releaseBuilder(builder: PooledBuilder) {
        val builderPool = target as ArrayDeque<PooledBuilder>
        synchronized(builderPool) {
            // Keeps at most 10 builders; a builder released while 10 are held is not kept.
            if (builderPool.size < 10) {
                builderPool.offer(builder)
            }
        }
    }

    /**
     * Builds an empty EnumSet for the first type argument of the ParameterizedType in target; for
     * EnumSet<Color> that is Color. A raw type, or a first argument that is not a Class such as a
     * wildcard, throws JsonIOException.
     */
    override fun createEnumSet(): Any? {
        if (target !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + target.toString())
        }
        val elementType = (target as ParameterizedType).actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + target.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    /**
     * Closes the shared dialog first, then shows the network failure text using the context of the
     * ActivityHolder reached through target's host.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        DialogHolder.currentDialog?.let {
            it.dismiss()
            DialogHolder.currentDialog = null
        }
        val context = ((target as DetectResultPoster).host as ActivityHolder).context
        DialogHolder.showMessage(context, context.getString(R.string.requset_network_fail))
    }

    /**
     * Closes the shared dialog, then picks one outcome. With no body, it shows the formatted error
     * code. Code 200 sets RESULT_OK on WriteQnaActivity and shows the success dialog with an
     * ActionRunnable of kind 14. Code 403 shows resultMsg in a ComponentRegistry dialog with an
     * ActivityAction as negative listener. Any other code shows resultMsg.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        DialogHolder.currentDialog?.let {
            it.dismiss()
            DialogHolder.currentDialog = null
        }
        // A 500 reply with no body fills request_error_code with 500 and 0.
        if (response.body() == null) {
            val context = ((target as DetectResultPoster).host as ActivityHolder).context
            DialogHolder.showMessage(
                context,
                String.format(
                    context.resources.getString(R.string.request_error_code),
                    response.code(),
                    0
                )
            )
            return
        }
        // The body must be a BaseResponseVO here, or the cast throws.
        val resultCode = ((response.body() as BaseResponseVO).resultCode)

        if (response.body() != null && resultCode == 200) {
            (((target as DetectResultPoster).host as ActivityHolder)
                .owner.host as WriteQnaActivity).setResult(Activity.RESULT_OK)
            DialogHolder.showMessageWithAction(
                ((target as DetectResultPoster).host as ActivityHolder).context,
                ((target as DetectResultPoster).host as ActivityHolder).context
                    .getString(R.string.write_qna_success),
                ((target as DetectResultPoster).host as ActivityHolder).context
                    .getString(R.string.write_qna_success_detail),
                ActionRunnable(14, this)
            )
        } else if (response.body() != null && resultCode == 403) {
            val builder = ComponentRegistry(
                ((target as DetectResultPoster).host as ActivityHolder).context
            )
            builder.setMessage(((response.body() as BaseResponseVO).resultMsg))
            builder.setNegativeListener(
                ActivityAction(1, this)
            )
            builder.show()
        } else if (response.body() != null) {
            DialogHolder.showMessage(
                ((target as DetectResultPoster).host as ActivityHolder).context,
                ((response.body() as BaseResponseVO).resultMsg)
            )
        } else {
            DialogHolder.showMessage(
                ((target as DetectResultPoster).host as ActivityHolder).context,
                String.format(
                    ((target as DetectResultPoster).host as ActivityHolder).context
                        .resources.getString(R.string.request_error_code),
                    response.code(),
                    0
                )
            )
        }

    }

    /**
     * Needs target to be a DialogBinding whose second field is a UserInfoActivity; beforeFinish
     * runs before finish.
     */
    override fun closeUserInfo() {
        val binding = target as DialogBinding
        (binding.second as UserInfoActivity).beforeFinish()
        (binding.second as UserInfoActivity).finish()
    }

    /**
     * Kind 18: the navigation menu's options dialog picked a guide; the menu shows it.
     */
    override fun onOptionSelected(mode: Int) {
        (target as com.valdaza.belvaro.newView.navigationMenu.NavigationMenuActivity).showModeDialog(mode)
    }

    /**
     * Kind 20 appends the HostFragment in target to the default text; every other kind returns the
     * default.
     */
    override fun toString(): String {
        return when (kind) {
            20 -> "${super.toString()}{fragment=${(target as HostFragment)}}"
            else -> super.toString()
        }
    }

    /**
     * Casts the ApiCallbackTask's owner to StoreOwner and its binding to
     * PermissionFragmentBinding, and builds a StoreHolder from the two.
     */
    override fun createStore(): Any = StoreHolder((target as ApiCallbackTask).owner as StoreOwner,
        (target as ApiCallbackTask).binding as PermissionFragmentBinding)
}
