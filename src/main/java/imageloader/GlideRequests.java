/*
 * A Glide RequestManager whose as() builds a GlideRequest for every resource class, so the typed
 * requests it starts come back as GlideRequest.
 */
package imageloader;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * The app's request manager: its requests are GlideRequests.
 */
public class GlideRequests extends RequestManager {

    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceClass) {
        return new GlideRequest<>(glide, this, resourceClass, context);
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        // The cast holds because the base asDrawable goes through as(Drawable.class), which the
        // override above answers with a GlideRequest.
        return (GlideRequest<Drawable>) super.asDrawable();
    }
}
