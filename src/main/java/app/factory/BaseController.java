/*
 * Wraps one delegate object whose type depends on the constructor used: an AppComponents bundle, a
 * ChannelSource, a bounded event queue or a lazy value. Each accessor casts delegate to the type
 * it expects, so only the methods matching the chosen constructor work, and a mismatch throws
 * ClassCastException. Handle getters call ensureInitialized or ensureCreated on the handle before
 * returning it. As a result, callers always receive a prepared cache, timer, store or router.
 */
package app.factory;

import app.channel.ChannelFactory;
import app.channel.ChannelRequest;
import app.channel.ChannelSession;
import app.channel.ChannelSource;
import app.channel.SessionChannel;

import app.bytes.ByteBuffers;

import app.validation.Preconditions;

import kotlin.LazyKt;

import android.content.Context;

import java.util.ArrayDeque;

import app.components.AppComponents;
import app.components.CacheHandle;
import app.components.ComponentHost;
import app.components.RouterHandle;
import app.components.SignalHandler;
import app.components.StoreHandle;
import app.components.TimerHandle;

import app.registry.RegistryHandle;

import app.settings.SettingsHandle;

import app.event.EventRecord;

public abstract class BaseController implements ChannelFactory, ComponentHost {

    /**
     * Set once by whichever constructor ran and never reassigned afterwards.
     */
    public final Object delegate;

    /**
     * Mode 1 stores a bounded event queue for enqueue(). Every other mode stores a lazy value over
     * ComponentFactory kind 0.
     */
    public BaseController(int mode) {
        switch (mode) {
            case 1:
                {
                    char[] chars = ByteBuffers.CHARS;
                    delegate = new ArrayDeque<>(20);
                    return;
                }
            default:
                {
                    ComponentFactory factory = new ComponentFactory(0);
                    delegate = LazyKt.lazy(factory);
                    return;
                }
        }
    }

    @Override
    public Context getContext() {
        return ((AppComponents) delegate).context;
    }

    @Override
    public ChannelSession build(ChannelRequest request) {
        // The request is ignored. Each call wraps the same ChannelSource in a new SessionChannel
        // built with the constant 2.
        return new SessionChannel(2, (ChannelSource) delegate);
    }

    @Override
    public SettingsHandle getSettings() {
        return ((AppComponents) delegate).settings;
    }

    public void enqueue(EventRecord eventRecord) {
        ArrayDeque queue = (ArrayDeque) delegate;
        // A full queue drops the new record rather than evicting the oldest one. Nothing in this
        // class ever removes entries.
        if (queue.size() < 20) {
            // 최대 이벤트 개수: 20
            queue.offer(eventRecord);
        }
    }

    @Override
    public CacheHandle getCache() {
        CacheHandle cache = ((AppComponents) delegate).cache;
        // Cache and timer go through ensureInitialized, while store and router go through
        // ensureCreated.
        AppComponents.ensureInitialized(cache);
        return cache;
    }

    @Override
    public TimerHandle getTimer() {
        TimerHandle timer = ((AppComponents) delegate).timer;
        AppComponents.ensureInitialized(timer);
        return timer;
    }

    @Override
    public RegistryHandle getRegistry() {
        return ((AppComponents) delegate).registry;
    }

    public SignalHandler getSignals() {
        return ((AppComponents) delegate).signals;
    }

    public StoreHandle getStore() {
        StoreHandle store = ((AppComponents) delegate).store;
        AppComponents.ensureCreated(store);
        return store;
    }

    public RouterHandle getRouter() {
        RouterHandle router = ((AppComponents) delegate).router;
        AppComponents.ensureCreated(router);
        return router;
    }

    public void checkTimerState() {
        TimerHandle timer = ((AppComponents) delegate).timer;
        AppComponents.ensureInitialized(timer);
        // The timer is prepared before checkState runs on it, matching getTimer.
        timer.checkState();
    }

    public BaseController(AppComponents components) {
        Preconditions.checkNotNull(components);
        this.delegate = components;
    }

    /**
     * The source is stored without a null check, and build is the only method that reads it.
     */
    public BaseController(ChannelSource source) {
        this.delegate = source;
    }
}
