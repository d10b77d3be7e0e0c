package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the login form views. rootView and scrollView are both ScrollViews passed separately;
 * nothing checks whether they are one view.
 */
public final class LoginFormBinding2 implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DuaButton nextButton;

  /**
   * Arguments are positional and several share a type, such as the two EditTexts, so a swap
   * compiles but wires the wrong field.
   */
  public LoginFormBinding2(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull EditText emailInput, @NonNull Button submitButton, @NonNull TextView errorText,
      @NonNull EditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull ScrollView scrollView, @NonNull DuaButton nextButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.submitButton = submitButton;
    this.errorText = errorText;
    this.passwordInput = passwordInput;
    this.passwordLayout = passwordLayout;
    this.scrollView = scrollView;
    this.nextButton = nextButton;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
