/*
 * Launch activity that passes setPermissions an empty permission list and a callback. When the
 * callback receives 0, it starts USBService, opens Settings and finishes itself.
 */
package vsys.VoiceOutput;

import android.content.Intent;
import android.os.Bundle;

import miveren.hlibs.android.activity.HRequestPermission;
import miveren.hlibs.java.A;

import vsys.VoiceOutput.Activities.Settings;

public class SplashScreen extends HRequestPermission {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPermissions(new String[]{

        }, new A<Integer>() {
            @Override
            public void a(Integer rs) {
                // Any other result leaves this activity open with nothing started. Calling finish
                // after startActivity keeps Back in Settings from returning here.
                if (rs == 0) {
                    //Start service.
                    Intent intent = new Intent(SplashScreen.this, USBService.class);
                    startService(intent);
                    //Open settings.
                    intent = new Intent(SplashScreen.this, Settings.class);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

}
