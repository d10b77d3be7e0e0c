package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base for layouts exposing one RecyclerView, held in a field named contentLayout.
 */
public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final RecyclerView contentLayout;

    public RecyclerBaseBinding(Object _bindingComponent, View _root
        , RecyclerView contentLayout
        ) {
        // No observable fields are tracked by local id.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
    }

}
