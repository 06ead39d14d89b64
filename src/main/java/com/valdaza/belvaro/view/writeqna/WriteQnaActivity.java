/*
 * Lets the user write a Q&A entry, or a report that carries an image, and optionally add one photo
 * of their own. A TaskHolder created in onCreate tracks the picker state. A click on the add area,
 * or a grant of all requested permissions, opens the picker; onActivityResult for request 200 then
 * hands the photo's Uri in tempUri to showImage, which switches between the add button and the
 * preview. Tapping either image opens UriImageDetailActivity with that Uri. Submit asks for
 * confirmation through DialogHolder, and onDestroy deletes the temporary and source Uris through
 * NetworkUtils.
 */
package com.valdaza.belvaro.view.writeqna;

import app.factory.BaseActivity;

import imagepicker.ImagePickerListener;
import imagepicker.TaskHolder;

import utils.NetworkUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.valdaza.belvaro.R;
import com.valdaza.belvaro.view.uriimagedetail.UriImageDetailActivity;

import imageloader.GlideRequest;
import imageloader.GlideRequests;

import tasks.ActionRunnable;

import dialogs.DialogHolder;

public class WriteQnaActivity extends BaseActivity implements ImagePickerListener, View.OnClickListener {

    public TextView submitButton;

    public RelativeLayout addImageLayout, previewLayout;
    public ImageView removeImageButton, previewImage, imageView;
    public LinearLayout imageStoreContainer;
    public EditText contentInput;

    /**
     * Read from the launching Intent: isReport switches on report mode, latitude and longitude
     * default to 0.0, and seq and order are null when the extras are absent.
     */
    public boolean isReport;
    public double latitude, longitude;
    public String seq, order;

    public Uri imageUri;

