/*
 * Runnable whose mode decides how its three untyped fields are cast and used. Mode 0 flushes a
 * queue for the account id found in a Bundle, then calls the receiver's b. Mode 1 wraps a task and
 * callback in an f_2 and submits it to a holder's executor. Any other mode wraps a payload in an
 * EventMessage and passes it to an EventSender with options. Callers must supply the types each
 * mode casts to, or run throws ClassCastException.
 */
package push;

import android.content.Context;
import android.os.Bundle;

import androidx.camera.camera2.interop.f_2;

import com.clevertap.android.sdk.pushnotification.fcm.CTFirebaseMessagingReceiver;

import events.EventMessage;
import events.EventOptions;
import events.EventPayload;

import sdkutil.QueueFlusher;

import tasks.TaskManager;
import tasks.ThreadPoolHolder;

import transport.EventSender;

// Runs one of three deferred jobs, chosen by mode.
public final class PushTask implements Runnable {

  public final Object extra;
  public final Object target;
  public final int mode;
  public final Object data;

  public PushTask(Object target, Object extra, int mode, Object data) {
    this.mode = mode;
    this.target = target;
    this.extra = extra;
    this.data = data;
  }

  @Override
  public final void run() {
    switch (this.mode) {
      case 0: {
        CTFirebaseMessagingReceiver receiver = (CTFirebaseMessagingReceiver) this.target;
        Context context = (Context) this.extra;
        Bundle extras = (Bundle) this.data;
        try {
          com.clevertap.android.sdk.a_2 instance = com.clevertap.android.sdk.a_2.i(context,
              extras != null ? extras.getString("wzrk_acct_id", "") : "");
          if (instance != null) {
            QueueFlusher.flush(context, instance, "CTRM#flushQueueSync", "PI_R");
          }
        } catch (Exception e) {
          e.printStackTrace();
          com.clevertap.android.sdk.b.k("CTRM", "Failed executing CTRM flushQueueSync thread.", e);
        } finally {
          // Runs whether the flush happened, was skipped because no instance was found, or threw.
          receiver.b("flush from receiver is done!");
        }
        return;
      }
      case 1: {
        ThreadPoolHolder holder = (ThreadPoolHolder) this.target;
        Runnable task = (Runnable) this.extra;
        TaskManager.TaskCallback callback = (TaskManager.TaskCallback) this.data;
        // The task runs on the executor's thread, not on the thread that runs this PushTask.
        holder.executor.execute(new f_2(6, task, callback));
        return;
      }
      default: {
        EventSender sender = (EventSender) this.target;
        EventPayload payload = (EventPayload) this.extra;
        EventOptions options = (EventOptions) this.data;
        EventMessage.Builder builder = EventMessage.newBuilder();
        // Must come before the direct write to builder.instance on the next line.
        builder.ensureMutable();
        EventMessage.setPayload(builder.instance, payload);
        sender.send(builder, options);
        return;
      }
    }
  }
}
