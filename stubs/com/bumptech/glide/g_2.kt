// Stand-in for Glide's RequestManager (obfuscated name); the real RequestManager.
package com.bumptech.glide

import android.content.Context
import requestmanager.FactoryHook
import requestmanager.LifecycleSource

class g_2(builder: b_2, lifecycle: LifecycleSource, treeNode: FactoryHook, context: Context) :
    RequestManager(builder.glide, lifecycle, treeNode, context) {
    /** Its lifecycle; g adds a listener to it. */
    @JvmField
    val m: LifecycleSource = lifecycle
}
