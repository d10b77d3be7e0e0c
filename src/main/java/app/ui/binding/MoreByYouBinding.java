/*
 * Binds a dynamic text area, a GifView, a loader image and a back container inside a
 * ConstraintLayout. bind looks up five IDs in a fixed order through nested checks and returns a
 * binding only when every one resolves. Otherwise it throws naming the first ID that failed. The
 * instance keeps four of those views plus the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.giphy.sdk.ui.R;
import com.giphy.sdk.ui.views.GifView;

/**
 * A view binding for the more by you view.
 */
@SuppressWarnings("D")
public final class MoreByYouBinding implements ViewBinding {
    @NonNull public final ConstraintLayout rootView;
    /**
     * Typed as a plain View, and bind finds it under the ID dynamicTextView, so the field name
     * differs from the layout ID.
     */
    @NonNull public final View dynamicText;
    @NonNull public final GifView gifView;
    @NonNull public final ImageView loader;
    @NonNull public final LinearLayout moreByYouBack;
    
    public MoreByYouBinding(@NonNull ConstraintLayout rootView,
            @NonNull View dynamicText, @NonNull GifView gifView, @NonNull ImageView loader,
            @NonNull LinearLayout moreByYouBack) {
        this.rootView = rootView;
        this.dynamicText = dynamicText;
        this.gifView = gifView;
        this.loader = loader;
        this.moreByYouBack = moreByYouBack;
    }
    
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
    
    @NonNull
    public static MoreByYouBinding bind(@NonNull View rootView) {
        int id;
        // When a lookup returns null the nested ifs end and control leaves this block with id
        // still set to that lookup's ID.
        missingId:
        {
            id = R.id.dynamicTextView;
            View dynamicText = rootView.findViewById(id);
            if (dynamicText != null) {
                id = R.id.gifView;
                GifView gifView = rootView.findViewById(id);
                if (gifView != null) {
                    id = R.id.loader;
                    ImageView loader = rootView.findViewById(id);
                    if (loader != null) {
                        id = R.id.moreByYouBack;
                        LinearLayout moreByYouBack = rootView.findViewById(id);
                        if (moreByYouBack != null) {
                            id = R.id.moreByYouText;
                            // This text view is only checked for presence; it is not passed to the
                            // constructor.
                            TextView moreByYouText = rootView.findViewById(id);
                            if (moreByYouText != null) {
                                return new MoreByYouBinding((ConstraintLayout) rootView,
                                        dynamicText,
                                        gifView,
                                        loader,
                                        moreByYouBack);
                            }
                        }
                    }
                }
            }
        }
        // Example: if loader is missing, id holds R.id.loader and the message names it through
        // getResourceName.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
