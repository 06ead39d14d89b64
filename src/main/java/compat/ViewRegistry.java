/*
 * Holds one static, shared WeakHashMap; its entries go away once their keys are no longer strongly
 * referenced elsewhere.
 */
package compat;

import java.util.WeakHashMap;

public final class ViewRegistry {

    public static WeakHashMap views = new WeakHashMap();
}
