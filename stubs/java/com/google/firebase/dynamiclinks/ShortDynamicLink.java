// Stand-in for Firebase Dynamic Links' short-link result (see FirebaseDynamicLinks): the short link the
// backend replacement made.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
