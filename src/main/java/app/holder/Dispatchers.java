/*
 * Holds one object from ComponentFactory kind 3, created on the first access to dispatcher and
 * reused afterwards.
 */
package app.holder;

import app.factory.ComponentFactory;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class Dispatchers {

    public final Lazy<Object> dispatcher = LazyKt.lazy(new ComponentFactory(3));
}