    /**
     * Shared picker state: the activity, sourceUri for a report image and tempUri for a photo
     * added here.
     */
    public TaskHolder uploader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_write_qna);

        TaskHolder uploader = new TaskHolder();
        uploader.activity = this;
        this.uploader = uploader;

        this.submitButton = this.findViewById(R.id.submit);
        this.imageStoreContainer = this.findViewById(R.id.container_image_store);
        this.imageView = this.findViewById(R.id.image_store);
        this.addImageLayout = this.findViewById(R.id.add_image);
        this.previewImage = this.findViewById(R.id.taken_image);
        this.previewLayout = this.findViewById(R.id.taken_preview);
        this.contentInput = this.findViewById(R.id.content_input);
        this.removeImageButton = this.findViewById(R.id.remove_image);

        this.imageView.setOnClickListener(this);
        this.removeImageButton.setOnClickListener(this);
        this.previewImage.setOnClickListener(this);
        this.addImageLayout.setOnClickListener(this);
        this.submitButton.setOnClickListener(this);

        this.previewLayout.setVisibility(View.GONE);
        this.addImageLayout.setVisibility(View.VISIBLE);

        this.isReport = this.getIntent().getBooleanExtra("isReport", false);
        this.latitude = this.getIntent().getDoubleExtra("latitude", 0.0d);
        this.longitude = this.getIntent().getDoubleExtra("longitude", 0.0d);
        this.order = this.getIntent().getStringExtra("order");
        this.seq = this.getIntent().getStringExtra("seq");

        Toolbar toolbar = this.findViewById(R.id.toolbar_write_qna);

        // Report mode needs both the flag and a data Uri; a report without a Uri is shown as a
        // plain Q&A entry with the image area hidden.
        if (this.isReport && this.getIntent().getData() != null) {

            BaseActivity.setupToolbar(this, toolbar, getString(R.string.take_ics_space));

            this.imageUri = this.getIntent().getData();
            // Handing the report image to the uploader means onDestroy deletes it along with any
            // added photo.
            uploader.sourceUri = this.imageUri;

            this.imageStoreContainer.setVisibility(View.VISIBLE);

            GlideRequests requests = (GlideRequests) com.bumptech.glide.Glide.with(this);
            GlideRequest<Drawable> request = requests.asDrawable();
            // use the Uri as the request's model
            request.load(imageUri);
            request.into(this.imageView);
        } else {

            BaseActivity.setupToolbar(this, toolbar, getString(R.string.QandAwriting));

            this.imageStoreContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        TaskHolder uploader = this.uploader;

        // The picker opens only when every requested permission was granted; an empty result
        // array, as on an interrupted request, does nothing.
        if (grantResults.length > 0) {

            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

            uploader.openImagePicker(this);
        }
    }


    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        TaskHolder uploader = this.uploader;

        switch (requestCode) {
            // Only request code 200 is handled; results for other codes are ignored here.
            case 200:

                WriteQnaActivity activity = (WriteQnaActivity) uploader.activity;

                // A photo is shown only on RESULT_OK with a non-null tempUri; otherwise the
                // temporary Uri is deleted and cleared, the add button returns and an error toast
                // appears.
                if (resultCode == Activity.RESULT_OK && uploader.tempUri != null) {

                    activity.showImage((Uri) uploader.tempUri);

                } else {

                    NetworkUtils.deleteUri(this, (Uri) uploader.tempUri);
                    uploader.tempUri = null;

                    activity.showImage(null);

                    Toast.makeText(activity, activity.getString(R.string.error_taking_photo), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public final void onDestroy() {
        TaskHolder uploader = this.uploader;
        // Both Uris are deleted when the screen is destroyed, including the report image passed in
        // as Intent data.
        NetworkUtils.deleteUri(this, (Uri) uploader.tempUri);
        NetworkUtils.deleteUri(this, (Uri) uploader.sourceUri);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.add_image) {
            this.uploader.openImagePicker(this);
        } else if (id == R.id.remove_image) {
            // Removing the photo deletes its temporary Uri, clears tempUri and restores the add
            // button through showImage(null).
            TaskHolder uploader = this.uploader;
            NetworkUtils.deleteUri(this, (Uri) uploader.tempUri);
            uploader.tempUri = null;
            ((WriteQnaActivity) uploader.activity).showImage(null);
        } else if (id == R.id.image_store) {
            // Opens the report image full screen; this view is only visible in report mode.
            Uri uri = this.imageUri;
            Intent intent = new Intent(this, UriImageDetailActivity.class);
            intent.setData(uri);
            startActivity(intent);
        } else if (id == R.id.taken_image) {
            // Opens the added photo full screen from tempUri.
            TaskHolder uploader = this.uploader;
            Uri tempUri = (Uri) uploader.tempUri;
            Context context = (WriteQnaActivity) uploader.activity;
            Intent intent = new Intent(context, UriImageDetailActivity.class);
            intent.setData(tempUri);
            context.startActivity(intent);
        } else if (id == R.id.submit) {
            onClick_submit();
        }
    }

    private void onClick_submit() {

        Activity thisactivity = this;

        // Empty text is refused only for ordinary Q&A entries; a report may be submitted with no
        // text.
        if ((this.contentInput.getText() == null || this.contentInput.getText().toString().isEmpty()) && !this.isReport) {

            DialogHolder.showAlert(thisactivity, thisactivity.getString(R.string.hint_qna));

        } else {
            String message = thisactivity.getString(R.string.a_submit);
            ActionRunnable submit_action = new ActionRunnable(11, this);
            // close a dialog that is still showing
            Dialog dialog = DialogHolder.dialog;
            if (dialog != null) {
                dialog.dismiss();
                DialogHolder.dialog = null;
            }
            DialogHolder.showDialog(thisactivity, message, submit_action, null);
        }
    }

    /**
     * A null Uri returns the screen to the add-image state; a Uri hides the add button and loads
     * that Uri into the preview with Glide.
     */
    public final void showImage(@Nullable Uri imageUri) {

        GlideRequests load;

        if (imageUri == null) {

            this.addImageLayout.setVisibility(View.VISIBLE);
            this.previewLayout.setVisibility(View.GONE);
        } else {
            this.previewLayout.setVisibility(View.VISIBLE);
            this.addImageLayout.setVisibility(View.GONE);

            load = (GlideRequests) com.bumptech.glide.Glide.with(this);

            GlideRequest<Drawable> request = load.asDrawable();
            request.load(imageUri);
            request.into(this.previewImage);
        }
    }
}
