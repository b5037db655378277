package miveren.hlibs.android.activity;

import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * A screen shown full screen, without title bar or status bar.
 */
public class HFActivity extends HActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
