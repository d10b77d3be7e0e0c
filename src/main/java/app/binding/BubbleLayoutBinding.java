/*
 * Keeps typed references to a bubble layout's views, all found and passed in by the caller: an
 * outer constraint root, an inner container, a title, a subtitle and the custom bubble view.
 * getRoot hands the outer root to whoever attaches the layout.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.CostumBubbleLayout;

public final class BubbleLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final CostumBubbleLayout bubble;

  public BubbleLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container,
      @NonNull TextView title, @NonNull TextView subtitle, @NonNull CostumBubbleLayout bubble) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
    this.bubble = bubble;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // rootView and container are both ConstraintLayout, so code that attaches, measures or removes
    // the whole layout must use this root and not container.
    return rootView;
  }

}
