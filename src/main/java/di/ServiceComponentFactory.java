/*
 * Fills the videoCallsRepository field of the two call services from the application component;
 * since that provider is memoized, both services receive the same instance.
 */
package di;

import com.galleren.android.calls.services.CallService;
import com.galleren.android.calls.services.IncomingCallNotificationService;

/** The Class ServiceComponentFactory. */
public final class ServiceComponentFactory {
  public final AppComponentImpl component;

  public ServiceComponentFactory(AppComponentImpl component) {
    this.component = component;

  }

  public final void inject(CallService callService) {
    callService.videoCallsRepository = component.videoCallsRepository.get();
  }

  public final void inject(IncomingCallNotificationService service) {
    service.videoCallsRepository = component.videoCallsRepository.get();
  }
}
