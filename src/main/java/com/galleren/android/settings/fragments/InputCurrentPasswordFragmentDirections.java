package com.galleren.android.settings.fragments;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.galleren.android.R;

/**
 * Navigation from the current password screen, as Safe Args generates it for the two global
 * actions. The graph has no action of these names, so each action id is its destination.
 */
public class InputCurrentPasswordFragmentDirections {
    private InputCurrentPasswordFragmentDirections() {
    }

    @NonNull
    public static NavDirections actionGlobalInputNewPhone() {
        return new ActionOnlyNavDirections(R.id.inputPhoneNumberFragment);
    }

    @NonNull
    public static NavDirections actionGlobalInputEmail() {
        return new ActionOnlyNavDirections(R.id.inputEmailAddressFragment);
    }
}
