package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding base with no variables and no observed fields.
 */
public abstract class EmptyStateBinding extends ViewDataBinding {
   public static final int MAX_ID = 0;

   public EmptyStateBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }
}
