// Stand-in for gms reCAPTCHA (com.google.android.gms:play-services-recaptcha, served by no registry):
// hands out the client. No network: see RecaptchaClient.
package com.google.android.gms.recaptcha;

import android.app.Activity;
import android.content.Context;

public final class Recaptcha {
    private Recaptcha() {
    }

    public static RecaptchaClient getClient(Activity activity) {
        return new RecaptchaClient(activity.getPackageName());
    }

    public static RecaptchaClient getClient(Context context) {
        return new RecaptchaClient(context.getPackageName());
    }
}
