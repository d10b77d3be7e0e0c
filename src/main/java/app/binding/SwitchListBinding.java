/*
 * Holds the root ConstraintLayout of a screen with an avatar image, a RecyclerView and a
 * SwitchMaterial, exactly as passed to the constructor, and returns the root from getRoot. No
 * inflate or bind method is declared, so the caller must find these views and pass them in.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView avatarImage;

    @NonNull
    public final RecyclerView itemList;

    @NonNull
    public final SwitchMaterial toggleSwitch;

    /**
     * Parameter order is root, avatar, list, toggle, matching the field order.
     */
    public SwitchListBinding(@NonNull ConstraintLayout root, @NonNull AppCompatImageView avatar,
                             @NonNull RecyclerView list, @NonNull SwitchMaterial toggle) {
        this.rootView = root;
        this.avatarImage = avatar;
        this.itemList = list;
        this.toggleSwitch = toggle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
