/*
 * Gives one class, with one set of untyped slots, several unrelated roles: a dependency-checking
 * view of a component container, a custom dialog builder, a view holder, a font request
 * description, a comma-separated queue kept in shared preferences, a message poster, an event
 * publisher and a job registrar. Each constructor sets `kind` and fills the six slots with values
 * whose types fit one role, and each method casts those slots back to the types it expects. A
 * method called on an instance built by a constructor for another role fails with a
 * ClassCastException at its first cast. The queue, the dialog and the message poster keep state
 * across calls in `pending`, `marker` and `lastTask`.
 */
package app.component

import runner.PostMessageTask

import dialog.DialogHost
import dialog.ViewFactory

import transport.EncodedPayload
import transport.EventDestination
import transport.TransportInternal
import transport.TransportRuntime

import app.tasks.DialogBinding

import remote.ComponentMarker
import remote.JobSpec

import android.content.Context
import android.content.SharedPreferences
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.google.firebase.components.DependencyException
import com.valdaza.belvaro.newView.resultWebView.ResultWebViewActivity

import components.ComponentContainer
import components.ComponentDescriptor
import components.DependencyDescriptor
import components.DependencyKey
import components.DeferredProvider
import components.NoOpSubscriber

import java.util.ArrayDeque
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.concurrent.ScheduledThreadPoolExecutor

import inject.DependencyAccessor
import provider.ProviderHandle
import events.EventBusRegistrar
import encoding.EncodingStrategy
import encoding.EventCallback
import encoding.EventExtras
import encoding.EventRequest
import encoding.PayloadTransformer
import supply.ProviderSource
import fragments.PermissionFragmentBinding
import config.ConfigProvider
import connection.ConnectionStore
import metadata.MetadataStore
import clock.ClockSource
import store.EventStoreFactory
import camera.ResultHolder
import app.common.CallbackHolder
import app.common.ClickListener
import app.common.MessageTask
import crashlytics.tasks.BackgroundTask
import crashlytics.tasks.TransportRuntimeImpl
import alert.AlertDialogParams
import callback.CallbackWrapper
import jobs.JobInfo
import jobs.JobScheduler
import scheduling.ScheduleDecorator
import rpc.RpcChannel

class ComponentRegistry : DependencyAccessor, ComponentContainer, ComponentMarker {

    /**
     * Set once by each constructor: 0 for the scroll and list views, 4 for the dialog, 5 for the
     * font request, 7 for the queue, 8 for the dependency view, or the caller's value in the
     * password-form constructor; only `etPasswordCheck` and `toString` read it.
     */
    val kind: Int
    /**
     * Untyped slots whose meaning depends on the constructor used; `holder` and `key` are fixed
     * after construction, while the three `var` slots are also rewritten by `show` and
     * `postMessage`.
     */
    @JvmField val holder: Any?
    @JvmField val key: Any?
    @JvmField var pending: Any? = null
    @JvmField var marker: Any? = null
    @JvmField var lastTask: Any? = null

    val etCurrentPassword: EditText get() = holder as EditText
    val etNewPassword: EditText get() = key as EditText
    val etPassword: EditText get() = holder as EditText
    /**
     * Picks the slot by kind: an instance built with kind 1 reads `pending` (the constructor's
     * `secondView`), and any other kind reads `holder` (its `input`).
     */
    val etPasswordCheck: EditText get() = (if (kind == 1) pending else holder) as EditText

    constructor(
        layout: LinearLayout?,
        input: EditText?,
        firstView: View?,
        secondView: View?,
        toolbar: Toolbar?,
        titleView: TextView?,
        kind: Int
    ) {
        this.kind = kind
        holder = input
        key = firstView
        pending = secondView
        lastTask = toolbar
        marker = titleView
    }

    constructor(holder: Any?, key: Any?, marker: Any?, pending: Any?, lastTask: Any?, kind: Int) {
        this.kind = kind
        this.holder = holder
        this.key = key
        this.marker = marker
        this.pending = pending
        this.lastTask = lastTask
    }

