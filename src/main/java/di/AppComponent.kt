/*
 * Declares the entry points of the dependency graph: accessor methods that each return a factory
 * for one kind of component (activities, fragments, dialogs, adapters, workers, services, screens,
 * login, providers), plus two methods that take an already created object. Several accessors share
 * a return type, so callers pick a component by method name, not by type.
 */
package di

import com.galleren.android.application.DuaApplication
import com.galleren.android.firebase.service.ReplyMessageService

interface AppComponent {
    fun signInWithSpottedComponentFactory(): ActivityComponentFactory

    fun createComponent(): ViewComponentFactory

    fun workerComponent(): WorkerComponentFactory

    fun fragmentComponent(): FragmentComponentFactory

    fun getAdapterFactory(): AdapterComponentFactory

    fun disabledComponentFactory(): DialogComponentFactory

    fun editProfileComponentFactory(): FragmentComponentFactory

    fun minoBexComponentFactory(): ActivityComponentFactory

    /**
     * Unlike the factory accessors, this returns Unit and takes an instance created outside the
     * graph, so its dependencies are supplied to that existing object rather than to a new one.
     */
    fun injectApplication(duaApplication: DuaApplication): Unit

    fun getComponentHolder(): ProviderComponentFactory

    fun callComponentFactory(): AdapterComponentFactory

    fun callComponent(): ServiceComponentFactory

    fun signUpSubcomponentFactory(): ScreenComponentFactory

    fun changeLocationComponent(): ActivityComponentFactory

    fun splashComponent(): ActivityComponentFactory

    fun loginComponentFactory(): LoginComponentFactory

    fun workerFactory(): WorkerComponentFactory

    fun serviceFactory(): ServiceComponentFactory

    fun inject(replyMessageService: ReplyMessageService): Unit
}
