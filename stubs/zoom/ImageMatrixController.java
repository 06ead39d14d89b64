// Stands in for PhotoView's PhotoViewAttacher: the image's extra matrix and the view it draws into.
package zoom;

import android.graphics.Matrix;
import android.widget.ImageView;

public class ImageMatrixController {
    public final Matrix baseMatrix = new Matrix();
    public final Matrix imageMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    public ImageView imageView;

    public ImageMatrixController(ImageView imageView) {
        this.imageView = imageView;
    }

    public Matrix computeMatrix() {
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(imageMatrix);
        return drawMatrix;
    }
}
