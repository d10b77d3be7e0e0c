/*
 * A Dagger factory for MyLocationsViewModel that holds four providers and resolves none of them
 * until get() is called. The last two providers are raw, so get() casts their results to
 * CounterResetUseCase and CounterSaveUseCase at that point. A provider yielding another type
 * throws ClassCastException in get(), not when the factory is built. Whether repeated calls share
 * repositories depends on each provider's own scope.
 */
package location;

import app.counters.usecases.CounterResetUseCase;
import app.counters.usecases.CounterSaveUseCase;
import app.location.MyLocationsViewModel;
import app.location.repository.LocationsRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import user.UserRepository;

/** Builds a new MyLocationsViewModel from the current provider values on every call. */
public final class LocationViewModelFactory implements Factory<MyLocationsViewModel> {
  public final Provider<LocationsRepository> locationsRepository;
  public final Provider<UserRepository> userRepository;
  public final Provider getUserCountersByConfNamesUseCase;
  public final Provider updateUserCounterUseCase;

  public LocationViewModelFactory(Provider<LocationsRepository> locationsRepository,
      Provider<UserRepository> userRepository, Provider getUserCountersByConfNamesUseCase,
      Provider updateUserCounterUseCase) {
    this.locationsRepository = locationsRepository;
    this.userRepository = userRepository;
    this.getUserCountersByConfNamesUseCase = getUserCountersByConfNamesUseCase;
    this.updateUserCounterUseCase = updateUserCounterUseCase;
  }

  @Override
  public MyLocationsViewModel get() {
    return new MyLocationsViewModel(locationsRepository.get(), userRepository.get(),
        (CounterResetUseCase) getUserCountersByConfNamesUseCase.get(),
        (CounterSaveUseCase) updateUserCounterUseCase.get());
  }
}
