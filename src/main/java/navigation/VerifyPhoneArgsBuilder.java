/*
 * Collects isChangeLogin through the chained setter and pairs it with the action
 * R.id.verify_phone_code for the navigation controller. getArguments builds a fresh Bundle on
 * every call and always writes the key. A directions object whose setter was never called
 * therefore yields the same bundle as one set to false, and VerifyPhoneArgs.fromBundle reads false
 * either way.
 */
package navigation;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galleren.android.R;

import java.util.HashMap;

/**
 * Safe Args directions from the phone verification screen to the code screen, carrying
 * isChangeLogin (false when never set).
 */
public class VerifyPhoneArgsBuilder implements NavDirections {
    private final HashMap arguments = new HashMap();

    @NonNull
    @SuppressWarnings("unchecked")
    public VerifyPhoneArgsBuilder setIsChangeLogin(boolean isChangeLogin) {
        this.arguments.put("isChangeLogin", isChangeLogin);
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        if (arguments.containsKey("isChangeLogin")) {
            boolean isChangeLogin = (boolean) arguments.get("isChangeLogin");
            __result.putBoolean("isChangeLogin", isChangeLogin);
        } else {
            __result.putBoolean("isChangeLogin", false);
        }
        return __result;
    }

    @Override
    public int getActionId() {
        return R.id.verify_phone_code;
    }
}
