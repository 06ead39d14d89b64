/*
 * Shows one image in a zoomable PhotoView: onCreate sets up the toolbar with the attached-photo
 * title, then loads the Uri carried as the launching Intent's data into the view through a Glide
 * drawable request.
 */
package com.valdaza.belvaro.view.uriimagedetail;

import app.factory.BaseActivity;

import imageloader.GlideRequest;
import imageloader.GlideRequests;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.github.chrisbanes.photoview.PhotoView;
import com.valdaza.belvaro.R;

public class UriImageDetailActivity extends BaseActivity {

    public PhotoView photoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_uri_image_detail);

        Toolbar toolbar = findViewById(R.id.toolbar_uri_image_detail);

        BaseActivity.setupToolbar(this, toolbar, getString(R.string.attached_photo));
        photoView = this.findViewById(R.id.photoView);
        GlideRequests requests = (GlideRequests) com.bumptech.glide.Glide.with(this);

        // The Uri comes from the screen that started this one through Intent.setData;
        // WriteQnaActivity passes either the report image or the photo added there.
        Uri data = getIntent().getData();
        GlideRequest<Drawable> request = requests.asDrawable();
        // use the Uri as the request's model
        request.load(data);
        request.into(photoView);
    }
}
