/*
 * Holds direct references to the four views of an action card: a ConstraintLayout root with a
 * button, an icon and a label. Callers build it through the constructor from views they have
 * already found, because it does no lookup or inflation of its own.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ActionCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DuaButton actionButton;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final TextView labelView;

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    /**
     * Each argument maps one to one onto a field, and getRoot returns the root argument unchanged.
     */
    public ActionCardBinding(@NonNull ConstraintLayout root, @NonNull DuaButton button, @NonNull AppCompatImageView imageView, @NonNull TextView textView) {
        this.root = root;
        this.actionButton = button;
        this.iconView = imageView;
        this.labelView = textView;
    }

}
