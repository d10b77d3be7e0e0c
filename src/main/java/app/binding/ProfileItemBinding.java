/*
 * Abstract data binding for a list row with an avatar, a name, a subtitle and its ConstraintLayout
 * root, bound to one CounterPackage variable named content. Subclasses supply the setter and the
 * rebind logic.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.counters.CounterPackage;

public abstract class ProfileItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout root;

  @Bindable
  public CounterPackage content;

  /**
   * Takes the row's root before the other views; _root is the view the binding is attached to,
   * while root is the typed ConstraintLayout field.
   */
  public ProfileItemBinding(Object _bindingComponent, View _root, ConstraintLayout root,
      ImageView avatar, TextView nameText, TextView subtitleText) {
    // The 0 tells ViewDataBinding this layout has no local observable fields to track.
    super(_bindingComponent, _root, 0);
    this.root = root;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }
}
