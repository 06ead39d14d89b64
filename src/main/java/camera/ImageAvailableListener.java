/*
 * Turns each image from an ImageReader into an NV21 byte array and passes it to the controller's
 * frame listener. The three planes are read as Y, U and V. Y rows are copied respecting the row
 * stride. Chroma is copied in one block when the U and V planes are found to share interleaved
 * memory, and otherwise pixel by pixel in V,U order. The image is closed before the listener is
 * called, and any failure during decoding drops that frame.
 */
package camera;

import android.media.Image;
import android.media.ImageReader;

import com.valdaza.cameramodule.ICSCameraView;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public final class ImageAvailableListener
        implements ImageReader.OnImageAvailableListener {

    public final CameraPreview controller;

    public ImageAvailableListener(CameraPreview controller) {
        this.controller = controller;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        Image image;

        byte[] decodedData = null;

        // acquireLatestImage skips older queued images, so only the newest frame is processed.
        image = reader.acquireLatestImage();

        if (image != null) {
            int width = image.getWidth();
            int height = image.getHeight();

            decode:
            try {

                int width2 = image.getWidth();;
                int height2 = image.getHeight();;

                int ySize = width2 * height2;
                // For example, 640x480 gives ySize 307200 and uvSize 76800, so nv21 is 460800
                // bytes.
                int uvSize = width2 * height2 / 4;

                byte[] nv21 = new byte[ySize + uvSize * 2];

                ByteBuffer yBuffer = image.getPlanes()[0].getBuffer(); // Y
                ByteBuffer uBuffer = image.getPlanes()[1].getBuffer(); // U
                ByteBuffer vBuffer = image.getPlanes()[2].getBuffer(); // V

                int rowStride = image.getPlanes()[0].getRowStride();

                int pos = 0;

                if (rowStride == width2) { // likely
                    yBuffer.get(nv21, 0, ySize);
                    pos += ySize;
                } else {
                    // Copies one row of width2 bytes, then skips the padding up to rowStride.
                    for (; pos<ySize; pos+=width2) {
                        yBuffer.get(nv21, pos, width2);
                        // skip the row padding; the last row may have none
                        if (pos + width2 < ySize) {
                            ((Buffer) yBuffer).position(yBuffer.position() + rowStride - width2);
                        }
                    }
                }

                rowStride = image.getPlanes()[2].getRowStride();
                int pixelStride = image.getPlanes()[2].getPixelStride();

                // A write of 0 and then 255 to vBuffer[1] is checked against uBuffer[0]. If both
                // writes show up there, the planes alias, and the V buffer from its first byte
                // already holds interleaved V,U data.
                if (pixelStride == 2 && rowStride == width2 && uBuffer.get(0) == vBuffer.get(1)) {
                    // maybe V an U planes overlap as per NV21, which means vBuffer[1] is alias of uBuffer[0]
                    byte savePixel = vBuffer.get(1);
                    vBuffer.put(1, (byte)0);
                    if (uBuffer.get(0) == 0) {
                        vBuffer.put(1, (byte)255);
                        if (uBuffer.get(0) == 255) {
                            vBuffer.put(1, savePixel);
                            // V0 comes from vBuffer, and the rest (U0,V1,U1,...) is copied from
                            // uBuffer, giving uvSize*2 bytes of VU pairs.
                            vBuffer.get(nv21, ySize, 1);
                            uBuffer.get(nv21, ySize + 1, uvSize * 2 - 1);

                            decodedData = nv21; // shortcut
                            break decode;
                        }
                    }

                    // unfortunately, the check failed. We must save U and V pixel by pixel
                    vBuffer.put(1, savePixel);
                }

                for (int row=0; row<height2/2; row++) {
                    for (int col=0; col<width2/2; col++) {
                        // Both chroma planes are indexed with plane 2's pixel and row strides. V
                        // is written before U, as NV21 requires.
                        int vuPos = col * pixelStride + row * rowStride;
                        nv21[pos++] = vBuffer.get(vuPos);
                        nv21[pos++] = uBuffer.get(vuPos);
                    }
                }

                decodedData = nv21;

            } catch (Exception e) {

            }

            // The image is closed even after a failed decode; the delivered array is a separate
            // copy.
            image.close();

            if (decodedData != null) {
                ((ICSCameraView) controller.frameResultListener).processFrame(width, height, decodedData);
            }

        }

    }
}
