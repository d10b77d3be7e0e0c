/*
 * Binds the dialog_report_card layout: a LinearLayout root with a title text and two DuaButtons.
 * inflate builds the tree and passes its root to bind. bind finds titleText, profileButton and
 * acceptButton in that order and returns a binding only when all three exist; otherwise it throws
 * a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * The report card: its title, the profile action and the accept action.
 */
public final class DialogReportCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DuaButton profileButton;

  @NonNull
  public final DuaButton acceptButton;

  /**
   * profileButton and acceptButton share a type, so only the argument order decides which button
   * each field holds.
   */
  public DialogReportCardBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText,
      @NonNull DuaButton profileButton, @NonNull DuaButton acceptButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.profileButton = profileButton;
    this.acceptButton = acceptButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReportCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReportCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives this layout's root. attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_report_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReportCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      // For example, a layout with titleText but neither button stops here and reports
      // profileButton, never acceptButton.
      id = R.id.profileButton;
      DuaButton profileButton = ViewBindings.findChildViewById(rootView, id);
      if (profileButton == null) {
        break missingId;
      }
      id = R.id.acceptButton;
      DuaButton acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }
      // A top view that is not a LinearLayout throws ClassCastException here.
      return new DialogReportCardBinding((LinearLayout) rootView, titleText, profileButton, acceptButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
