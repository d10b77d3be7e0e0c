/*
 * Turns a Firebase push message's string data map into an Android Bundle, one string extra per
 * key, and logs through the CleverTap logger whether that worked.
 */
package push;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import com.clevertap.android.sdk.Logger;
import com.clevertap.android.sdk.pushnotification.PushConstants;

public final class RemoteMessageMapper {

  // Copies the data payload of a push message into a Bundle; null if that fails.
  public static Bundle toBundle(@NonNull RemoteMessage remoteMessage) {
    try {
      Bundle bundle = new Bundle();
      for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
        bundle.putString(entry.getKey(), entry.getValue());
      }
      Logger.d(PushConstants.LOG_TAG, PushConstants.FCM_LOG_TAG + "Found Valid Notification Message ");
      return bundle;
    } catch (Throwable e) {
      e.printStackTrace();
      Logger.d(PushConstants.LOG_TAG, PushConstants.FCM_LOG_TAG + "Invalid Notification Message ", e);
      return null;
    }
  }
}
