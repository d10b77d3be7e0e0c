/*
 * Injects the background notifications worker from the application component, copying the shared
 * repositories into its fields and building its counter use cases on one counters repository.
 */
package di;

import app.counters.usecases.CounterSaveUseCase;
import app.counters.usecases.CounterSyncUseCase;
import app.counters.usecases.UserCountersRepository;
import app.userdata.UserCountersHolder;
import com.galleren.android.firebase.workmanager.BackgroundNotificationsWorker;

/** The Class WorkerComponentFactory. */
public final class WorkerComponentFactory {
  public final AppComponentImpl component;

  public WorkerComponentFactory(AppComponentImpl component) {
    this.component = component;

  }

  public final void inject(BackgroundNotificationsWorker worker) {
    worker.chatRepository = component.chatRepository.get();
    worker.likedYouRepository = component.likedYouRepository.get();
    worker.userRepository = component.userRepository.get();
    worker.duaSharedPrefs = component.notificationStrings.get();
    // Read once, so all three counter use cases wrap the same repository, which is also the
    // component-wide instance.
    UserCountersRepository countersRepository = component.countersRepository.get();
    worker.getAllCountersUseCase = new UserCountersHolder(countersRepository);
    worker.getUserCounterUseCase = new CounterSyncUseCase(countersRepository);
    worker.updateUserCounterUseCase = new CounterSaveUseCase(countersRepository);
    // Unlike the other fields, this receives a newly built DuaAccount with its own backend
    // manager, not a cached one.
    worker.duaAccount = AppComponentImpl.createDuaAccount(component);
  }
}
