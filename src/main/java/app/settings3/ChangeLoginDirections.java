package app.settings3;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.galleren.android.R;

import java.util.HashMap;

/**
 * Safe Args directions from account settings to the current password screen of the change-login
 * flow; callers write isChangeLogin and isPhone into argumentsMap, and each absent flag is sent as
 * false. The graph has no action of this name, so the action id is the destination.
 */
public final class ChangeLoginDirections implements NavDirections {
    public final HashMap argumentsMap = new HashMap();

    @Override
    public int getActionId() {
        return R.id.inputCurrentPasswordFragment;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle bundle = new Bundle();
        if (argumentsMap.containsKey("isChangeLogin")) {
            bundle.putBoolean("isChangeLogin", (boolean) argumentsMap.get("isChangeLogin"));
        } else {
            bundle.putBoolean("isChangeLogin", false);
        }
        if (argumentsMap.containsKey("isPhone")) {
            bundle.putBoolean("isPhone", (boolean) argumentsMap.get("isPhone"));
        } else {
            bundle.putBoolean("isPhone", false);
        }
        return bundle;
    }
}