    constructor(context: Context) {
        kind = 4
        holder = DialogHost(context)
        key = DialogBinding.inflate(LayoutInflater.from(context))
        val params = (holder as DialogHost).params as AlertDialogParams
        // The dialog cannot be dismissed by back or outside taps, and it shows the binding's card
        // view instead of a stock layout.
        params.cancelable = false
        params.view = (key as DialogBinding).cardView
        (key as DialogBinding).negativeButton.visibility = View.GONE
        (key as DialogBinding).positiveButton.visibility = View.GONE
    }

    /**
     * Stores the dependency sets that the accessor methods below check each request against, plus
     * the backing container in `lastTask`, which serves every request that passes.
     */
    constructor(descriptor: ComponentDescriptor, container: ComponentContainer?) {
        kind = 8
        val depsRequired = HashSet<DependencyKey>()
        val setDeps = HashSet<DependencyKey>()
        val asyncDeps = HashSet<DependencyKey>()
        val asyncSetDeps = HashSet<DependencyKey>()
        val deferredDeps = HashSet<DependencyKey>()
        // Sorts the declared dependencies by their type and injection kind
        for (dependency in descriptor.dependencies as Set<DependencyDescriptor>) {
            // Example: `injection` 0 with `type` 2 goes to `asyncSetDeps` (checked by `getSet`),
            // and `injection` 0 with any other type goes to `depsRequired`. A nonzero `injection`
            // with type 2 goes to `setDeps`, `injection` 2 goes to `deferredDeps`, and `injection`
            // 1 with type 0 goes to `asyncDeps`, so `getProvider` accepts it but `getInstance`
            // throws.
            val isDirect = dependency.injection == 0
            val rawKey = dependency.key
            if (isDirect) {
                if (dependency.type == 2) {
                    asyncSetDeps.add(rawKey)
                } else {
                    depsRequired.add(rawKey)
                }
            } else if (dependency.type == 2) {
                setDeps.add(rawKey)
            } else if (dependency.injection == 2) {
                deferredDeps.add(rawKey)
            } else {
                asyncDeps.add(rawKey)
            }
        }
        // Components that publish events may always ask for EventBusRegistrar, even when they do
        // not declare it.
        if (descriptor.publishedEvents.isNotEmpty()) {
            depsRequired.add(DependencyKey.of(EventBusRegistrar::class.java))
        }

        // The sets are wrapped as unmodifiable, so the checks below cannot be widened after
        // construction.
        this.holder = Collections.unmodifiableSet(depsRequired)
        this.key = Collections.unmodifiableSet(asyncDeps)
        this.marker = Collections.unmodifiableSet(deferredDeps)
        this.pending = Collections.unmodifiableSet(asyncSetDeps)
        Collections.unmodifiableSet(setDeps)
        this.lastTask = container
    }

    constructor(
        layout: LinearLayout?,
        scrollView: NestedScrollView?,
        recyclerView: RecyclerView?,
        titleView: TextView?,
        subtitleView: TextView?,
        toolbar: Toolbar?
    ) {
        kind = 0
        holder = scrollView
        key = recyclerView
        marker = titleView
        pending = subtitleView
        lastTask = toolbar
    }

    /**
     * Keeps the four font request fields; `toString` formats them when kind is 5.
     */
    constructor(authority: String, packageName: String?, query: String?, certificates: List<*>) {
        kind = 5
        holder = authority
        key = packageName
        marker = query
        pending = certificates
        // Builds an identifier such as "a-b-c" from authority "a", package "b" and query "c"; a
        // null part is appended as the text "null".
        lastTask = StringBuilder(authority).append("-").append(packageName).append("-").append(query).toString()
    }

    /**
     * Only sets up an empty in-memory queue; `loadQueue` fills it from the preferences under the
     * key and separator stored here.
     */
    constructor(preferences: SharedPreferences?, executor: ScheduledThreadPoolExecutor?) {
        kind = 7
        pending = ArrayDeque<String>()
        holder = preferences
        key = "topic_operation_queue"
        marker = ","
        lastTask = executor
    }

