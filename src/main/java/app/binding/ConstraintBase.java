/*
 * Abstract data-binding base that passes the component and root view to ViewDataBinding with zero
 * local fields and keeps a ConstraintLayout in the final field root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBase extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout root;

    public ConstraintBase(Object _bindingComponent, View _root, ConstraintLayout root) {
        super(_bindingComponent, _root, 0);
        this.root = root;
    }
}
