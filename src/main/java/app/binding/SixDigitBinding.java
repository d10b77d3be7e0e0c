/*
 * Abstract data-binding base for the fragment_six_digit_with_spotted layout, holding five views
 * and two bindable variables. Every static factory routes to ViewDataBinding's inflateInternal or
 * bind with that one layout id. The concrete subclass implements the two setters.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;
import com.galleren.android.views.PinField;

import signin.spotted.SignInWithSpottedViewModel;

/**
 * Base for the six-digit code screen of the Spotted sign-up: the code field, the sent-to text,
 * the resend countdown, the error text and a progress bar.
 */
public abstract class SixDigitBinding extends ViewDataBinding {

    public @NonNull
    final PinField codeInput;
    public @NonNull
    final TextView errorText;
    public @NonNull
    final ProgressBar progressBar;
    public @NonNull
    final TextView resendTimerText;
    public @NonNull
    final TextView sentCodeDescription;
    /**
     * Layout expressions read these variables; both default to null until their setters are
     * called, and the setters accept null.
     */
    @Bindable
    public Boolean mResend;
    @Bindable
    public SignInWithSpottedViewModel mViewModel;

    /**
     * _localFieldCount is passed straight to ViewDataBinding; the five views are stored as given,
     * with no checks.
     */
    public SixDigitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , PinField codeInput
        , TextView errorText
        , ProgressBar progressBar
        , TextView resendTimerText
        , TextView sentCodeDescription
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.codeInput = codeInput;
        this.errorText = errorText;
        this.progressBar = progressBar;
        this.resendTimerText = resendTimerText;
        this.sentCodeDescription = sentCodeDescription;
    }
    public abstract void setResend(@Nullable Boolean resend);
    public abstract void setViewModel(@Nullable SignInWithSpottedViewModel viewModel);

    @NonNull
    public static SixDigitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Each non-deprecated overload fetches the default DataBindingComponent from
        // DataBindingUtil and delegates to its deprecated twin, which takes the component
        // explicitly.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SixDigitBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns the binding registered for it, typed by
        // the explicit type argument. The layout must map to a SixDigitBinding subclass.
        return ViewDataBinding.<SixDigitBinding>inflateInternal(inflater, R.layout.fragment_six_digit_with_spotted, root,
                attachToRoot, component);
    }

    @NonNull
    public static SixDigitBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SixDigitBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller must add the returned root to a
        // view tree itself.
        return ViewDataBinding.<SixDigitBinding>inflateInternal(inflater, R.layout.fragment_six_digit_with_spotted, null,
                false, component);
    }

    public static SixDigitBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SixDigitBinding bind(@NonNull View view, @Nullable Object component) {
        // bind returns a general ViewDataBinding for the view; the cast throws ClassCastException
        // if that binding is not a SixDigitBinding.
        return (SixDigitBinding)bind(component, view, R.layout.fragment_six_digit_with_spotted);
    }
}
