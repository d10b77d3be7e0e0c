// Stand-in for an SDK's video player controls that R8 moved into the app's package (app.clicks), next
// to the merged click dispatcher that names it; which SDK it came from is not known, and no registry
// serves it under this name. Only the SDK's own player view builds a dispatcher with it, and no app code
// does, so onPlayerClick is never reached and does nothing.
package app.clicks;

import com.google.android.exoplayer2.ExoPlayer;

public class PlayerControls {
    public static void onPlayerClick(PlayerControls controls, ExoPlayer player) {
    }
}
