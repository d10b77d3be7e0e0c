// Stand-in for gms reCAPTCHA (com.google.android.gms:play-services-recaptcha, served by no registry):
// the handle init returns for a site key.
package com.google.android.gms.recaptcha;

public class RecaptchaHandle {
    private final String siteKey;
    private final String clientPackageName;

    RecaptchaHandle(String siteKey, String clientPackageName) {
        this.siteKey = siteKey;
        this.clientPackageName = clientPackageName;
    }

    public String getSiteKey() {
        return siteKey;
    }

    public String getClientPackageName() {
        return clientPackageName;
    }
}
