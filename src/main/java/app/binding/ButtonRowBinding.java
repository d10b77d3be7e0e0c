/*
 * Holds typed references to the views of a button row: a ConstraintLayout root with an action
 * button, a close button, an icon, a title and an info text. The constructor only stores views
 * that the caller has already found, and getRoot returns the layout root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ButtonRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final DuaButton actionButton;
   @NonNull
   public final ImageButton closeButton;
   @NonNull
   public final TextView infoText;
   @NonNull
   public final ImageView iconView;
   @NonNull
   public final TextView titleText;

   public ButtonRowBinding(@NonNull ConstraintLayout rootView, @NonNull DuaButton actionButton, @NonNull ImageButton closeButton, @NonNull TextView infoText, @NonNull ImageView iconView, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.actionButton = actionButton;
      this.closeButton = closeButton;
      this.infoText = infoText;
      this.iconView = iconView;
      this.titleText = titleText;
   }

   @Override
   @NonNull
   public final View getRoot() {
      // The stored ConstraintLayout is the row's root view.
      return this.rootView;
   }
}
