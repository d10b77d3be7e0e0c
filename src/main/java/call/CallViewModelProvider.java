package call;

import app.chat.repository.ChatRepository;
import app.counters.usecases.CounterLoadUseCase;
import app.di.provider.VideoCallsRepository;
import calls.viewmodel.coroutines.CallViewModel;
import com.galleren.android.api.UserService;
import dagger.internal.Factory;
import javax.inject.Provider;
import profile.editprofile.viewmodel.ShareEditProfileViewModel;
import user.UserRepository;

/**
 * One factory class for two view models, picked by id: 0 CallViewModel (user repository, chat
 * repository, video calls repository), 1 ShareEditProfileViewModel (user service, user repository,
 * counters use case).
 */
public final class CallViewModelProvider implements Factory<Object> {
    public final Provider first;
    public final Provider second;
    public final Provider third;
    public final int id;

    public CallViewModelProvider(Provider first, Provider second, Provider third, int id) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.id = id;
    }

    @Override
    public final Object get() {
        if (id == 0) {
            return new CallViewModel((UserRepository) first.get(), (ChatRepository) second.get(),
                    (VideoCallsRepository) third.get());
        }
        return new ShareEditProfileViewModel((UserService) first.get(), (UserRepository) second.get(),
                (CounterLoadUseCase) third.get());
    }
}
