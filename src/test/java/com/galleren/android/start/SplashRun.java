package com.galleren.android.start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import backend.BackendServer;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as a user starts it: the backend replacement on this machine, then SplashActivity under
 * Robolectric; each activity it starts is followed in turn. Each screen reached is written as a PNG
 * (-Dscreens.dir, default target/screens) and named on a line of its own.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashRun {
    static final String SPLASH = "com.galleren.android.launcher.SplashActivity";

    @Test
    public void startTheApp() throws Exception {
        // The same steps as the tests': the backend on the app's ports, each content provider of the manifest
        // created as Android does at process start (Firebase, Facebook and androidx.startup initialise themselves
        // this way), a device ANDROID_ID, the AndroidKeyStore stand-in, and the Cognito identity pool pointed at the
        // backend (the AWS SDK reads no identity-pool endpoint from awsconfiguration.json), so a user can sign in.
        BackendServer backend = com.galleren.android.testing.SignedInUser.INSTANCE.startBackend();
        try {
            Intent next = new Intent(Intent.ACTION_MAIN).setClassName(RuntimeEnvironment.getApplication(), SPLASH);
            for (int screen = 1; next != null && screen <= 6; screen++) {
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next).setup();
                for (int i = 0; i < 20 && (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) == null; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                }
                System.out.println("screen " + screen + ": " + type.getName() + " -> " + snapshot(controller.get(), screen));
            }
        } finally {
            backend.stop();
        }
    }

    static File snapshot(Activity activity, int screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File(System.getProperty("screens.dir", "target/screens"), screen + "-" + activity.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        return out;
    }
}
