/*
 * Robolectric test for the Settings screen. Opening it must start the LocalCommand service.
 * Choosing a TV service in its list preference must update Commons.Configs.TV_SERVICE and also
 * save the value in the default shared preferences.
 */
package vsys.VoiceOutput.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import vsys.VoiceOutput.Commons;
import vsys.VoiceOutput.Services.LocalCommand;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void choosingATvServiceStoresAndAppliesIt() {
        Settings settings = Robolectric.buildActivity(Settings.class).setup().get();
        assertEquals(LocalCommand.class.getName(),
                shadowOf(settings).getNextStartedService().getComponent().getClassName());

        PreferenceFragmentCompat fragment =
                (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        ListPreference tvService = fragment.findPreference(Commons.Const.CFG_TV_SERVICE);
        // What the list dialog does when an entry is chosen.
        String chosen = tvService.getEntryValues()[1].toString();
        // setValue saves only when the change listener accepts, so both checks below depend on
        // that listener returning true.
        if (tvService.callChangeListener(chosen)) tvService.setValue(chosen);

        assertEquals(chosen, Commons.Configs.TV_SERVICE);
        assertEquals(chosen, PreferenceManager.getDefaultSharedPreferences(settings)
                .getString(Commons.Const.CFG_TV_SERVICE, null));
    }
}
