package androidx.camera.core;

import android.media.MediaCodec;

/** Runs a deferred call that takes a flag and a target, chosen by {@code kind}. */
public final class MediaCodecRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * Fixes kind 1 and flag false, so this path always runs getToken(false) on the installations object.
     */
    public MediaCodecRunnable(com.google.firebase.installations.FirebaseInstallations installations) {
        this.kind = 1;
        this.flag = false;
        this.target = installations;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
                if (flag && target != null) ((MediaCodec) target).release();
                return;
            default: {
                com.google.firebase.installations.FirebaseInstallations installations = (com.google.firebase.installations.FirebaseInstallations) target;
                // Registration or refresh runs on the installations' own executor.
                installations.getToken(flag);
                return;
            }
        }
    }

    /**
     * This is the only way to get kind 0. The flag says whether the encoder is released.
     */
    public MediaCodecRunnable(boolean flag, MediaCodec mediaCodec) {
        this.kind = 0;
        this.flag = flag;
        this.target = mediaCodec;
    }
}
