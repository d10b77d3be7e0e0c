// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): the SDK's own subscription detail screen for TV.
// The static members are R8-named callbacks of the SDK's own screens that the app's merged click
// dispatchers name; the stand-in shows no such screen, so they are never reached and do nothing.
package io.purchasely.views.subscriptions.tv;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import io.purchasely.models.PLYPlan;

public class PLYSubscriptionDetailTvFragment {
    public static class DetailAdapter {
        public static void d(RecyclerView.ViewHolder holder, DetailAdapter owner, View view) {
        }

        public static void f(RecyclerView.ViewHolder holder, DetailAdapter owner, PLYPlan plan, View view) {
        }
    }
}
