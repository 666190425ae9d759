package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

/**
 * Builder-style wrapper over ImageUtils; each setter returns this for chaining.
 */
public class ImageCompressor {

  private String cacheDir;
  /**
   * Defaults are 612×816, JPEG and quality 80. The sizes steer power-of-two sampling, so the
   * output can stay larger than them.
   */
  private int width = 612;
  private int height = 816;
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  private int quality = 80;

  public ImageCompressor(Context context) {
    // Output goes under cache/images; saveBitmap creates that folder on first use.
    cacheDir = context.getCacheDir().getPath() + File.separator + "images";
  }

  /**
   * Set max width for image compression
   */
  public ImageCompressor setWidth(int width) {
    this.width = width;
    return this;
  }

  /**
   * Set max height for image compression
   */
  public ImageCompressor setHeight(int height) {
    this.height = height;
    return this;
  }

  /**
   * Set bitmap compression format. The default value is {@link Bitmap.CompressFormat#JPEG}.
   *
   * @see Bitmap.CompressFormat#WEBP
   * @see Bitmap.CompressFormat#PNG
   * @see Bitmap.CompressFormat#JPEG
   */
  public ImageCompressor setFormat(Bitmap.CompressFormat format) {
    this.format = format;
    return this;
  }

  /**
   * Set quality for image compression. The value 0 - 100.
   */
  public ImageCompressor setQuality(int quality) {
    // Passed unchanged to Bitmap.compress; the lossless PNG format ignores it.
    this.quality = quality;
    return this;
  }

  /**
   * Compress image file.
   *
   * @param imageFile is a image file to be compressed
   * @return the compressed image file
   */
  public File compressToFile(File imageFile) {
    // Reuses the source file name, so two inputs with the same name overwrite each other's output.
    return compressToFile(imageFile, imageFile.getName());
  }

  /**
   * Compress image file with specific name
   *
   * @param imageFile is a image file to be compressed
   * @param compressedFileName in which the compressed image is saved
   * @return the compressed image file
   */
  public File compressToFile(File imageFile, String compressedFileName) {
    return ImageUtils.saveBitmap(imageFile,
        width,
        height,
        format,
        quality,
        cacheDir + File.separator + compressedFileName);
  }

}
