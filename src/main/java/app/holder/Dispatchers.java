package app.holder;

import app.factory.ComponentFactory;

import app.lang.LazyValue;

public final class Dispatchers {

    /**
     * Wraps ComponentFactory kind 3, which yields ServiceProvider.provide().
     */
    public final LazyValue dispatcher = new LazyValue(new ComponentFactory(3));
}
