/*
 * Binds the login_form3 phone-and-password form, rooted at a ScrollView. inflate creates the
 * layout unattached, optionally adds it to a parent, and passes the root to bind. bind checks ten
 * children in constructor argument order and throws a NullPointerException naming the first one
 * missing. On success it casts the root once for each of rootView and scroll, so through bind both
 * fields hold the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Holds a login form rooted at a ScrollView; every field is final and set only in the constructor.
 */
public final class LoginForm3Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  /**
   * The first child bind requires, so its absence is reported before any other missing view.
   */
  @NonNull
  public final CountryCodePicker ccPicker;

  /**
   * Typed as plain View, so the lookup accepts any view class that carries the divider id.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final EditText passwordInput;

  /**
   * Found among the root's descendants, so it is a different view from the ScrollView root.
   */
  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final DuaButton nextButton;

  @NonNull
  public final EditText phoneNumberInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  /**
   * Not looked up by id; bind supplies the root here, so no separate scroll view needs to exist in
   * the layout.
   */
  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button forgot;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments don't follow field order. rootView and scroll are both ScrollViews, and
   * phoneNumberInput and passwordInput are both EditTexts, so swapping either pair compiles but
   * binds the wrong view.
   */
  public LoginForm3Binding(@NonNull ScrollView rootView,
      @NonNull CountryCodePicker ccPicker, @NonNull Button forgot,
      @NonNull TextView titleText, @NonNull EditText phoneNumberInput,
      @NonNull TextInputLayout phoneLayout, @NonNull TextView hintText,
      @NonNull ConstraintLayout footer, @NonNull View divider, @NonNull EditText passwordInput,
      @NonNull ScrollView scroll, @NonNull DuaButton nextButton) {
    this.rootView = rootView;
    this.ccPicker = ccPicker;
    this.forgot = forgot;
    this.titleText = titleText;
    this.phoneNumberInput = phoneNumberInput;
    this.phoneLayout = phoneLayout;
    this.hintText = hintText;
    this.footer = footer;
    this.divider = divider;
    this.passwordInput = passwordInput;
    this.scroll = scroll;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }


  @NonNull
  public static LoginForm3Binding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach: the root comes back detached, and the caller must add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForm3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, which runs only for attachToParent true and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.login_form3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForm3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Order example: if phoneNumberInput and passwordInput are both missing, phoneNumberInput,
    // checked fourth, is the one reported, and passwordInput is never looked up.
    missingId: {
      id = R.id.ccPicker;
      CountryCodePicker ccPicker = ViewBindings.findChildViewById(rootView, id);
      if (ccPicker == null) {
        break missingId;
      }
      id = R.id.forgot;
      Button forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.phoneNumberInput;
      EditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }
      id = R.id.phoneLayout;
      TextInputLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }
      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.nextButton;
      DuaButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // The ScrollView cast runs after all ten lookups succeed, so a root of another type throws
      // ClassCastException rather than the missing-view exception.
      return new LoginForm3Binding((ScrollView) rootView, ccPicker, forgot, titleText,
          phoneNumberInput, phoneLayout, hintText, footer, divider, passwordInput,
          (ScrollView) rootView, nextButton);
    }
    // The message carries the full resource name of the id that failed, in package:type/entry
    // form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
