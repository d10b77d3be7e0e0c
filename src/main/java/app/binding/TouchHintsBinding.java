package app.binding;

import android.view.View;
import androidx.annotation.NonNull;
import com.galleren.android.R;

/** The two touch hints shown over a profile's pictures until the profile is touched. */
public final class TouchHintsBinding {
    @NonNull
    public final View firstHint;

    @NonNull
    public final View secondHint;

    private TouchHintsBinding(@NonNull View firstHint, @NonNull View secondHint) {
        this.firstHint = firstHint;
        this.secondHint = secondHint;
    }

    @NonNull
    public static TouchHintsBinding bind(@NonNull View root) {
        return new TouchHintsBinding(root.findViewById(R.id.firstHint), root.findViewById(R.id.secondHint));
    }
}
