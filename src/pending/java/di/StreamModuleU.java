package di;

import app.photos.manage.MinoBexComponent;
import app.purchase.DependencyProvider;
import signup.viewmodel.ChoosePictureViewModel;

public final class StreamModuleU implements MinoBexComponent {
    public final AppComponentImpl component;
    public fd.a_2<ChoosePictureViewModel> streamProvider;

    public StreamModuleU(AppComponentImpl appComponent) {
        this.component = appComponent;
        // Same arguments and variant 1 as the ChoosePictureViewModel provider in StreamModuleY.
        this.streamProvider = xc.a_2.a(new DependencyProvider(appComponent.userRepositoryProvider, appComponent.notificationStringsProvider, 1));
    }
}
