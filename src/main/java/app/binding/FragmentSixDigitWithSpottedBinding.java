/*
 * Connects a six-digit code entry screen to SignInWithSpottedViewModel through Android data
 * binding. The setters and the LiveData callback only set dirty bits and ask for a rebind.
 * executeBindings later reads and clears those bits under one lock and applies only the views
 * whose bits are set. The code text flows both ways. The LiveData value is written into codeInput,
 * and the inverse listener installed on full invalidation writes typed text back into that same
 * LiveData.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.galleren.android.R;
import com.galleren.android.views.PinField;

import signin.spotted.SignInWithSpottedViewModel;

/**
 * Two-way binds the code field to the view model's verificationCode, and shows the resend
 * countdown while resend is true. Dirty bits: 1 = code value changed, 2 = resend, 4 = view model,
 * 8 = full invalidation.
 */
public final class FragmentSixDigitWithSpottedBinding extends SixDigitBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // Writes the entered code back into the view model's verificationCode.
    public final InverseBindingListener codeInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Reads the PinField's current text. If the view model or its LiveData is null, the
            // typed text is not stored anywhere.
            String string = TextViewBindingAdapter.getTextString(codeInput);
            SignInWithSpottedViewModel viewModel = mViewModel;
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getVerificationCode();
                if (liveData != null) {
                    liveData.setValue(string);
                }
            }
        }
    };
    /**
     * All bits start set, but the constructor's invalidateAll replaces them with 8 before any pass
     * runs.
     */
    public long mDirtyFlags = -1L;

    static {
        // Slot 0 is the root, slots 1 and 2 are the tagged bound views, slots 3 to 5 are found
        // by id.
        sViewsWithIds.put(R.id.sentCodeDescription, 3);
        sViewsWithIds.put(R.id.errorText, 4);
        sViewsWithIds.put(R.id.progress_bar, 5);
    }

    public FragmentSixDigitWithSpottedBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Six slots: the root, the two tagged views, and the three ids in sViewsWithIds.
        this(view, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private FragmentSixDigitWithSpottedBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // The 1 reserves one observable local field, slot 0, which executeBindings uses for the
        // code LiveData. The views reach the superclass in this order: pin field, error text,
        // progress bar, resend timer, sent-code description.
        super(dataBindingComponent, view, 1, (PinField) bindings[1], (TextView) bindings[4],
                (ProgressBar) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.codeInput.setTag(null);
        this.resendTimerText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setResend(@Nullable Boolean resend) {
        this.mResend = resend;
        // The bit is set under the same lock that executeBindings uses to read and clear. A change
        // is therefore either seen by the pending pass or left for the next one.
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 47 is the variable id that setVariable routes to setResend.
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable SignInWithSpottedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Flags are cleared before the views are updated, so a change made during this pass
            // requests a new pass.
            mDirtyFlags = 0L;
        }
        Boolean resend = this.mResend;
        SignInWithSpottedViewModel viewModel = this.mViewModel;
        // 0xa = 2 | 8.
        long resendFlags = 0xaL & dirtyFlags;
        int resendVisibility = 0;
        if (resendFlags != 0L) {
            // safeUnbox turns a null resend into false, so null hides the timer text. INVISIBLE
            // keeps its layout space.
            resendVisibility = ViewDataBinding.safeUnbox(resend) ? View.VISIBLE : View.INVISIBLE;
        }
        // 0xd = 1 | 4 | 8.
        long codeFlags = 0xdL & dirtyFlags;
        String value = null;
        if (codeFlags != 0L) {
            MutableLiveData<String> code = null;
            if (viewModel != null) {
                code = viewModel.getVerificationCode();
            }
            // Registering slot 0 moves observation to the current LiveData, or stops it when code
            // is null. That registration is what later calls onFieldChange with local field 0.
            updateLiveDataRegistration(0, code);
            if (code != null) {
                value = code.getValue();
            }
        }
        if ((dirtyFlags & 8L) != 0L) {
            // The watcher depends on no variable, so it is attached only on full invalidation.
            TextViewBindingAdapter.setTextWatcher(codeInput, null, null, null, codeInputandroidTextAttrChanged);
        }
        if (resendFlags != 0L) {
            this.resendTimerText.setVisibility(resendVisibility);
        }
        if (codeFlags != 0L) {
            // Example: setViewModel alone gives flags 4. Since 4 & 0xa is 0, visibility is left
            // alone, and since 4 & 0xd is 4, the code text is refreshed.
            TextViewBindingAdapter.setText(codeInput, value);
        }
    }

    @Override
    public final boolean setVariable(int n, @Nullable Object o) {
        // Unknown ids return false. A value of the wrong type throws ClassCastException in the
        // cast.
        if (47 == n) {
            setResend((Boolean) o);
        } else {
            if (48 != n) {
                return false;
            }
            setViewModel((SignInWithSpottedViewModel) o);
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 already selects every part of
            // executeBindings.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first executeBindings, and again after any setter
            // or LiveData change.
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int n, Object o, int n2) {
        // Only slot 0, the code LiveData, is observed. Field id 0 signals a new value.
        if (n != 0) {
            return false;
        }
        // Only field id 0 marks the code dirty. Other ids on the observed LiveData are ignored.
        if (n2 == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }
}
