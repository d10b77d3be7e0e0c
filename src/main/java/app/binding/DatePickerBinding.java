package app.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View holder for a date picker screen; all five views are required and never reassigned after
 * construction.
 */
public final class DatePickerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final TextView labelView;
   @NonNull
   public final TextView valueView;
   @NonNull
   public final DuaButton submitButton;
   @NonNull
   public final DatePicker datePicker;

   public DatePickerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView labelView, @NonNull TextView valueView, @NonNull DuaButton submitButton, @NonNull DatePicker datePicker) {
      this.rootView = rootView;
      this.labelView = labelView;
      this.valueView = valueView;
      this.submitButton = submitButton;
      this.datePicker = datePicker;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
