package app.badge.dialog;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.log.Logs;

/**
 * An implementation of {@link MediaScannerConnection.OnScanCompletedListener} that logs an image capture
 * once it has been scanned into the system's media store.
 */
public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    /**
     * The uri is null when the file could not be scanned, so the log line then ends in "null".
     */
    @Override
    public void onScanCompleted(String filePath, Uri uri) {
        Logs.BroadcastLogTree tree = Logs.BroadcastLogTree.getBroadcaster();
        tree.setTag("CameraImageVerification");
        tree.debug("Image capture scanned into media store: " + uri);
    }
}
