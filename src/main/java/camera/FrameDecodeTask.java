/*
 * Decodes one camera preview frame: it halves the frame in each direction, rotates the luminance a
 * quarter turn, crops a centred square and passes the crop to the shared ZXing reader, limited to
 * the enabled formats. QR text is also matched against a pattern read from resources and split
 * into a numeric prefix and number, while other formats keep their raw text. A non-empty result
 * goes to the camera view; otherwise ScannerState.busy is cleared.
 */
package camera;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import decoder.ResultUtils;
import model.CodeType;
import model.ScanResult;

public final class FrameDecodeTask implements Runnable {
   public final ScannerState scannerState;
   public final byte[] frameData;
   public final int frameWidth;
   public final int frameHeight;
   public final boolean enableQR;
   public final boolean enable1D;

   public FrameDecodeTask(ScannerState scannerState, byte[] frameData, int frameWidth, int frameHeight, boolean enableQR, boolean enable1D) {
      this.scannerState = scannerState;
      this.frameData = frameData;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
      this.enableQR = enableQR;
      this.enable1D = enable1D;
   }

   @Override
   public final void run() {
      ScannerState state = this.scannerState;
      int cropSize = state.previewWidth;
      MultiFormatReader reader = ResultUtils.reader;
      int width = this.frameWidth;
      int halfWidth = width / 2;
      int height = this.frameHeight;
      // The downscaled buffer holds a quarter-size luminance plane plus chroma: for 640x480,
      // halfWidth is 320 and 320*480/2*3/2 = 115200 bytes, which is 76800 luminance bytes plus the
      // 38400 chroma bytes written below.
      int size = halfWidth * height / 2 * 3 / 2;
      byte[] scaled = new byte[size];
      int pos = 0;

      // every second luminance sample of every second row
      for (int row = 0; row < height; row += 2) {
         for (int col = 0; col < width; col += 2) {
            scaled[pos] = this.frameData[row * width + col];
            pos++;
         }
      }

      // interleaved chroma samples that follow the luminance plane
      int halfHeight = height / 2;
      // Keeps every second chroma row and every second interleaved pair, so each kept row of width
      // bytes yields width/2 bytes; offset skips the width*height luminance plane.
      for (int row = 0; row < halfHeight; row += 2) {
         for (int col = 0; col < width; col += 4) {
            int offset = row * width + width * height;
            scaled[pos] = this.frameData[offset + col];
            scaled[pos + 1] = this.frameData[col + 1 + offset];
            pos += 2;
         }
      }

      int halfCrop = cropSize / 2;

      // rotate the downscaled luminance by 90 degrees
      byte[] rotated = new byte[size];
      // Only the luminance part is rotated, clockwise: source pixel (x, y) lands in row x, column
      // halfHeight-1-y of an image halfHeight wide and halfWidth tall, and that is all the
      // luminance source reads.
      for (int y = 0; y < halfHeight; y++) {
         for (int x = 0; x < halfWidth; x++) {
            rotated[x * halfHeight + halfHeight - y - 1] = scaled[y * halfWidth + x];
         }
      }

      PlanarYUVLuminanceSource source;
      try {
         // Centred square of side previewWidth/2: for 640x480 and previewWidth 400 the rotated
         // image is 240x320 and the crop is left 20, top 60, side 200. The library throws when the
         // rectangle leaves the image, as it does with previewWidth 600.
         source = new PlanarYUVLuminanceSource(rotated, halfHeight, halfWidth, halfHeight / 2 - halfCrop / 2, halfWidth / 2 - halfCrop / 2, halfCrop, halfCrop, false);
      } catch (Exception e) {
         // crop area does not fit, fall back to a centred square of half the shorter side
         int shorter = halfHeight < halfWidth ? halfHeight / 2 : halfWidth / 2;
         // For the 240x320 image this gives a side of 120 at left 60, top 100.
         int cropHalf = shorter / 2;
         source = new PlanarYUVLuminanceSource(rotated, halfHeight, halfWidth, halfHeight / 2 - cropHalf, halfWidth / 2 - cropHalf, shorter, shorter, false);
      }

      HybridBinarizer binarizer = new HybridBinarizer(source);
      BinaryBitmap bitmap = new BinaryBitmap(binarizer);
      EnumMap<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
      ArrayList<BarcodeFormat> formats = new ArrayList<>();
      BarcodeFormat qrCode = BarcodeFormat.QR_CODE;
      if (enableQR) {
         formats.add(qrCode);
      }
      // Adds every other format ZXing defines, two-dimensional ones included, not only linear
      // barcodes.
      if (enable1D) {
         List<BarcodeFormat> allFormats = Arrays.asList(BarcodeFormat.values());
         ArrayList<BarcodeFormat> otherFormats = new ArrayList<>(allFormats);
         otherFormats.remove(qrCode);
         formats.addAll(otherFormats);
      }
      hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);

      Result result;
      try {
         // ZXing reports that nothing was found by throwing a ReaderException, which ends up as a
         // null result; the reader is shared, so it is reset after every attempt.
         result = reader.decode(bitmap, hints);
         if (result == null) {
            reader.reset();
         }
      } catch (ReaderException | NullPointerException e) {
         result = null;
      } finally {
         reader.reset();
      }

      if (result != null) {
         String text = result.getText();
         if (text.length() > 0) {
            BarcodeFormat format = result.getBarcodeFormat();
            CodeType type = format == qrCode ? CodeType.QRCODE : CodeType.BARCODE;
            ScanResult scanResult = new ScanResult(1, type);
            if (format == qrCode) {
               String pattern = state.cameraView.getContext().getString(2131886083);
               scanResult.rawContent = text;
               scanResult.content = text;
               Matcher matcher = Pattern.compile(pattern).matcher(text);
               if (scanResult.matched = matcher.matches()) {
                  try {
                     // Group 3 of the resource pattern is decoded and split at '&': '7&12345'
                     // gives prefix 7, number 12345 and formattedCode '07&12345', and any text
                     // after a second '&' is dropped. Parse errors are only printed, so the result
                     // is still delivered with whatever fields were set.
                     String decoded = ResultUtils.decode(matcher.group(3));
                     if (decoded.contains("&")) {
                        scanResult.prefix = Integer.parseInt(decoded.split("&")[0]);
                        scanResult.number = Long.parseLong(decoded.split("&")[1]);
                        scanResult.formattedCode = String.format("%02d", scanResult.prefix) + "&" + scanResult.number;
                     } else {
                        scanResult.prefix = 0;
                        scanResult.number = Long.parseLong(decoded);
                     }
                  } catch (Exception e) {
                     e.printStackTrace();
                  }
               }
            } else {
               scanResult.barcodeContent = text;
            }
            // After a delivered result, busy is left unchanged; only the no-result path below
            // clears it.
            state.cameraView.deliverResult(scanResult);
            ScannerState.activeDecodeThread = null;
            return;
         }
      }
      ScannerState.busy = false;
      ScannerState.activeDecodeThread = null;
   }
}
