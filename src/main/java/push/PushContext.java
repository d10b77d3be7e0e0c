/*
 * Bundles an Android context, a CleverTap instance config and a push provider listener as a
 * PushMarker; the constructor also calls ManifestInfo.getInstance with the context and ignores
 * what it returns.
 */
package push;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import com.clevertap.android.sdk.pushnotification.CTPushProviderListener;

import com.clevertap.android.sdk.ManifestInfo;

public final class PushContext implements PushMarker {
  public final Context context;
  public final CleverTapInstanceConfig config;
  public final CTPushProviderListener sdkContext;

  public PushContext(CTPushProviderListener sdkContext, Context context, CleverTapInstanceConfig config) {
    this.context = context;
    this.config = config;
    this.sdkContext = sdkContext;
    ManifestInfo.getInstance(this.context);
  }
}