    /**
     * Every accessor below follows the same rule: a key not declared in the matching set throws
     * DependencyException before the backing container is consulted.
     */
    override fun getProvider(dependencyKey: DependencyKey?): ProviderHandle? {
        if (!(key as Set<*>).contains(dependencyKey)) {
            throw DependencyException(
                String.format(
                    "Attempting to request an undeclared dependency Provider<%s>.", dependencyKey
                )
            )
        }
        return (lastTask as ComponentContainer).getProvider(dependencyKey)
    }


    override fun getDependency(clazz: Class<*>?): Any? {
        val dependencyKey = DependencyKey.of(clazz)
        if (!(holder as Set<*>).contains(dependencyKey)) {
            throw DependencyException(
                String.format(
                    "Attempting to request an undeclared dependency %s.", clazz
                )
            )
        }
        val `object` = (lastTask as ComponentContainer).getDependency(clazz)
        // A request for EventBusRegistrar does not return the container's object; it always gets a
        // new NoOpSubscriber.
        return if (clazz == EventBusRegistrar::class.java) {
            `object` as EventBusRegistrar?
            NoOpSubscriber()
        } else `object`
    }

    override fun getProviderFor(clazz: Class<*>?): ProviderHandle? {
        return getProvider(DependencyKey.of(clazz))
    }

    override fun getDeferred(dependencyKey: DependencyKey?): DeferredProvider? {
        if (!(marker as Set<*>).contains(dependencyKey)) {
            throw DependencyException(
                String.format(
                    "Attempting to request an undeclared dependency Deferred<%s>.", dependencyKey
                )
            )
        }
        return (lastTask as ComponentContainer).getDeferred(dependencyKey)
    }


    override fun getSet(dependencyKey: DependencyKey?): Set<*>? {
        if (!(pending as Set<*>).contains(dependencyKey)) {
            throw DependencyException(
                String.format(
                    "Attempting to request an undeclared dependency Set<%s>.", dependencyKey
                )
            )
        }
        return (lastTask as ComponentContainer).getSet(dependencyKey)

    }


    /**
     * Checks the same `holder` set as `getDependency` but takes a key directly and returns the
     * container's object unchanged.
     */
    override fun getInstance(dependencyKey: DependencyKey?): Any? {
        if (!(holder as Set<*>).contains(dependencyKey)) {
            throw DependencyException(
                String.format(
                    "Attempting to request an undeclared dependency %s.", dependencyKey
                )
            )
        }
        return (lastTask as ComponentContainer).getInstance(dependencyKey)
    }

    /**
     * Calls `get()` on all five sources on each call, so each call builds a new
     * TransportRuntimeImpl from whatever the sources return at that time.
     */
    override fun get(): Any? {
        val executor = (holder as ProviderSource<*>).get() as Executor
        val uploadClient = (key as ProviderSource<*>).get() as ConfigProvider
        val connectivityManager = (marker as PermissionFragmentBinding).get() as ConnectionStore
        val eventStore = (pending as ProviderSource<*>).get() as MetadataStore
        val transportContext = (lastTask as ProviderSource<*>).get() as ClockSource
        return TransportRuntimeImpl(
            executor, uploadClient, connectivityManager, eventStore, transportContext
        )
    }

    /**
     * Requires the dialog constructor; the created dialog is kept in `marker` after it is shown.
     */
    fun show() {
        val data = (holder as DialogHost).create()
        val window = data.window
        if (window != null) {
            // A ColorDrawable of 0 is fully transparent, so only the card view is visible; the
            // title feature is requested before `show()`.
            window.setBackgroundDrawable(ColorDrawable(0))
            window.requestFeature(Window.FEATURE_NO_TITLE)
        }
        data.show()
        marker = data
    }

