// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): the SDK's own purchase screen.
// The static members are R8-named callbacks of the SDK's own screens that the app's merged click
// dispatchers name; the stand-in shows no such screen, so they are never reached and do nothing.
package io.purchasely.views;

import android.content.DialogInterface;

import io.purchasely.models.PLYPlan;

public class PLYPurchaseFragment {
    public static void F(PLYPlan plan, PLYPurchaseFragment owner, DialogInterface dialog, int which) {
    }
}
