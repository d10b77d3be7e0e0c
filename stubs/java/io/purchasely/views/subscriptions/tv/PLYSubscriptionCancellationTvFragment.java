// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): the SDK's own cancellation survey screen for TV.
// The static members are R8-named callbacks of the SDK's own screens that the app's merged click
// dispatchers name; the stand-in shows no such screen, so they are never reached and do nothing.
package io.purchasely.views.subscriptions.tv;

import android.view.View;

public class PLYSubscriptionCancellationTvFragment {
    public static class HolderReason {
    }

    public static class ReasonAdapter {
        public static void d(ReasonAdapter owner, HolderReason holder, View view) {
        }
    }
}
