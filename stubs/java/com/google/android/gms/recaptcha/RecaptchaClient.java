// Stand-in for gms reCAPTCHA (com.google.android.gms:play-services-recaptcha, served by no registry):
// init gives a handle for the site key, execute gives a token for an action, close releases the
// handle; each answers at once through a completed gms Task (Tasks.forResult), without any network.
package com.google.android.gms.recaptcha;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public class RecaptchaClient {
    private final String packageName;

    RecaptchaClient(String packageName) {
        this.packageName = packageName;
    }

    public Task<RecaptchaHandle> init(String siteKey) {
        return Tasks.forResult(new RecaptchaHandle(siteKey, packageName));
    }

    public Task<RecaptchaResultData> execute(RecaptchaHandle handle, RecaptchaAction action) {
        String token = "recaptcha-stand-in." + action.getAction().name + "." + UUID.randomUUID();
        return Tasks.forResult(new RecaptchaResultData(token));
    }

    public Task<Boolean> close(RecaptchaHandle handle) {
        return Tasks.forResult(true);
    }
}
