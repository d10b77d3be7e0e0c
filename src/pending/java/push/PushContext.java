package push;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapInstanceConfig;

import pushcore.SdkContext;

import sdkutil.ContextInitializer;

public final class PushContext implements PushMarker {
  public final Context context;
  public final CleverTapInstanceConfig config;
  public final SdkContext sdkContext;

  public PushContext(SdkContext sdkContext, Context context, CleverTapInstanceConfig config) {
    this.context = context;
    this.config = config;
    this.sdkContext = sdkContext;
    // This runs only after the fields are assigned, so every PushContext has already passed its
    // context to the initializer.
    ContextInitializer.init(this.context);
  }
}
