package imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.f_2;
import com.bumptech.glide.request.target.ViewTarget;

/**
 * One image request; z(view) shows it in the view.
 */
public class GlideRequest<TranscodeType> extends f_2<TranscodeType> {

    GlideRequest(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    public ViewTarget<ImageView, TranscodeType> z(ImageView view) {
        return into(view);
    }
}
