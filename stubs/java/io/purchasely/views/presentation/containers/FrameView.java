// Stand-in for the Purchasely SDK (io.purchasely, served by no registry): a container of the SDK's paywall screens.
// The static members are R8-named callbacks of the SDK's own screens that the app's merged click
// dispatchers name; the stand-in shows no such screen, so they are never reached and do nothing.
package io.purchasely.views.presentation.containers;

public class FrameView {
    public static void d(FrameView owner) {
    }
}
