/*
 * Keeps typed references to nine views of a list screen: two ConstraintLayouts, a Button, a
 * DuaButton, a FrameLayout, a title TextView, a ProgressBar, a RecyclerView and a
 * SwipeRefreshLayout. The caller finds and passes every view; the class does no lookup of its own.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class SwipeListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final DuaButton actionButton;

  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final TextView titleText;

  /**
   * The arguments come as button, container, frame, titleText, progress, list, refresh,
   * actionButton, which differs from the field order, so callers must follow this parameter list.
   */
  public SwipeListBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull ConstraintLayout container, @NonNull FrameLayout frame,
      @NonNull TextView titleText, @NonNull ProgressBar progress, @NonNull RecyclerView list,
      @NonNull SwipeRefreshLayout refresh, @NonNull DuaButton actionButton) {
    this.rootView = rootView;
    this.button = button;
    this.container = container;
    this.frame = frame;
    this.titleText = titleText;
    this.progress = progress;
    this.list = list;
    this.refresh = refresh;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the outer ConstraintLayout, not container, which is a second ConstraintLayout.
    return rootView;
  }
}
