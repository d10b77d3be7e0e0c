package di;

import app.counters.usecases.CounterStateFactory;
import app.counters.usecases.UseCaseFactory;
import call.CallViewModelProvider;
import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacSignViewModel;
import profile.di.ProfileComponent;
import profile.editprofile.viewmodel.ShareEditProfileViewModel;

/** The Class ProfileModule. */
public final class ProfileModule implements ProfileComponent {
  public final AppComponentImpl component;

  public fd.a_2<ShareEditProfileViewModel> shareEditProfileViewModel;

  public UseCaseFactory zodiacSignViewModel;

  public ProfileModule(AppComponentImpl component) {
    this.component = component;
    // Built fresh here, so it is not shared with ChatModule's counter limit state.
    CounterStateFactory counterLimitState = CounterStateFactory.ofCounters(component.countersRepository);
    // Trailing 1 selects ShareEditProfileViewModel; PresenterModule passes 0 to build
    // CallViewModel.
    this.shareEditProfileViewModel = xc.a_2.a(new CallViewModelProvider(
        component.userService, component.userRepository, counterLimitState, 1));
    // Plain factory with 2, not wrapped through xc.a_2.a.
    this.zodiacSignViewModel = new UseCaseFactory(component.userRepository, 2);

  }

  public final DuaViewModelFactory viewModelFactory() {
    return new DuaViewModelFactory(com.google.common.collect.v.h(ShareEditProfileViewModel.class,
        shareEditProfileViewModel, ZodiacSignViewModel.class, zodiacSignViewModel));

  }
}
