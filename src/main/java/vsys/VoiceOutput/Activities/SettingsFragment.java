/*
 * Loads preferences from board_settings and mirrors every change of "conf.tvservice" into
 * Commons.Configs.TV_SERVICE. Code reading that static field therefore sees the new value right
 * away.
 */
package vsys.VoiceOutput.Activities;

import android.os.Bundle;

import miveren.hlibs.android.activity.HPreferenceFragment;

import vsys.VoiceOutput.Commons;
import vsys.VoiceOutput.R;

public class SettingsFragment extends HPreferenceFragment {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        addPreferencesFromResource(R.xml.board_settings);

        findPreference("conf.tvservice").setOnPreferenceChangeListener((preference, newValue) -> {
            // The cast assumes the preference stores a String value.
            Commons.Configs.TV_SERVICE = (String) newValue;
            // Returning true lets the preference persist the new value.
            return true;
        });
    }
}
