// Stand-in for an R8-named internal of the Pollfish SDK (served by no registry). The app's merged click
// dispatchers name it for listeners that only the SDK's own survey views create; the stand-in shows no
// such views, so these members are never reached and do nothing.
package com.pollfish.internal;

public class c0_2 {
    public static void a(kotlin.jvm.functions.Function0<?> action) {
    }
}
