// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): a view of the SDK's paywall screens.
// The static members are R8-named callbacks of the SDK's own screens that the app's merged click
// dispatchers name; the stand-in shows no such screen, so they are never reached and do nothing.
package io.purchasely.views.presentation.views;

import android.view.MotionEvent;
import android.view.View;

public class PurchaselyView {
    public static boolean a(PurchaselyView owner, View view, MotionEvent event) {
        return false;
    }
}
