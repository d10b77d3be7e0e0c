/*
 * Builds one of three objects on each get() call, chosen by id: a PurchaseViewModel, a
 * ChoosePictureViewModel or the database's locations DAO. The two providers are read by position,
 * so their order in the public constructor must match the casts for that id. The DatabaseModule
 * constructor fixes id at 2 and stores the module only as source, which the DAO branch never
 * reads.
 */
package app.purchase

import user.UserRepository
import com.galleren.android.db.AppDatabase
import di.DatabaseModule
import javax.inject.Provider
import dagger.internal.Preconditions
import notification2.NotificationStrings
import signup.viewmodel.ChoosePictureViewModel
import dagger.internal.Factory

// id picks what get() builds: 0 and 1 a view model, anything else the locations DAO
class DependencyProvider private constructor(
    private val provider: Provider<*>,
    private val source: Any,
    private val id: Int
) : Factory<Any> {

    constructor(provider: Provider<*>, otherProvider: Provider<*>, id: Int) : this(provider, otherProvider as Any, id)

    constructor(module: DatabaseModule,
        provider: Provider<*>
    ) : this(provider, module, 2)

    override fun get(): Any {
        return when (id) {
            0 -> {
                val locationsRepository = provider.get() as NotificationStrings
                // For id 0 the first provider must yield NotificationStrings and the second
                // UserRepository; id 1 expects the reverse order.
                val userRepository = (source as Provider<*>).get() as UserRepository
                PurchaseViewModel(locationsRepository, userRepository)
            }
            1 -> {
                val userRepository = provider.get() as UserRepository
                val locationsRepository = (source as Provider<*>).get() as NotificationStrings
                ChoosePictureViewModel(locationsRepository, userRepository)
            }
            else -> {
                val database = provider.get() as AppDatabase
                val locationsDao = database.locationsDao()
                // Throws when the database returns a null DAO, so a null never reaches the caller.
                Preconditions.checkNotNullFromProvides(locationsDao)
                locationsDao
            }
        }
    }
}
