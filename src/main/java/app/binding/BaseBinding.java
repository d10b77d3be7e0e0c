/*
 * Abstract data-binding base for a root view; it declares zero observable fields to
 * ViewDataBinding.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseBinding extends ViewDataBinding {
   public BaseBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
