/*
 * Abstract data binding for a loading layout with no variables or observed fields. Both inflate
 * overloads end in inflateInternal with that layout resource. The three-argument form supplies the
 * default binding component, and the four-argument form lets the caller pass one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;

public abstract class EmptyStateBinding extends ViewDataBinding {
   public static final int MAX_ID = 0;

   public EmptyStateBinding(Object bindingComponent, View root) {
      super(bindingComponent, root, 0);
   }

   @NonNull
   public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
         boolean attachToRoot) {
      return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
   }

   @NonNull
   @Deprecated
   public static EmptyStateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
         boolean attachToRoot, @Nullable Object component) {
      // attachToRoot is passed straight through, so the library attaches the root when asked.
      return ViewDataBinding.<EmptyStateBinding>inflateInternal(inflater, R.layout.liked_you_loading, root, attachToRoot, component);
   }
}
