/*
 * Binds the login_form2 email-and-password form, rooted at a ScrollView. Both inflate overloads
 * build the layout unattached and hand the root to bind. bind looks up seven children in order and
 * stops at the first missing one with a NullPointerException naming it. On success, bind passes
 * the same ScrollView root as both rootView and scrollView, so through bind those two fields refer
 * to one view.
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
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Holds the login form views. rootView and scrollView are both ScrollViews passed separately;
 * nothing checks whether they are one view.
 */
public final class LoginForm2Binding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final Button forgot;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final EditText passwordInput;

  @NonNull
  public final TextInputLayout passwordLayout;

  /**
   * bind fills this from the root itself rather than from a child lookup, so no id check guards
   * it.
   */
  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final DuaButton nextButton;

  /**
   * Arguments are positional and several share a type, such as the two EditTexts, so a swap
   * compiles but wires the wrong field.
   */
  public LoginForm2Binding(@NonNull ScrollView rootView, @NonNull TextView titleText,
      @NonNull EditText emailInput, @NonNull Button forgot, @NonNull TextView errorText,
      @NonNull EditText passwordInput, @NonNull TextInputLayout passwordLayout,
      @NonNull ScrollView scrollView, @NonNull DuaButton nextButton) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.emailInput = emailInput;
    this.forgot = forgot;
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


  @NonNull
  public static LoginForm2Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the caller must place the returned root in a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForm2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here even when attachToParent is true; addView does that next and needs parent
    // to be non-null.
    View root = inflater.inflate(R.layout.login_form2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForm2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run as titleText, emailInput, forgot, errorText, passwordInput, passwordLayout,
    // nextButton. With both forgot and nextButton missing, only forgot is reported, because the
    // loop stops at the first miss.
    missingId: {
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.emailInput;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }
      id = R.id.forgot;
      Button forgot = ViewBindings.findChildViewById(rootView, id);
      if (forgot == null) {
        break missingId;
      }
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }
      id = R.id.passwordInput;
      EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }
      id = R.id.passwordLayout;
      TextInputLayout passwordLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordLayout == null) {
        break missingId;
      }
      id = R.id.nextButton;
      DuaButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }
      // Both casts act on the same root. A root that is not a ScrollView throws ClassCastException
      // here, after every child lookup has succeeded.
      return new LoginForm2Binding((ScrollView) rootView, titleText, emailInput, forgot, errorText,
          passwordInput, passwordLayout, (ScrollView) rootView, nextButton);
    }
    // getResourceName returns the name in package:type/entry form; for an id with no resource name
    // it throws Resources.NotFoundException instead of the NullPointerException below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
