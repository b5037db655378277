package miveren.hlibs.android.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The base screen of the apps.
 */
public class HActivity extends AppCompatActivity {
}
