/*
 * Builds the NavDirections from the email verification screen to settingsFragment, with one
 * optional boolean argument, isChangeLogin. The action starts with an empty map, and
 * setIsChangeLogin fills it. getArguments, getIsChangeLogin, hashCode and toString all read an
 * unset flag as false.
 */
package com.galleren.android.settings.fragments.verify_account;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galleren.android.R;

import java.util.HashMap;

/**
 * Navigation from the email verification screen, as Safe Args generates it. The graph has no
 * action of this name, so the action id is the settings destination itself.
 */
public class VerifyEmailFragmentDirections {
    private VerifyEmailFragmentDirections() {
    }

    @NonNull
    public static VerifyEmailToSettingsAction verifyEmailToSettingsAction() {
        return new VerifyEmailToSettingsAction();
    }

    public static class VerifyEmailToSettingsAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private VerifyEmailToSettingsAction() {
        }

        @NonNull
        @SuppressWarnings("unchecked")
        public VerifyEmailToSettingsAction setIsChangeLogin(boolean isChangeLogin) {
            // Returns this, so the setter can be chained onto verifyEmailToSettingsAction().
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
                // An unset flag is still written, as false, so the destination always finds the
                // key.
                __result.putBoolean("isChangeLogin", false);
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.settingsFragment;
        }

        @SuppressWarnings("unchecked")
        public boolean getIsChangeLogin() {
            // The && short-circuits, so the unboxing cast runs only when the key is present.
            return arguments.containsKey("isChangeLogin") && (boolean) arguments.get("isChangeLogin");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            VerifyEmailToSettingsAction that = (VerifyEmailToSettingsAction) object;
            // Unset and explicitly false count as different here, while hashCode gives both the
            // same value, which still keeps equal objects with equal hashes.
            if (arguments.containsKey("isChangeLogin") != that.arguments.containsKey("isChangeLogin")) {
                return false;
            }
            if (getIsChangeLogin() != that.getIsChangeLogin()) {
                return false;
            }
            if (getActionId() != that.getActionId()) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Worked example with isChangeLogin true: 31*1+1 = 32, then 31*32 + actionId = 992 +
            // actionId. With the flag false, the result is 961 + actionId.
            result = 31 * result + (getIsChangeLogin() ? 1 : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            // Prints the flag through getIsChangeLogin, so an unset flag shows as false.
            return "VerifyEmailToSettingsAction(actionId=" + getActionId() + "){"
                + "isChangeLogin=" + getIsChangeLogin()
                + "}";
        }
    }
}
