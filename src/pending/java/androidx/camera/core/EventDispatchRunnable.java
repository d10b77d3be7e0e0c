/*
 * Runs one of seven deferred calls picked by kind, casting the first, second and third fields to
 * the types that branch needs: an ImageCapture picture request, two QueryInterceptorDatabase
 * helpers, an n_2.a_2 helper, audio and video input-format-changed events, and the sending of an
 * event payload. Each branch casts its fields before using them, so a field of the wrong type
 * fails with ClassCastException at run time, not at construction.
 */
package androidx.camera.core;

import androidx.room.QueryInterceptorDatabase;
import androidx.room.QueryInterceptorProgram;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.applovin.exoplayer2.c.h_2;
import com.applovin.exoplayer2.v;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.audio.AudioRendererEventListener;
import com.google.android.exoplayer2.decoder.DecoderReuseEvaluation;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

import java.util.List;
import java.util.concurrent.Executor;

import app.util.SessionState;

import transport.EventSender;

import message.EventMessage;
import message.EventOptions;
import message.EventPayload;

/** Runs one of several deferred dispatch calls, chosen by {@code kind}. */
public final class EventDispatchRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Kind is the third constructor argument, between second and third, which differs from the
     * order of the fields.
     */
    public EventDispatchRunnable(Object first, Object second, int kind, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ((ImageCapture) first).takePicture((Executor) second, (ImageCapture.OnImageCapturedCallback) third);
                return;
            case 1:
                // Kinds 1 and 2 differ in the form of the query: a SupportSQLiteQuery with its
                // program in kind 1, and a SQL string with an argument list in kind 2.
                QueryInterceptorDatabase.l((QueryInterceptorDatabase) first, (SupportSQLiteQuery) second, (QueryInterceptorProgram) third);
                return;
            case 2:
                QueryInterceptorDatabase.f((QueryInterceptorDatabase) first, (String) second, (List) third);
                return;
            case 3:
                com.applovin.exoplayer2.m.n_2.a_2.c((com.applovin.exoplayer2.m.n_2.a_2) first, (v) second, (h_2) third);
                return;
            case 4:
                AudioRendererEventListener.EventDispatcher audioDispatcher = (AudioRendererEventListener.EventDispatcher) first;
                Format audioFormat = (Format) second;
                DecoderReuseEvaluation audioEvaluation = (DecoderReuseEvaluation) third;
                // getClass() throws NullPointerException on a null dispatcher before any format is
                // delivered; the video branch has the same check.
                audioDispatcher.getClass();
                int unusedAudio = Util.SDK_INT;
                audioDispatcher.inputFormatChanged(audioFormat, audioEvaluation);
                return;
            case 5:
                VideoRendererEventListener.EventDispatcher videoDispatcher = (VideoRendererEventListener.EventDispatcher) first;
                Format videoFormat = (Format) second;
                DecoderReuseEvaluation videoEvaluation = (DecoderReuseEvaluation) third;
                videoDispatcher.getClass();
                int unusedVideo = Util.SDK_INT;
                videoDispatcher.inputFormatChanged(videoFormat, videoEvaluation);
                return;
            // The default branch covers kind 6 and any other value, including negatives.
            default:
                EventSender eventSender = (EventSender) first;
                EventPayload payload = (EventPayload) second;
                EventOptions eventOptions = (EventOptions) third;
                SessionState sessionState = EventSender.sessionState;
                eventSender.getClass();
                EventMessage.Builder builder = EventMessage.newBuilder();
                // The payload is written into builder.instance only after prepareForWrite, and the
                // builder itself, not a built message, goes to send along with the options.
                builder.prepareForWrite();
                EventMessage.setPayload(builder.instance, payload);
                eventSender.send(builder, eventOptions);
                return;
        }
    }
}
