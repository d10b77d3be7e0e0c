package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one inflated layout; every field is set once in the constructor and none may
 * be null.
 */
public final class ThreeRowBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView labelView;
   @NonNull
   public final ConstraintLayout contentLayout;
   @NonNull
   public final TitleBinding3 includedHeader;
   @NonNull
   public final TextView subtitleView;
   @NonNull
   public final TextView titleView;

   public ThreeRowBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelView, @NonNull ConstraintLayout contentLayout, @NonNull TitleBinding3 includedHeader, @NonNull TextView subtitleView, @NonNull TextView titleView) {
      this.rootView = rootView;
      this.labelView = labelView;
      this.contentLayout = contentLayout;
      this.includedHeader = includedHeader;
      this.subtitleView = subtitleView;
      this.titleView = titleView;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
