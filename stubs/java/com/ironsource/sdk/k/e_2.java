// Stand-in for an R8-named internal of the ironSource SDK (no API of the served SDK matches it). The
// app's merged click dispatcher (app.featured.DispatchClickListener) names it for a listener that only
// the SDK's own views create; nothing in the app creates one, so this member is never reached and
// does nothing.
package com.ironsource.sdk.k;

public class e_2 {
    public static void b(e_2 owner, b item, android.view.View view) {
    }

    public static class b {
    }
}
