package di

import com.galleren.android.application.DuaApplication
import com.galleren.android.firebase.service.ReplyMessageService

interface AppComponent {
    fun activityComponentFactory(): ActivityComponentFactory

    fun viewComponentFactory(): ViewComponentFactory

    fun workerComponentFactory(): WorkerComponentFactory

    fun fragmentComponentFactory(): FragmentComponentFactory

    fun adapterComponentFactory(): AdapterComponentFactory

    fun dialogComponentFactory(): DialogComponentFactory

    fun fragmentFactory(): FragmentComponentFactory

    /**
     * Fills an application object that was created elsewhere instead of constructing one.
     */
    fun injectApplication(duaApplication: DuaApplication): Unit

    fun providerComponentFactory(): ProviderComponentFactory

    fun dialogFactory(): DialogComponentFactory

    fun serviceComponentFactory(): ServiceComponentFactory

    fun screenComponentFactory(): ScreenComponentFactory

    fun activityFactory(): ActivityComponentFactory

    fun splashComponent(): ActivityComponentFactory

    fun receiverComponentFactory(): ReceiverComponentFactory

    fun workerFactory(): WorkerComponentFactory

    fun serviceFactory(): ServiceComponentFactory

    fun inject(replyMessageService: ReplyMessageService): Unit
}
