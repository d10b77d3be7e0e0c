package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base with no views or variables, and no observable fields tracked.
 */
public abstract class PlainDataBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public PlainDataBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }
}
