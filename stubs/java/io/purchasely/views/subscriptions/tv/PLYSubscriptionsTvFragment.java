// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): the SDK's own subscriptions screen for TV.
// The static members are R8-named callbacks of the SDK's own screens that the app's merged click
// dispatchers name; the stand-in shows no such screen, so they are never reached and do nothing.
package io.purchasely.views.subscriptions.tv;

import android.view.View;

import io.purchasely.models.PLYSubscriptionData;

public class PLYSubscriptionsTvFragment {
    public static void H(View view) {
    }

    public static class Adapter {
        public static void a(Adapter owner, PLYSubscriptionData data, View view) {
        }
    }
}