    /**
     * Shows the button hidden by the constructor and hands the listener, this registry and 0 to
     * the click handler; `apply` returns this registry so calls can be chained before `show()`.
     */
    fun setPositiveListener(listener : (() -> Any?)?) = apply {
        (key as DialogBinding).positiveButton.visibility = View.VISIBLE
        (key as DialogBinding).positiveButton.setOnClickListener(
            ClickListener(
                listener,
                this,
                0
            )
        )
    }

    fun setNegativeListener(listener : (() -> Any?)?) = apply {
       (key as DialogBinding).negativeButton.visibility = View.VISIBLE
        (key as DialogBinding).negativeButton.setOnClickListener(
            ClickListener(
                listener,
                this,
                1
            )
        )
    }

    /**
     * Sets the text on the bound message view; like the listeners, it should be called before
     * `show()`.
     */
    fun setMessage(msg: String) = apply {
    (key as DialogBinding ).messageView.setText(msg)
    }

    fun getDeferredFor(clazz: Class<*>?): DeferredProvider? {
        return getDeferred(DependencyKey.of(clazz))
    }

    fun getSetFor(clazz: Class<*>?): Set<*>? {
        return getSet(DependencyKey.of(clazz))
    }


    /**
     * Locks on the deque itself, the same lock `removePending` and `loadQueue` take; it returns
     * null when the queue is empty.
     */
    fun peekPending(): String? {
        synchronized((pending as ArrayDeque<String?>)) {
            return (pending as ArrayDeque<String?>).peek()
        }
    }

    /**
     * Removes only the first equal item. Only a successful removal hands a ResultHolder with this
     * registry to the executor, so an item not in the queue schedules nothing.
     */
    fun removePending(taskItem: Any?): Boolean {
        synchronized((pending as ArrayDeque<Any?>)) {
            val isRemoved = (pending as ArrayDeque<Any?>).remove(taskItem)
            if (isRemoved) {
                (lastTask as ScheduledThreadPoolExecutor).execute(ResultHolder(3, this))
            }
            return isRemoved
        }

    }


    companion object {
        // Restores the queue from the separator-joined string kept in the preferences
        @JvmStatic
        fun loadQueue(
            sharedPreferences: SharedPreferences?,
            executor: ScheduledThreadPoolExecutor?
        ): ComponentRegistry {
            // The clear and the reload run under the deque's lock, so no peek or removal sees a
            // half-loaded queue.
            val queue = ComponentRegistry(sharedPreferences, executor)
            synchronized((queue.pending as ArrayDeque<*>)) {
                (queue.pending as ArrayDeque<String>).clear()
                val string: String? =
                    (queue.holder as SharedPreferences).getString(queue.key as String, "")
                // A stored value with no separator is not loaded, so a single item "a" is skipped,
                // while "a,b," splits into "a", "b" and "" and loads only "a" and "b".
                if (!TextUtils.isEmpty(string) && string!!.contains(queue.marker as String)) {
                    val items = string.split(queue.marker as String).toTypedArray()
                    if (items.size == 0) {
                        Log.e(
                            "FirebaseMessaging",
                            "Corrupted queue. Please check the queue contents and item separator provided"
                        )
                    }
                    for (item in items) {
                        if (!TextUtils.isEmpty(item)) {
                            (queue.pending as ArrayDeque<String>).add(item)
                        }
                    }
                }
            }
            return queue
        }
    }

    /**
     * Uses `pending` as a lazily created main-thread Handler and `lastTask` as the one runnable
     * scheduled on it.
     */
    fun postMessage(message: String?) {
        if (pending == null) {
            pending = Handler(Looper.getMainLooper())
        }
        // Cancels the runnable still waiting from the previous call, so at most one message task
        // is queued at any time.
        if (lastTask != null) {
            (pending as Handler).removeCallbacks((lastTask!! as Runnable ))
            lastTask = null
        }

        // While ResultWebViewActivity has an instance, a MessageTask is posted right away;
        // otherwise a PostMessageTask holding this registry runs after a 1 ms delay.
        if (ResultWebViewActivity.instance != null) {
            lastTask =   MessageTask(message, 0)
            (pending  as Handler).post(lastTask as java.lang.Runnable)
        } else {
            lastTask =  PostMessageTask(
                this, 1, message)
            (pending  as Handler).postDelayed(lastTask as java.lang.Runnable, 1)
        }

    }

