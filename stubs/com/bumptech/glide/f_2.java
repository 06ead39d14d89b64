// Stand-in for Glide's RequestBuilder under its R8 name f_2: E is the model and F says it is set, as callers write them.
package com.bumptech.glide;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ViewTarget;

public class f_2<TranscodeType> extends RequestBuilder<TranscodeType> {
    public Object E;
    public boolean F;

    protected f_2(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public ViewTarget<ImageView, TranscodeType> into(ImageView view) {
        if (F) {
            F = false;
            load(E);
        }
        return super.into(view);
    }
}
