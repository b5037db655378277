/*
 * Shows the settings layout and starts the LocalCommand service every time it is created.
 */
package vsys.VoiceOutput.Activities;

import android.content.Intent;
import android.os.Bundle;

import miveren.hlibs.android.activity.HActivity;

import vsys.VoiceOutput.R;
import vsys.VoiceOutput.Services.LocalCommand;

public class Settings extends HActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        startService(new Intent(this, LocalCommand.class));
    }
}
