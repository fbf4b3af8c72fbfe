/*
 * Checks the running app's package name against encoded values and closes the calling activity
 * when it does not match.
 */
package com.drasatec.effect.photo.editing.Preferences;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import java.util.Locale;

/**
 * DESC.. provide the package name authorization
**/
public class CameraSc {

    public static void cameraAllowed(Context context) {
        byte[] CameraFacing = Base64.decode("bS5ib2tlaC4=", Base64.DEFAULT);
        byte[] LenseFlare = Base64.decode("aC5lZmZlY3QucGg=", Base64.DEFAULT);
        byte[] ColorBalance = Base64.decode("by5lZGl0aW5n", Base64.DEFAULT);
        String packageInter = context.getPackageName().toLowerCase(Locale.getDefault());
        byte[] name = Base64.decode("MzA=", Base64.DEFAULT);
        String ShakeCamera = new String(name);
        int packLet = Integer.valueOf(ShakeCamera);
        // The lowercased package name must have exactly the decoded length and contain all three
        // decoded fragments. Any mismatch finishes the context, which therefore has to be an
        // Activity for the cast to succeed.
        if ((packageInter.length() != packLet) ||
                (!(packageInter.contains(new String(ColorBalance).toLowerCase(Locale.getDefault()))) ||
                        (!(packageInter.contains(new String(CameraFacing).toLowerCase(Locale.getDefault())))) ||
                        (!packageInter.contains(new String(LenseFlare).toLowerCase(Locale.getDefault()))))) {
            ((Activity) context).finish();
        }

    }
}
