// Stand-in for the Pollfish survey SDK (com.pollfish:pollfish-googleplay is served by no registry).
// No survey is ever available: initWith reports "no survey available" to the not-available listener,
// isPollfishPresent is false and show has nothing to show.
package com.pollfish;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.pollfish.builder.Params;

public class Pollfish {
    public static void initWith(Activity activity, Params params) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (params.getPollfishSurveyNotAvailableListener() != null) {
                params.getPollfishSurveyNotAvailableListener().onPollfishSurveyNotAvailable();
            }
        });
    }

    public static boolean isPollfishPresent() {
        return false;
    }

    public static void show() {
    }
}
