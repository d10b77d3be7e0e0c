/*
 * Holds the two boolean arguments of the current-password screen, isChangeLogin and isPhone.
 * fromBundle rebuilds them from a navigation Bundle, and the getters then read them back; equals
 * and hashCode treat the object as a value.
 */
package app.settings2;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public final class InputCurrentPasswordFragmentArgs implements NavArgs {
    public final HashMap arguments = new HashMap();

    @NonNull
    public static InputCurrentPasswordFragmentArgs fromBundle(@NonNull Bundle bundle) {
        InputCurrentPasswordFragmentArgs __result = new InputCurrentPasswordFragmentArgs();
        // Points the bundle at this class's own loader before any key is read from it.
        bundle.setClassLoader(InputCurrentPasswordFragmentArgs.class.getClassLoader());
        // A missing key is stored as false instead of being left out, so after fromBundle both
        // keys are present and the unboxing getters never meet null.
        if (bundle.containsKey("isChangeLogin")) {
            boolean isChangeLogin = bundle.getBoolean("isChangeLogin");
            __result.arguments.put("isChangeLogin", isChangeLogin);
        } else {
            __result.arguments.put("isChangeLogin", false);
        }
        if (bundle.containsKey("isPhone")) {
            boolean isPhone = bundle.getBoolean("isPhone");
            __result.arguments.put("isPhone", isPhone);
        } else {
            __result.arguments.put("isPhone", false);
        }
        return __result;
    }

    public boolean getIsChangeLogin() {
        return (boolean) arguments.get("isChangeLogin");
    }

    public boolean getIsPhone() {
        return (boolean) arguments.get("isPhone");
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        InputCurrentPasswordFragmentArgs that = (InputCurrentPasswordFragmentArgs) object;
        // Each key's presence is checked before its value; objects built by fromBundle always have
        // both keys, so only the values decide.
        if (arguments.containsKey("isChangeLogin") != that.arguments.containsKey("isChangeLogin")) {
            return false;
        }
        if (getIsChangeLogin() != that.getIsChangeLogin()) {
            return false;
        }
        if (arguments.containsKey("isPhone") != that.arguments.containsKey("isPhone")) {
            return false;
        }
        if (getIsPhone() != that.getIsPhone()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        result = 31 * result + (getIsChangeLogin() ? 1 : 0);
        // For isChangeLogin true and isPhone false: 31*1+1 = 32, then 31*32+0 = 992.
        result = 31 * result + (getIsPhone() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "InputCurrentPasswordFragmentArgs{"
            + "isChangeLogin=" + getIsChangeLogin()
            + ", isPhone=" + getIsPhone()
            + "}";
    }
}
