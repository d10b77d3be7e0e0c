package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base binding for a layout with a submit button and an item list. Passing 0 to super means no
 * observable fields are tracked.
 */
public abstract class ButtonListBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RecyclerView itemList;

    public ButtonListBinding(Object _bindingComponent, View _root
            , Button submitButton
            , RecyclerView itemList
    ) {
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.itemList = itemList;
    }
}
