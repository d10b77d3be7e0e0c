/*
 * Wires the profile-editing view models for one component instance: a memoized
 * ShareEditProfileViewModel provider built from user and counter dependencies, and a zodiac-sign
 * entry backed by UseCaseFactory selector 2, both exposed through a class-keyed view-model
 * factory.
 */
package di;

import javax.inject.Provider;
import dagger.internal.DoubleCheck;
import com.google.common.collect.ImmutableMap;

import app.counters.usecases.CounterStateFactory;
import app.counters.usecases.UseCaseFactory;
import call.CallViewModelProvider;
import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacSignViewModel;
import profile.di.ProfileComponent;
import profile.editprofile.viewmodel.ShareEditProfileViewModel;

/** The Class ProfileComponentImpl. */
public final class ProfileComponentImpl implements ProfileComponent {
  public final AppComponentImpl component;

  public Provider<ShareEditProfileViewModel> shareEditProfileViewModel;

  public UseCaseFactory zodiacSignViewModel;

  public ProfileComponentImpl(AppComponentImpl component) {
    this.component = component;
    // Built fresh here, so it is not shared with DisabledComponentImpl's counter limit state.
    CounterStateFactory counterLimitState = CounterStateFactory.ofCounters(component.countersRepository);
    // DoubleCheck limits this to one ShareEditProfileViewModel per ProfileComponentImpl; a new
    // component instance builds another.
    this.shareEditProfileViewModel = DoubleCheck.provider((Provider) new CallViewModelProvider(
        component.userService, component.userRepository, counterLimitState, 1));
    // Plain factory with 2, not wrapped through DoubleCheck.provider.
    this.zodiacSignViewModel = new UseCaseFactory(component.userRepository, 2);

  }

  /**
   * Only the first entry is cached by this component; the zodiac entry is the UseCaseFactory
   * itself, with no DoubleCheck around it.
   */
  public final DuaViewModelFactory viewModelFactory() {
    return new DuaViewModelFactory((ImmutableMap) ImmutableMap.of(ShareEditProfileViewModel.class,
        shareEditProfileViewModel, ZodiacSignViewModel.class, zodiacSignViewModel));

  }
}
