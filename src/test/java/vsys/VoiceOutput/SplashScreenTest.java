/*
 * Robolectric test that launching SplashScreen starts USBService, opens the Settings activity and
 * then finishes itself.
 */
package vsys.VoiceOutput;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import vsys.VoiceOutput.Activities.Settings;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void launchStartsTheBoardLinkOpensSettingsAndFinishes() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);

        // Started services and started activities are recorded in separate queues, and each
        // getNext call takes the first entry of its own queue.
        assertEquals(USBService.class.getName(), shadow.getNextStartedService().getComponent().getClassName());
        assertEquals(Settings.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
