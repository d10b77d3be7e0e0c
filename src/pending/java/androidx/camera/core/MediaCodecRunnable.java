package androidx.camera.core;

import android.media.MediaCodec;

/** Runs a deferred call that takes a flag and a target, chosen by {@code kind}. */
public final class MediaCodecRunnable implements Runnable {
    public final int kind;
    public final boolean flag;
    public final Object target;

    /**
     * Fixes kind 1 and flag false, so this path always calls c(false) on the installations object.
     */
    public MediaCodecRunnable(com.google.firebase.installations.a_2 installations) {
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
                VideoCapture.c(flag, (MediaCodec) target);
                return;
            default: {
                com.google.firebase.installations.a_2 installations = (com.google.firebase.installations.a_2) target;
                Object ignored = com.google.firebase.installations.a_2.m;
                installations.c(flag);
                return;
            }
        }
    }

    /**
     * This is the only way to get kind 0. The flag is passed through to VideoCapture.c unchanged.
     */
    public MediaCodecRunnable(boolean flag, MediaCodec mediaCodec) {
        this.kind = 0;
        this.flag = flag;
        this.target = mediaCodec;
    }
}
