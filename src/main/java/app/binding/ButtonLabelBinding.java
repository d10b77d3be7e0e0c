package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding pairing one DuaButton with its label under a ConstraintLayout root.
 */
public final class ButtonLabelBinding implements ViewBinding {
    @NonNull
    public final DuaButton button;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The button comes before the label in the argument list.
     */
    public ButtonLabelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DuaButton duaButton, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.button = duaButton;
        this.label = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
