// Stand-in for gms reCAPTCHA (com.google.android.gms:play-services-recaptcha, served by no registry):
// the kind of action a token is asked for.
package com.google.android.gms.recaptcha;

public class RecaptchaActionType {
    public static final String OTHER = "other";

    final String name;

    public RecaptchaActionType(String name) {
        this.name = name;
    }
}
