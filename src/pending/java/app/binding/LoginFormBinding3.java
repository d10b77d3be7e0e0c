package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Holds a login form rooted at a ScrollView; every field is final and set only in the constructor.
 */
public final class LoginFormBinding3 implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final CountryCodePicker countryPicker;

  @NonNull
  public final View divider;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final DuaButton nextButton;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final TextInputLayout phoneLayout;

  @NonNull
  public final ScrollView scroll;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments don't follow field order. rootView and scroll are both ScrollViews, and phoneInput
   * and emailInput are both EditTexts, so swapping either pair compiles but binds the wrong view.
   */
  public LoginFormBinding3(@NonNull ScrollView rootView,
      @NonNull CountryCodePicker countryPicker, @NonNull Button submitButton,
      @NonNull TextView titleText, @NonNull EditText phoneInput,
      @NonNull TextInputLayout phoneLayout, @NonNull TextView hintText,
      @NonNull ConstraintLayout footer, @NonNull View divider, @NonNull EditText emailInput,
      @NonNull ScrollView scroll, @NonNull DuaButton nextButton) {
    this.rootView = rootView;
    this.countryPicker = countryPicker;
    this.submitButton = submitButton;
    this.titleText = titleText;
    this.phoneInput = phoneInput;
    this.phoneLayout = phoneLayout;
    this.hintText = hintText;
    this.footer = footer;
    this.divider = divider;
    this.emailInput = emailInput;
    this.scroll = scroll;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
