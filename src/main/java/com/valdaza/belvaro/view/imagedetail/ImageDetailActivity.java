/*
 * Shows one image full screen: it reads a title and an image URL from the launching intent, puts
 * the title in the toolbar and loads the URL into a zoomable PhotoView through Glide.
 */
package com.valdaza.belvaro.view.imagedetail;

import app.factory.BaseActivity;

import imageloader.GlideRequests;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.valdaza.belvaro.R;

public class ImageDetailActivity extends BaseActivity {
    public PhotoView photoView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_detail);
        // Both extras are read with no defaults, so the caller must put "title" and "imageUrl"
        // into the intent; a missing extra comes back as null.
        String title = getIntent().getStringExtra("title");
        String imageUrl = getIntent().getStringExtra("imageUrl");

        setupToolbar(this, (Toolbar) findViewById(2131362453), title);

        photoView = findViewById(R.id.photoView);

        ((GlideRequests) Glide.with(this))
                .load(imageUrl)
                .into(photoView);
    }


}
