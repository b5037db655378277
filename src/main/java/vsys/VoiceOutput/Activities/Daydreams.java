/*
 * Full-screen display activity that shows a background image from the Daydreams folder on shared
 * storage with a line of text over it, and reports certain hardware key releases to a content
 * provider. onCreate chooses the background, restores the saved text size, and applies text or a
 * text size carried by the launching intent. onNewIntent applies later text and size updates the
 * same way, and it can also switch the image or close the activity. The chosen image path and the
 * text size are kept in default SharedPreferences, so the display looks the same after a restart.
 */
package vsys.VoiceOutput.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import miveren.hlibs.android.activity.HFActivity;
import miveren.hlibs.android.helper.StorageHelper;
import miveren.hlibs.other.Parse;

import java.io.File;

import vsys.VoiceOutput.R;

public class Daydreams extends HFActivity {


    /**
     * Holds the keys "DAYDREAM.FILE" (absolute image path) and "display.text.size" (sp value),
     * which are written in onNewIntent and read in onCreate.
     */
    private SharedPreferences _sharepreference;
    private LinearLayout mLayout;
    private String mFile;

    /**
     * Starts empty, so the no-intent branch of onCreate shows blank text.
     */
    private String mText = "";


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // Left Ctrl releases skip the event reporting but still reach super below.
        if (keyCode != KeyEvent.KEYCODE_CTRL_LEFT) {

            switch (keyCode) {
                case KeyEvent.KEYCODE_BACK:
                    // getType is called only for its side effect of reaching the provider, and the
                    // returned type is ignored. The query carries an event number and the key
                    // code, e.g. releasing Back queries "?15&4", since KEYCODE_BACK is 4.
                    getContentResolver().getType(Uri.parse("content://vsys.providers.events?" + 15 + "&" + keyCode));
                    break;
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_NEXT:
                case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
                    getContentResolver().getType(Uri.parse("content://vsys.providers.events?" + 18 + "&" + keyCode));
                    break;
                case KeyEvent.KEYCODE_PAGE_DOWN:
                    getContentResolver().getType(Uri.parse("content://vsys.providers.events?" + 16 + "&" + keyCode));
                    break;
                case KeyEvent.KEYCODE_PAGE_UP:
                    getContentResolver().getType(Uri.parse("content://vsys.providers.events?" + 17 + "&" + keyCode));
                    break;
            }

        }

        // Every key release, reported or not, is still passed on to the base class.
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns false without calling super, and every other key press is claimed as
        // handled. Key releases still reach onKeyUp, so Back is reported there.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            return false;
        return true;
    }

    /**
     * Left empty so Back never closes this screen.
     */
    @Override
    public void onBackPressed() {
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent == null) {
            finish();
            return;
        }

        // finish does not return here, so the text, size and change handling below still runs for
        // the same intent.
        if ("miveren.intent.action.ACTION_DAYDREAM_STOP".equals(intent.getAction())) {
            finish();
        }

        if ((intent.getStringExtra("miveren.intent.extra.SET_TEXT") != null)) {

            mText = intent.getStringExtra("miveren.intent.extra.SET_TEXT");

            // The text is logged at error level on every update.
            Log.e(getPackageName(), mText);

            if (textView != null)
                textView.setText(mText);
        }

        // The size is stored only when textView exists. It is then restored on the next onCreate,
        // which applies it only when it is nonzero.
        if ((intent.getStringExtra("miveren.intent.extra.SET_TEXT_SIZE") != null)) {
            int size = Parse.tryParseInt(intent.getStringExtra("miveren.intent.extra.SET_TEXT_SIZE"));
            if (textView != null) {
                _sharepreference.edit().putInt("display.text.size", size).apply();
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }

        // EXTRA_TEXT is a file name relative to the Daydreams folder, e.g. "a.png" becomes
        // <sd>/Daydreams/a.png. Only when that file exists is its path saved and the background
        // replaced; otherwise the current image and saved path stay.
        if ("miveren.intent.action.ACTION_DAYDREAM_CHANGE".equals(intent.getAction()))
        {
            mFile = intent.getStringExtra(Intent.EXTRA_TEXT);

            File f = new File(StorageHelper.getSD(this) + "/Daydreams/" + mFile);
            if (f.exists()){
                _sharepreference.edit().putString("DAYDREAM.FILE", f.getPath()).apply();

                Bitmap myBitmap = BitmapFactory.decodeFile(f.getPath());
                BitmapDrawable ob = new BitmapDrawable(getResources(), myBitmap);
                // setBackground exists from API 16 (Jelly Bean); older devices use
                // setBackgroundDrawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mLayout.setBackground(ob);
                }else{
                    mLayout.setBackgroundDrawable(ob);
                }
            }
        }
    }

    /**
     * Assigned in onCreate and used by both intent paths.
     */
    private TextView textView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        _sharepreference = PreferenceManager.getDefaultSharedPreferences(this);

        setContentView(R.layout.activity_daydream);

        mLayout = findViewById(R.id.layout);
        File fpath = new File(StorageHelper.getSD(this) + "/Daydreams/");

        // Creates the folder when it is missing, so later copies and lookups have a place to go.
        if (!fpath.isDirectory())
            fpath.mkdirs();

        // A saved path wins over scanning the folder. The empty default means nothing has been
        // chosen through the change action yet.
        String savedFile = _sharepreference.getString("DAYDREAM.FILE", "");
        if (!savedFile.equals(""))
        {
            Bitmap myBitmap = BitmapFactory.decodeFile(savedFile);
            BitmapDrawable ob = new BitmapDrawable(getResources(), myBitmap);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mLayout.setBackground(ob);
            }else{
                mLayout.setBackgroundDrawable(ob);
            }
        } else {
            // The match is done on the lowercased path, so ".JPG" or ".Png" files are also
            // accepted.
            File[] f = fpath.listFiles(filename -> {
                String path = filename.toString().toLowerCase();
                return (path.endsWith(".png") || path.endsWith(".jpg") || path.endsWith(".jpeg"));
            });

            // The first entry is whichever match the listing returns first. That pick is not saved
            // to preferences, so a restart scans again.
            if (f != null && f.length > 0) {
                Bitmap myBitmap = BitmapFactory.decodeFile(f[0].getPath());
                BitmapDrawable ob = new BitmapDrawable(getResources(), myBitmap);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    mLayout.setBackground(ob);
                }else{
                    mLayout.setBackgroundDrawable(ob);
                }
            }
        }

        // 0 means no size was saved, and the layout's own size is kept.
        int textSize = _sharepreference.getInt("display.text.size", 0);

        textView = findViewById(R.id.textView);

        if (textSize != 0)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);

        if (getIntent() != null) {

            // Unlike onNewIntent, text and size are exclusive here: if both extras are present,
            // only the text is applied.
            if ((getIntent().getStringExtra("miveren.intent.extra.SET_TEXT") != null)) {

                mText = getIntent().getStringExtra("miveren.intent.extra.SET_TEXT");

                Log.e(getPackageName(), mText);

                if (textView != null)
                    textView.setText(mText);
            } else if ((getIntent().getStringExtra("miveren.intent.extra.SET_TEXT_SIZE") != null)) {
                int size = Parse.tryParseInt(getIntent().getStringExtra("miveren.intent.extra.SET_TEXT_SIZE"));
                if (textView != null) {
                    _sharepreference.edit().putInt("display.text.size", size).apply();
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
                }
            }

        } else {
            // This runs only without a launching intent and shows the empty initial mText.
            textView.setText(mText);
        }
    }
}
