/*
 * Robolectric tests for the Daydreams screen. It shows text and a text size taken from its
 * intents, uses an image from the Daydreams folder under external storage as the layout
 * background, and swaps that image and saves its path on a change action. It finishes on a stop
 * action, and it still opens with a plain colour background when that folder can't be used.
 */
package vsys.VoiceOutput.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

import miveren.hlibs.android.helper.StorageHelper;
import vsys.VoiceOutput.R;

@RunWith(RobolectricTestRunner.class)
public class DaydreamsTest {

    /**
     * The height is fixed at 4, so the tests can tell which image is shown by the bitmap width
     * alone. Parent folders are made first so the stream can open.
     */
    static void writeImage(File file, int width) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int backgroundWidth(Daydreams daydreams) {
        return ((BitmapDrawable) daydreams.findViewById(R.id.layout).getBackground()).getBitmap().getWidth();
    }

    @Test
    public void showsTextKeepsSizeSwapsImageAndStops() throws Exception {
        File folder = new File(StorageHelper.getSD(RuntimeEnvironment.getApplication()), "Daydreams");
        // Widths 3 and 5 mark the two files. The test expects the screen to open showing the
        // width-3 image.
        writeImage(new File(folder, "first.png"), 3);
        writeImage(new File(folder, "second.jpg"), 5);

        Intent start = new Intent().putExtra("miveren.intent.extra.SET_TEXT", "Xin chào");
        ActivityController<Daydreams> controller = Robolectric.buildActivity(Daydreams.class, start).setup();
        Daydreams daydreams = controller.get();
        assertEquals("Xin chào", ((TextView) daydreams.findViewById(R.id.textView)).getText().toString());
        assertEquals(3, backgroundWidth(daydreams));

        // The size is sent to the open screen but checked on a fresh one, so it must outlive the
        // first screen. The value is in sp, so 40 must come out as 40 times scaledDensity in
        // pixels.
        controller.newIntent(new Intent().putExtra("miveren.intent.extra.SET_TEXT_SIZE", "40"));
        Daydreams again = Robolectric.buildActivity(Daydreams.class).setup().get();
        float px = ((TextView) again.findViewById(R.id.textView)).getTextSize();
        assertEquals(40 * again.getResources().getDisplayMetrics().scaledDensity, px, 0.01);

        // The change action names a file inside the folder. It must redraw the background and also
        // store the full path under DAYDREAM.FILE.
        controller.newIntent(new Intent("miveren.intent.action.ACTION_DAYDREAM_CHANGE").putExtra(Intent.EXTRA_TEXT, "second.jpg"));
        assertEquals(5, backgroundWidth(daydreams));
        assertEquals(new File(folder, "second.jpg").getPath(),
                PreferenceManager.getDefaultSharedPreferences(daydreams).getString("DAYDREAM.FILE", ""));

        // The stop action must make the screen finish.
        controller.newIntent(new Intent("miveren.intent.action.ACTION_DAYDREAM_STOP"));
        assertTrue(daydreams.isFinishing());
    }

    @Test
    public void opensWithoutAFolderOrSavedImage() throws Exception {
        // A file in the folder's place: the folder can be neither made nor listed.
        assertTrue(new File(StorageHelper.getSD(RuntimeEnvironment.getApplication()), "Daydreams").createNewFile());

        // With no folder and no saved image, the background stays a ColorDrawable instead of a
        // BitmapDrawable.
        Daydreams daydreams = Robolectric.buildActivity(Daydreams.class).setup().get();
        assertTrue(daydreams.findViewById(R.id.layout).getBackground() instanceof ColorDrawable);
    }
}
