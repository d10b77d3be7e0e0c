package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding that wraps a FrameLayout container with header and footer bindings built from
 * included layouts.
 */
public abstract class ContainerBinding2 extends ViewDataBinding {
  @NonNull
  public final TextRowBinding headerBinding;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TitleTextBinding footerBinding;

  public ContainerBinding2(Object _bindingComponent, View _root, TextRowBinding headerBinding,
      FrameLayout container, TitleTextBinding footerBinding) {
    super(_bindingComponent, _root, 0);
    this.headerBinding = headerBinding;
    this.container = container;
    this.footerBinding = footerBinding;
  }
}
