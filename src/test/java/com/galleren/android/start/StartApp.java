package com.galleren.android.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;

/** The README's start command: runs SplashRun (the backend replacement, then the app under Robolectric). */
public class StartApp {
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(SplashRun.class);
        result.getFailures().forEach(f -> System.out.println("FAILED: " + f + "\n" + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
