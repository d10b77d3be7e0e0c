package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding for two text views and a confirm button under a constraint layout root.
 */
public final class TwoTextButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final DuaButton okButton;

    @NonNull
    public final TextView firstText;

    /**
     * The root is the third parameter, not the first as in most bindings here. The two text views
     * come first.
     */
    public TwoTextButtonBinding(@NonNull TextView firstText, @NonNull TextView secondText,
                                @NonNull ConstraintLayout rootLayout, @NonNull DuaButton okButton) {
        this.rootLayout = rootLayout;
        this.okButton = okButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
