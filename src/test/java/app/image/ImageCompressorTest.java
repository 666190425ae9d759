/*
 * Exercises ImageCompressor on JPEGs that jpeg writes into the app's files folder as blank
 * pictures of a chosen size. compressToFile must write its result under the cache's images folder
 * with the input's name. assertSize reads the output's dimensions through inJustDecodeBounds
 * without decoding pixels. The cases are power-of-two sampling, a file that holds no picture, and
 * EXIF rotation.
 */
package app.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** The compressor: where it writes, how far it samples down, and EXIF rotation. */
@RunWith(RobolectricTestRunner.class)
public class ImageCompressorTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private File jpeg(String name, int width, int height) throws IOException {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static void assertSize(int width, int height, File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        // Comparing one combined string reports both dimensions in a failure, instead of stopping
        // at the first mismatch.
        assertEquals(width + "x" + height, options.outWidth + "x" + options.outHeight);
    }

    @Test
    public void largePictureIsSampledDownByAPowerOfTwoIntoTheCache() throws Exception {
        // Sampling by two gives 1000 by 800, still at least 780 by 512; by four it would be 500 by
        // 400, below both bounds, so two is the expected factor.
        File out = new ImageCompressor(context).setWidth(780).setHeight(512).compressToFile(jpeg("big.jpg", 2000, 1600));
        assertEquals(new File(context.getCacheDir(), "images/big.jpg"), out);
        assertSize(1000, 800, out);
    }

    @Test
    public void fileThatIsNoPictureFailsAndLeavesNoOutput() throws Exception {
        File in = new File(context.getFilesDir(), "empty.jpg");
        in.createNewFile();
        // An empty file has nothing to decode, so the call must throw, and it must do so before
        // any output file is created, as the next line checks.
        assertThrows(IOException.class, () -> new ImageCompressor(context).compressToFile(in));
        assertFalse(new File(context.getCacheDir(), "images/empty.jpg").exists());
    }

    @Test
    public void exifRotatedPictureIsTurned() throws Exception {
        File in = jpeg("turned.jpg", 40, 20);
        ExifInterface exif = new ExifInterface(in.getPath());
        // ROTATE_90 swaps width and height, so the 40 by 20 input must come out 20 by 40.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        assertSize(20, 40, new ImageCompressor(context).compressToFile(in));
    }
}
