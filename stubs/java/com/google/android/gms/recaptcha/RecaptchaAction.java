// Stand-in for gms reCAPTCHA (com.google.android.gms:play-services-recaptcha, served by no registry):
// the action a token is asked for.
package com.google.android.gms.recaptcha;

import android.os.Bundle;

public class RecaptchaAction {
    private final RecaptchaActionType action;
    private final String customAction;
    private final Bundle additionalArgs;
    private final String verificationHistoryToken;

    public RecaptchaAction() {
        this(new RecaptchaActionType(RecaptchaActionType.OTHER), "", new Bundle(), "");
    }

    public RecaptchaAction(RecaptchaActionType action, String customAction, Bundle additionalArgs,
            String verificationHistoryToken) {
        this.action = action;
        this.customAction = customAction;
        this.additionalArgs = additionalArgs;
        this.verificationHistoryToken = verificationHistoryToken;
    }

    public RecaptchaActionType getAction() {
        return action;
    }
}
