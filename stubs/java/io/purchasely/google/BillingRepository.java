// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): its store billing wrapper.
// The static members are R8-named callbacks of the SDK's own screens that the app's merged click
// dispatchers name; the stand-in shows no such screen, so they are never reached and do nothing.
package io.purchasely.google;

import kotlin.jvm.functions.Function0;

public class BillingRepository {
    public static class RetryPolicies {
        public static void a(Function0<?> action) {
        }
    }
}