    fun publish(
        event: EventRequest,
        callback: EventCallback?
    ) {
        // The slots must hold, in order, the destination, the transport name, the transformer, the
        // encoding and the runtime; a null transformer throws before any event is built.
        val task = holder as EventDestination
        val name: String? = key as String?
        val extras: PayloadTransformer? = pending as PayloadTransformer?
        if (extras == null) {
            throw NullPointerException("Null transformer")
        }
        val func: EncodingStrategy? = marker as EncodingStrategy?
        val sender = lastTask as TransportRuntime
        // Returns a destination for the event's priority, and the BackgroundTask below delivers to
        // that one.
        val destination = task.withPriority(event.priority)
        val builder = EventBuilder(0)
        builder.metadata = HashMap()
        builder.eventMillis = sender.eventClock.time
        builder.uptimeMillis = sender.uptimeClock.time
        builder.transportName = name
        // The transformer's result must be a ByteArray; it is paired with the encoding from
        // `marker`.
        builder.payload = EncodedPayload(
            func,
            extras.apply(event.payload) as ByteArray
        )
        builder.transformerName = null
        val eventExtras: EventExtras? = event.extras
        if (eventExtras != null) {
            builder.data = eventExtras.data
        }
        // The event gets the runtime's two clock readings taken above and the request's extras
        // data when it has any; its metadata map starts empty.
        val event3: TransportInternal = builder.build()
        val scheduler = sender.scheduler as TransportRuntimeImpl
        val backgroundTask = BackgroundTask(scheduler, destination, callback, event3, 0)
        // Delivery runs on the scheduler's executor, so `publish` returns before the event is sent
        // and reports through `callback`, if one was given.
        scheduler.executor.execute(backgroundTask)
    }
    /**
     * Only kind 5 has a custom format; every other kind uses the default object text.
     */
    override fun toString(): String {
        return when (kind) {
            5 -> {
                val sb =  StringBuilder( "FontRequest {" )
                sb.append(
                    String.format( "mProviderAuthority: %s, mProviderPackage: %s, mQuery: %s, mCertificates:", holder as String, key as String?, marker as String?
                    )
                )
                val `in` =
                    pending as List<List<ByteArray>>
                // Each inner list prints as one bracketed group of quoted Base64 strings, so one
                // group holding one certificate reads ` [ "<base64>" ]`; `Base64.DEFAULT` ends
                // each string with a line break.
                for (i in `in`.indices) {
                    sb.append(" [")
                    val set = `in`[i]
                    for (j in set.indices) {
                        sb.append(" \"")
                        sb.append(Base64.encodeToString(set[j], Base64.DEFAULT))
                        sb.append("\"")
                    }
                    sb.append(" ]")
                }
                sb.append("}")
                // The literal is appended after the closing brace, so the text always ends with
                // "}mCertificatesArray: 0".
                sb.append("mCertificatesArray: 0")
                sb.toString()
            }

            else -> super.toString()
        }
    }

    /**
     * `target` must be a JobScheduler and `result` an RpcChannel; the slots hold the factory, view
     * factory, callback holder, job info and job spec.
     */
    override fun register(target: Any?, result: Any?) {
        val factory =  holder as EventStoreFactory
        val init = key as ViewFactory
        val callback =  marker as CallbackHolder
        val context = pending as JobInfo
        val event =lastTask as JobSpec
        var scheduler = target as JobScheduler
         val c = result as RpcChannel
        val event2 = ScheduleDecorator(c,
            CallbackWrapper(
               factory,  init, callback, 6
            )
        )

        // The job info takes the factory's tag before it is submitted.
        context.tag =  factory.tag
        // The submission holds the lock on the scheduler's service, so calls from several threads
        // submit one at a time.
        synchronized((scheduler as JobScheduler).service) { scheduler!!.service.submit(context, event, event2) }

    }

}
