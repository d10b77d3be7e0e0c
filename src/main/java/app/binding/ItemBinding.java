/*
 * Abstract data-binding base exposing a bindable ChatActions field, item, and registering no local
 * observable fields with ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.contracts.ChatActions;

public abstract class ItemBinding extends ViewDataBinding {

    @Bindable
    public ChatActions item;

    public ItemBinding(Object _bindingComponent, View _root) {
        super(_bindingComponent, _root, 0);
    }
}
