/*
 * Shows an image from the Pictures folder split into an invisible grid and reports the first
 * accepted tap's cell number to USBService as ">EVENT 1:k\r", then closes. EXTRA_TEXT, formatted
 * as "name,columns,rows" with optional allowed cell numbers after it, sets the image, the cell
 * size derived from the screen size, and the whitelist. An "EXT_CLOSE" action closes the screen,
 * and Back is ignored.
 */
package vsys.VoiceOutput.Activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import miveren.hlibs.android.activity.HFActivity;
import miveren.hlibs.android.helper.StorageHelper;
import miveren.hlibs.java.S;
import miveren.hlibs.other.Parse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import vsys.VoiceOutput.R;
import vsys.VoiceOutput.USBService;

public class TouchViewer extends HFActivity {

    private ImageView mImageView;
    private String mFolder;

    /**
     * Grid columns and rows from the last valid load; columns are also the row stride in the cell
     * number.
     */
    private int xsize = 0;
    private int ysize = 0;

    private int cellWidth = 0;
    private int cellHeight = 0;


    /**
     * Screen size in pixels, read in onCreate before loadImg divides it into cells.
     */
    private int sWidth;
    private int sHeight;

    private List<Integer> whitelist = new ArrayList<>();

    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return true;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if ("EXT_CLOSE".equals(intent.getAction())) {
            finish();
        } else {
            loadImg(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        File t = new File(StorageHelper.getSD(this));
        mFolder = t.getPath() + "/Pictures/";

        mImageView = findViewById(R.id.imageView);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

        sWidth = display.getWidth();
        sHeight = display.getHeight();

        // The image load and touch listener setup are skipped when the activity is created only to
        // be closed.
        if ("EXT_CLOSE".equals(getIntent().getAction()))
        {
            finish();
            return;
        } else
            loadImg(getIntent());


        findViewById(R.id.imageView).setOnTouchListener((view, motionEvent) -> {

            // For example, a 1920x1080 screen with "a.png,4,3" gives cells of 480x360. A tap at
            // (1000, 400) then gives column 2 and row 1, so k = 2 + 1*4 + 1 = 7.
            int x1 = (int) ((double) motionEvent.getX() / cellWidth);
            int y1 = (int) ((double) motionEvent.getY() / cellHeight);

            // 1-based cell index in row-major order
            int k = x1 + y1 * xsize + 1;

            // An empty whitelist accepts every cell.
            if (whitelist.size() != 0) {
                if (whitelist.contains(k)) {
                    USBService.sendMess(">EVENT 1:" + k + "\r");
                } else {
                    // A cell not on the list is ignored and the viewer stays open for another tap.
                    return false;
                }
            } else {
                USBService.sendMess(">EVENT 1:" + k + "\r");
            }

            // After one accepted tap the event is sent and the viewer closes.
            finish();
            return false;
        });

    }

    private void loadImg(Intent intent) {

        if (intent != null) {

            String t = intent.getStringExtra(Intent.EXTRA_TEXT);


            String[] parts = S.split(t, ",");

            // Input with fewer than three fields is ignored and the previous grid and list are
            // kept.
            if (parts.length < 3)
                return;

            String im = mFolder + parts[0];

            xsize = Parse.tryParseInt(parts[1]);
            ysize = Parse.tryParseInt(parts[2]);
            // Zero columns or rows stop the load before the cell-size division.
            if (xsize == 0 || ysize == 0)
                return;

            // Integer division, e.g. 1080 / 7 gives 154.
            cellWidth = sWidth / xsize;
            cellHeight = sHeight / ysize;

            Picasso.with(this).load(new File(im)).into(mImageView);
            // Cleared only on a valid load, so cells allowed by an earlier image do not carry
            // over.
            whitelist.clear();

            if (parts.length > 3) {

                // For example, "a.png,4,3,1,7" accepts only cells 1 and 7.
                for (int i = 3; i < parts.length; i++)
                    whitelist.add(Parse.tryParseInt(parts[i]));

            }
        }
    }
}
