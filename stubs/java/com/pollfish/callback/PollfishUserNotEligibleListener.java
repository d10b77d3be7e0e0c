// Stand-in for the Pollfish SDK's PollfishUserNotEligibleListener (the SDK is served by no registry).
package com.pollfish.callback;

public interface PollfishUserNotEligibleListener {
    void onUserNotEligible();
}
