/*
 * Builds the two NavDirections that leave the download-data screen. Each static factory wraps a
 * caller-given destinationId in its action class. getActionId returns a fixed destination id, and
 * getArguments copies the stored int into a Bundle under "destinationId" for the target to read.
 */
package com.galleren.android.settings.fragments.account_settings.download_data;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galleren.android.R;

import java.util.HashMap;

/**
 * Navigation from the download data screen, as Safe Args generates it: each action carries the
 * id of the destination that opened it. The graph has no action of these names, so each action
 * id is its destination.
 */
public class DownloadDataFragmentDirections {
    private DownloadDataFragmentDirections() {
    }

    @NonNull
    public static ActionDownloadDataFragmentToEmailVerification actionDownloadDataFragmentToEmailVerification(int destinationId) {
        return new ActionDownloadDataFragmentToEmailVerification(destinationId);
    }

    @NonNull
    public static ActionDownloadDataFragmentToActivityLogActivity actionDownloadDataFragmentToActivityLogActivity(int destinationId) {
        return new ActionDownloadDataFragmentToActivityLogActivity(destinationId);
    }

    public static class ActionDownloadDataFragmentToEmailVerification implements NavDirections {
        /**
         * Raw map from argument name to boxed value, written only by the constructor.
         */
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionDownloadDataFragmentToEmailVerification(int destinationId) {
            this.arguments.put("destinationId", destinationId);
        }

        @SuppressWarnings("unchecked")
        public int getDestinationId() {
            // The constructor always stores this key, so the unboxing cast never meets null.
            return (int) arguments.get("destinationId");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            // Always true here, so every Bundle built carries destinationId.
            if (arguments.containsKey("destinationId")) {
                __result.putInt("destinationId", getDestinationId());
            }
            return __result;
        }

        @Override
        public int getActionId() {
            // Returns a destination id rather than an action id; NavController.navigate accepts
            // either and goes straight to that destination.
            return R.id.emailVerificationFragment;
        }
    }

    /**
     * Same shape as ActionDownloadDataFragmentToEmailVerification, with only the target id
     * different. Neither class overrides equals or hashCode, so two instances holding the same
     * destinationId compare by identity.
     */
    public static class ActionDownloadDataFragmentToActivityLogActivity implements NavDirections {
        private final HashMap arguments = new HashMap();

        @SuppressWarnings("unchecked")
        private ActionDownloadDataFragmentToActivityLogActivity(int destinationId) {
            this.arguments.put("destinationId", destinationId);
        }

        @SuppressWarnings("unchecked")
        public int getDestinationId() {
            return (int) arguments.get("destinationId");
        }

        @Override
        @NonNull
        public Bundle getArguments() {
            Bundle __result = new Bundle();
            if (arguments.containsKey("destinationId")) {
                __result.putInt("destinationId", getDestinationId());
            }
            return __result;
        }

        @Override
        public int getActionId() {
            return R.id.activityLogFragment;
        }
    }
}
