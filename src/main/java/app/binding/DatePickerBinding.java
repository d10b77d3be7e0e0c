/*
 * Inflates or wraps the date-picker layout and exposes a label, a value text, a submit button and
 * a DatePicker as typed fields. The inflate overloads build the view tree and pass it to bind.
 * bind resolves each child by ID in a fixed order and throws on the first one that is missing.
 */
package app.binding;

import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.DuaButton;

import com.galleren.android.R;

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

   @NonNull
   public static DatePickerBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   @NonNull
   public static DatePickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
         boolean attachToParent) {
      // Never attaches during inflation. The parent, if any, only supplies layout params, and
      // attachToParent controls a separate addView afterwards.
      View root = inflater.inflate(R.layout.date_picker, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }
      return bind(root);
   }

   @NonNull
   public static DatePickerBinding bind(@NonNull View rootView) {
      int id;
      // id is set before each lookup, so breaking out of the block leaves it holding the ID of the
      // first missing view.
      missingId: {
         id = R.id.labelView;
         TextView labelView = ViewBindings.findChildViewById(rootView, id);
         if (labelView == null) {
            break missingId;
         }

         id = R.id.valueView;
         TextView valueView = ViewBindings.findChildViewById(rootView, id);
         if (valueView == null) {
            break missingId;
         }

         id = R.id.submitButton;
         DuaButton submitButton = ViewBindings.findChildViewById(rootView, id);
         if (submitButton == null) {
            break missingId;
         }

         id = R.id.datePicker;
         DatePicker datePicker = ViewBindings.findChildViewById(rootView, id);
         if (datePicker == null) {
            break missingId;
         }

         // All four children were found. The root itself must still be a ConstraintLayout, or this
         // cast throws.
         return new DatePickerBinding((ConstraintLayout) rootView, labelView, valueView, submitButton, datePicker);
      }
      // Converts the numeric ID to its resource name so the NullPointerException names the missing
      // view. For example, if only the submit button is absent, the exception names the submit
      // button.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
