/*
 * Abstract data binding base that keeps the layout's ConstraintLayout as rootLayout. The 0 passed
 * to the base means no observable local fields.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    public ConstraintBinding(Object bindingComponent, View view, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, 0);
        this.rootLayout = constraintLayout;
    }

}
