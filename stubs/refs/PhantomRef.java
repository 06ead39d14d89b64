// Stand-in for Glide's ActiveResources.ResourceWeakReference (obfuscated internal): a weak reference to a resource under its key.
package refs;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class PhantomRef extends WeakReference<Object> {
    public final Object key;

    public PhantomRef(Object key, Object referent, ReferenceQueue<Object> queue) {
        super(referent, queue);
        this.key = key;
    }
}
