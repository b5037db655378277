/*
 * Robolectric tests for two image screens. ImageViewer shows a file from the Camera folder under
 * external storage named by its text extra, and it finishes when no name is given. TouchViewer
 * takes "image,columns,rows" plus optional allowed cells and splits the screen into that grid. A
 * touch in an allowed cell sends the cell number to the board through a running USBService and
 * closes the screen.
 */
package vsys.VoiceOutput.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;

import miveren.hlibs.android.helper.StorageHelper;
import vsys.VoiceOutput.Board;
import vsys.VoiceOutput.R;
import vsys.VoiceOutput.USBService;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {

    @Test
    public void imageViewerShowsTheCameraImage() throws Exception {
        DaydreamsTest.writeImage(new File(StorageHelper.getSD(RuntimeEnvironment.getApplication()), "Camera/shot.png"), 6);
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, "shot.png");
        ImageViewer viewer = Robolectric.buildActivity(ImageViewer.class, intent).setup().get();
        ImageView image = viewer.findViewById(R.id.imageView);
        // Picasso decodes on its own threads and hands the result back in batches.
        for (int i = 0; i < 50 && image.getDrawable() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        }
        assertNotNull(image.getDrawable());
        assertFalse(viewer.isFinishing());

        // With no text extra, the viewer finishes at once.
        assertTrue(Robolectric.buildActivity(ImageViewer.class).setup().get().isFinishing());
    }

    private static void touch(TouchViewer viewer, float x, float y) {
        long now = SystemClock.uptimeMillis();
        viewer.findViewById(R.id.imageView).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    private static TouchViewer grid(String text) {
        return Robolectric.buildActivity(TouchViewer.class, new Intent().putExtra(Intent.EXTRA_TEXT, text)).setup().get();
    }

    @Test
    public void touchGridSendsTheCellToTheBoard() throws Exception {
        try (Board board = new Board()) {
            // The board process is started first and USBService is created after it, so /dev/ttyS1
            // already exists when the service sets up its port.
            Robolectric.buildService(USBService.class).create();
            TouchViewer viewer = grid("grid.png,3,2");
            int width = viewer.getWindowManager().getDefaultDisplay().getWidth();
            int height = viewer.getWindowManager().getDefaultDisplay().getHeight();
            // Cell 6: third column, second row.
            touch(viewer, width / 3 * 2 + 1, height / 2 + 1);
            // The touched cell reaches the board as the line <>EVENT 1:6.
            assertEquals("<>EVENT 1:6", board.read(2000));
            assertTrue(viewer.isFinishing());

            // Only cells 1 and 2 are allowed here, so a touch on cell 6 sends nothing within 500
            // ms and the screen stays open.
            TouchViewer allowed = grid("grid.png,3,2,1,2");
            touch(allowed, width / 3 * 2 + 1, height / 2 + 1);
            assertNull(board.read(500));
            assertFalse(allowed.isFinishing());

            // A new image without allowed cells takes every cell.
            allowed.onNewIntent(new Intent().putExtra(Intent.EXTRA_TEXT, "grid.png,3,2"));
            touch(allowed, width / 3 * 2 + 1, height / 2 + 1);
            assertEquals("<>EVENT 1:6", board.read(2000));

            // A column count that is not a number must not close the screen.
            assertFalse(grid("grid.png,x,2").isFinishing());
        }
    }
}
