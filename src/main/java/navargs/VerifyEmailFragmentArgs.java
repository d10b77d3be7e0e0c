/*
 * Moves the single boolean fromSettings between a navigation Bundle and a map held by the
 * instance. The constructor is private, so fromBundle is the only way to get an instance, and it
 * always stores the key. Because of that, getFromSettings can unbox without checking, and toBundle
 * writes the stored value back under the same key. equals and hashCode look only at that flag, so
 * an instance from a bundle without the key equals one from a bundle holding false.
 */
package navargs;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Navigation arguments of the email verification screen, as Safe Args generates them: fromSettings
 * is false when its key is absent.
 */
public class VerifyEmailFragmentArgs implements NavArgs {
    private final HashMap arguments = new HashMap();

    private VerifyEmailFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static VerifyEmailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        VerifyEmailFragmentArgs __result = new VerifyEmailFragmentArgs();
        // The bundle gets this class's loader before any key is read, so unparcelling can resolve
        // app classes.
        bundle.setClassLoader(VerifyEmailFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("fromSettings")) {
            boolean fromSettings;
            fromSettings = bundle.getBoolean("fromSettings");
            __result.arguments.put("fromSettings", fromSettings);
        } else {
            __result.arguments.put("fromSettings", false);
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public boolean getFromSettings() {
        // The cast unboxes the stored Boolean. After fromBundle the entry is always present, so it
        // is never null here.
        return (boolean) arguments.get("fromSettings");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle toBundle() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("fromSettings")) {
            boolean fromSettings = (boolean) arguments.get("fromSettings");
            __result.putBoolean("fromSettings", fromSettings);
        } else {
            __result.putBoolean("fromSettings", false);
        }
        return __result;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        VerifyEmailFragmentArgs that = (VerifyEmailFragmentArgs) object;
        // Both instances came from fromBundle, so both maps hold the key and the boolean
        // comparison below decides.
        if (arguments.containsKey("fromSettings") != that.arguments.containsKey("fromSettings")) {
            return false;
        }
        if (getFromSettings() != that.getFromSettings()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // 31 * 1 plus the flag gives 31 when fromSettings is false and 32 when it is true, which
        // matches equals.
        result = 31 * result + (getFromSettings() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "VerifyEmailFragmentArgs{"
            + "fromSettings=" + getFromSettings()
            + "}";
    }
}
