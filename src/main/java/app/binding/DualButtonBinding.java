package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding for a message layout with two images and primary and secondary buttons.
 */
public final class DualButtonBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView message;
    @NonNull
    public final DuaButton primaryButton;
    @NonNull
    public final DuaButton secondaryButton;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The order is icon, primary, secondary, image, message. The two images and the two buttons
     * share types and are told apart only by position.
     */
    public DualButtonBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull DuaButton duaButton, @NonNull DuaButton duaButton2, @NonNull ImageView imageView2, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.primaryButton = duaButton;
        this.secondaryButton = duaButton2;
        this.image = imageView2;
        this.message = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
