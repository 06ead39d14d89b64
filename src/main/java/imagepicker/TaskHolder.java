package imagepicker;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.valdaza.belvaro.R;

import utils.NetworkUtils;

/**
 * The photo picker of a screen: asks for the camera, then lets the camera write into a new image
 * (tempUri); the result comes back to the activity with request code 200. sourceUri is an image
 * handed in by the caller.
 */
public final class TaskHolder {
    public static final int REQUEST_TAKE_PHOTO = 200;
    public static final int REQUEST_PERMISSION = 201;

    public Activity activity;
    public Object tempUri;
    public Object sourceUri;

    public void openImagePicker(Activity activity) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION);
            return;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "qna_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        tempUri = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            NetworkUtils.deleteUri(activity, uri);
            tempUri = null;
            Toast.makeText(activity, activity.getString(R.string.error_taking_photo), Toast.LENGTH_SHORT).show();
        }
    }
}
