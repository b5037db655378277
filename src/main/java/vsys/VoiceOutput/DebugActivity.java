/*
 * Activity that only calls HActivity's onCreate and adds no behavior of its own.
 */
package vsys.VoiceOutput;

import android.os.Bundle;

import miveren.hlibs.android.activity.HActivity;

public class DebugActivity extends HActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

}
