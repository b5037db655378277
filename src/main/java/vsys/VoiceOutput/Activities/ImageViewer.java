/*
 * Shows a single image from the Camera folder on shared storage, named by the EXTRA_TEXT of the
 * launching or a new intent. The activity closes itself when there is no intent or the name is
 * null or empty. onCreate sets mFolder and the view before the first loadImg, and onNewIntent
 * reuses them to swap the image.
 */
package vsys.VoiceOutput.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import miveren.hlibs.android.activity.HFActivity;
import miveren.hlibs.android.helper.StorageHelper;

import java.io.File;

import vsys.VoiceOutput.R;

public class ImageViewer extends HFActivity {

    private ImageView mImageView;
    private String mFolder;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        loadImg(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);

        File t = new File(StorageHelper.getSD(this));
        // Ends with a slash so a bare name can be appended, e.g. "x.jpg" gives <sd>/Camera/x.jpg.
        mFolder = t.getPath() + "/Camera/";

        mImageView = findViewById(R.id.imageView);
        loadImg(getIntent());
    }

    private void loadImg(Intent intent) {

        if (intent != null) {

            String t = intent.getStringExtra(Intent.EXTRA_TEXT);

            if (t == null || "".equals(t)) {
                finish();
                return;
            }

            String im = mFolder + t;

            // Picasso loads the file asynchronously and sets it on the view when it is ready.
            Picasso.with(this).load(new File(im)).into(mImageView);

        } else
            finish();
    }
}
