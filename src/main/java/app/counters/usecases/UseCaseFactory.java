package app.counters.usecases;

import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacSignViewModel;
import dagger.internal.Factory;
import javax.inject.Provider;
import notification2.NotificationStrings;
import app.profile.dismissal.PreferencesDataSource;
import user.UserRepository;

/**
 * Id 0: the counter sync use case over the counters repository; id 1: the profile info cards' store
 * over the preferences; id 2: the zodiac sign view model over the user repository.
 */
public final class UseCaseFactory implements Factory<Object> {
  public final Provider dependency;

  public final int id;

  public UseCaseFactory(Provider dependency, int id) {
    this.dependency = dependency;
    this.id = id;
  }

  public static UseCaseFactory create(Provider<NotificationStrings> duaSharedPrefs) {
    return new UseCaseFactory(duaSharedPrefs, 1);
  }

  @Override
  public Object get() {
    switch (id) {
      case 0:
        return new CounterSyncUseCase((UserCountersRepository) dependency.get());
      case 1:
        return new PreferencesDataSource((NotificationStrings) dependency.get());
      default:
        return new ZodiacSignViewModel((UserRepository) dependency.get());
    }
  }
}
