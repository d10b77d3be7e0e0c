/*
 * Abstract data-binding base that exposes a single RecyclerView and declares no observed fields.
 * Subclasses pass in the list view found in their inflated layout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListBinding extends ViewDataBinding {
   public static final int MAX_ID = 0;
   @NonNull
   public final RecyclerView list;

   public ListBinding(Object bindingComponent, View root, RecyclerView list) {
      super(bindingComponent, root, 0);
      this.list = list;
   }
}
