/*
 * Abstract data-binding holder that keeps the app bar, toolbar and title text of one layout as
 * typed final fields, so callers don't have to look the views up by ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  public AppBarBinding(Object _bindingComponent, View _root,
      AppBarLayout appBar, Toolbar toolbar, TextView titleText) {
    // The 0 passed last tells ViewDataBinding that this layout has no observable local fields, so
    // it never registers change listeners for this binding.
    super(_bindingComponent, _root, 0);
    this.appBar = appBar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
