/*
 * Describes one navigation action to the phone verification screen, carrying a single boolean
 * isChangeLogin that getArguments packs into a Bundle for the navigation component.
 */
package app.settings2;

import com.galleren.android.R;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import java.util.HashMap;

public final class ActionToVerifyPhoneDirections implements NavDirections {
    /**
     * The class never adds the key itself, so callers must store a Boolean under isChangeLogin
     * before the getter, equals, hashCode or toString is used; unboxing a missing entry throws.
     */
    public final HashMap arguments = new HashMap();

    public boolean getIsChangeLogin() {
        return (boolean) arguments.get("isChangeLogin");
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
        ActionToVerifyPhoneDirections that = (ActionToVerifyPhoneDirections) object;
        if (arguments.containsKey("isChangeLogin") != that.arguments.containsKey("isChangeLogin")) {
            return false;
        }
        // Equal classes imply equal action ids here, so the flag is the only value left to
        // compare.
        if (getIsChangeLogin() != that.getIsChangeLogin()) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_to_verify_phone;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        // A missing key is sent as false rather than left out of the Bundle.
        if (arguments.containsKey("isChangeLogin")) {
            boolean isChangeLogin = (boolean) arguments.get("isChangeLogin");
            bundle.putBoolean("isChangeLogin", isChangeLogin);
        } else {
            bundle.putBoolean("isChangeLogin", false);
        }
        return bundle;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // For isChangeLogin false, result is 31*1+0 = 31, then 31*31 plus the action id, that is
        // 961 plus the id.
        result = 31 * result + (getIsChangeLogin() ? 1 : 0);
        result = 31 * result + getActionId();
        return result;
    }

    @Override
    public String toString() {
        return "ActionChangeLoginInputCurrentPasswordFragmentToChangeLoginVerifyPhoneFragment(actionId=" + getActionId() + "){"
            + "isChangeLogin=" + getIsChangeLogin()
            + "}";
    }
}
