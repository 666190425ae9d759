/*
 * Decodes an image file at a reduced size, turns it upright from its EXIF orientation and writes
 * it compressed to a destination path. saveBitmap creates the destination's parent directories and
 * then calls decodeSampledBitmap. That method reads only the image bounds first, has
 * calculateInSampleSize pick a power-of-two sample size, and then decodes the pixels and applies
 * the rotation. Any IOException from these steps reaches the caller unchecked.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import lombok.SneakyThrows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Static helper methods for compressing images.
 */
class ImageUtils {

  /**
   * Doubles the sample size while the halved dimensions, divided by it, still meet both targets.
   * Example: a 4000x3000 source with reqWidth 612 and reqHeight 816 gives halves 2000x1500. At
   * size 1, 1500>=816 and 2000>=612, so it doubles to 2. At size 2, 750<816, so it stops at 2, and
   * the decode is 2000x1500.
   */
  private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
    final int height = options.outHeight;
    final int width = options.outWidth;
    int inSampleSize = 1;

    // An image that fits the targets in both dimensions keeps sample size 1. The loop needs both
    // halved sides to meet their targets, so one short side is enough to stop the doubling.
    if (height > reqHeight || width > reqWidth) {
      final int halfHeight = height / 2;
      final int halfWidth = width / 2;

      while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
        inSampleSize *= 2;
      }
    }

    return inSampleSize;
  }

  static Bitmap decodeSampledBitmap(File imageFile, int reqWidth, int reqHeight)
      throws IOException {
    // First decode with inJustDecodeBounds=true to check dimensions
    final BitmapFactory.Options options = new BitmapFactory.Options();
    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight and allocates no
    // pixel memory.
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);

    // Calculate inSampleSize
    options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

    // Decode bitmap with inSampleSize set
    options.inJustDecodeBounds = false;
    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
    // A null result means the file could not be decoded at the chosen sample size; the exception
    // stops saveBitmap before any output stream is opened.
    if (bitmap == null) {
      throw new IOException("Not a readable image: " + imageFile);
    }

    ExifInterface exif = new ExifInterface(imageFile.getAbsolutePath());
    // A missing orientation tag reads as ORIENTATION_UNDEFINED. That value, like the mirrored
    // orientations, matches no branch and leaves the matrix as the identity.
    int rotation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
    Matrix matrix = new Matrix();
    if (rotation == ExifInterface.ORIENTATION_ROTATE_90) {
      matrix.postRotate(90);
    } else if (rotation == ExifInterface.ORIENTATION_ROTATE_180) {
      matrix.postRotate(180);
    } else if (rotation == ExifInterface.ORIENTATION_ROTATE_270) {
      matrix.postRotate(270);
    }
    // The matrix is applied over the full bitmap, with filtering enabled. A 90 or 270 degree turn
    // swaps the sides, so a 2000x1500 decode becomes 1500x2000.
    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

    return bitmap;
  }

  /**
   * SneakyThrows lets IOException from decoding, opening or writing escape without a throws
   * clause, so compressToFile's callers receive it unchecked.
   */
  @SneakyThrows
  static File saveBitmap(File imageFile, int reqWidth, int reqHeight, Bitmap.CompressFormat compressFormat, int quality, String destinationPath) {
    FileOutputStream fileOutputStream = null;
    // The parent directories are created first because FileOutputStream cannot create missing
    // directories itself.
    File file = new File(destinationPath).getParentFile();
    if (!file.exists()) {
      file.mkdirs();
    }
    try {
      // Decoded before the destination is opened, so a source that can't be read leaves no file.
      Bitmap bitmap = decodeSampledBitmap(imageFile, reqWidth, reqHeight);
      fileOutputStream = new FileOutputStream(destinationPath);
      // Quality runs from 0 to 100 and affects lossy formats; PNG is lossless and ignores it.
      bitmap.compress(compressFormat, quality, fileOutputStream);
    } finally {
      // The stream is still null when decoding failed, so the flush and close are skipped. Once
      // opened, the stream is flushed and closed even if compress throws.
      if (fileOutputStream != null) {
        fileOutputStream.flush();
        fileOutputStream.close();
      }
    }

    return new File(destinationPath);
  }
}
