package imagepicker;

import android.net.Uri;

/**
 * A screen that shows the photo the picker took, or none.
 */
public interface ImagePickerListener {

    void showImage(Uri imageUri);
}
