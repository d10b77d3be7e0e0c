/*
 * Moves the boolean isChangeLogin from a navigation Bundle into a map held by the instance and
 * back again. fromBundle is the only way to build one, and it always stores a value. As a result,
 * getIsChangeLogin's unboxing cast never meets a missing entry. toBundle writes the flag back
 * under the same key, so a bundle read without the key turns into one that holds it explicitly.
 */
package navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the phone verification screen, as Safe Args generates them:
 * isChangeLogin is false when its key is absent.
 */
public class VerifyPhoneArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private VerifyPhoneArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static VerifyPhoneArgs fromBundle(@NonNull Bundle bundle) {
        VerifyPhoneArgs __result = new VerifyPhoneArgs();
        // The bundle gets this class's loader before any read, so unparcelling can resolve app
        // classes.
        bundle.setClassLoader(VerifyPhoneArgs.class.getClassLoader());
        if (bundle.containsKey("isChangeLogin")) {
            boolean isChangeLogin;
            isChangeLogin = bundle.getBoolean("isChangeLogin");
            __result.arguments.put("isChangeLogin", isChangeLogin);
        } else {
            __result.arguments.put("isChangeLogin", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getIsChangeLogin() {
        return (boolean) arguments.get("isChangeLogin");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("isChangeLogin")) {
            boolean isChangeLogin = (boolean) arguments.get("isChangeLogin");
            __result.putBoolean("isChangeLogin", isChangeLogin);
        } else {
            __result.putBoolean("isChangeLogin", false);
        }
        return __result;
    }
}
