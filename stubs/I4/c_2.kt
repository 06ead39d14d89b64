// Stand-in for the app's generated GlideRequests constructor (obfuscated name): a request manager for the app's Glide.
package I4

import android.content.Context
import com.bumptech.glide.b_2
import com.bumptech.glide.g_2
import requestmanager.FactoryHook
import requestmanager.LifecycleSource

fun c_2(glide: b_2, lifecycle: LifecycleSource, treeNode: FactoryHook, context: Context): g_2 =
    g_2(glide, lifecycle, treeNode, context)
