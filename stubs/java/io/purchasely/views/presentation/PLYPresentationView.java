// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): the view of a paywall.
// The static members are R8-named callbacks of the SDK's own screens that the app's merged click
// dispatchers name; the stand-in shows no such screen, so they are never reached and do nothing.
package io.purchasely.views.presentation;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import io.purchasely.models.PLYPlan;
import io.purchasely.models.PLYPromoOffer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class PLYPresentationView extends FrameLayout {
    /** Told whether the paywall loaded; the stand-in shows none, so it is never called. */
    public Function1<Boolean, Unit> callbackPaywallLoaded;

    public PLYPresentationView(Context context) {
        super(context);
    }

    public PLYPresentationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void a(Function0<?> action, DialogInterface dialog, int which) {
    }

    public static void b(Function0<?> action, DialogInterface dialog, int which) {
    }

    public static void d(Activity activity, PLYPlan plan, PLYPromoOffer offer, DialogInterface dialog, int which) {
    }
}
