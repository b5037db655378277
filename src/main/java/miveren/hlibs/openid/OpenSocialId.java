/*
 * Starts a Facebook login for a result. It first launches an external login app's activity by
 * component name, and if starting that throws, it opens the bundled DialogFacebookLogin activity
 * instead. Both receive the URL under the same extra key and report back under one request code.
 */
package miveren.hlibs.openid;

import android.content.ComponentName;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import miveren.hlibs.android.dialog.DialogFacebookLogin;

public class OpenSocialId {
    public static final int DEF_FB_LOGIN_RS_CODE = 243;
    public static void startFacebookLogin(AppCompatActivity context, String url) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setComponent(ComponentName.unflattenFromString("miveren.openid/miveren.openid.Facebook"));
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.putExtra("fb_login_url", url);
        try {
            context.startActivityForResult(intent, DEF_FB_LOGIN_RS_CODE);
        } catch (Exception e) {
            // Fall back to the built-in login dialog when the external login app is missing.
            intent= new Intent(context, DialogFacebookLogin.class);
            intent.putExtra("fb_login_url", url);
            context.startActivityForResult(intent,  DEF_FB_LOGIN_RS_CODE);
        }

    }
}
