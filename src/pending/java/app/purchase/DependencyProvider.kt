package app.purchase

import user.UserRepository
import com.galleren.android.db.AppDatabase
import di.DatabaseModule
import fd.a_2
import coroutine.k_2
import notification2.NotificationStrings
import signup.viewmodel.ChoosePictureViewModel
import xc.b

// id picks what get() builds: 0 and 1 a view model, anything else the locations DAO
class DependencyProvider private constructor(
    private val provider: a_2<*>,
    private val source: Any,
    private val id: Int
) : b<Any> {

    /**
     * For ids 0 and 1 source holds the second provider; get() casts it back only for those ids.
     */
    constructor(provider: a_2<*>, otherProvider: a_2<*>, id: Int) : this(provider, otherProvider as Any, id)

    /**
     * Always id 2, so get() returns the locations DAO; the module is stored but never read by
     * get().
     */
    constructor(module: DatabaseModule,
        provider: a_2<*>
    ) : this(provider, module, 2)

    override fun get(): Any {
        return when (id) {
            0 -> {
                // Ids 0 and 1 take their two providers in opposite order, and each call builds a
                // new view model.
                val locationsRepository = provider.get() as NotificationStrings
                val userRepository = (source as a_2<*>).get() as UserRepository
                PurchaseViewModel(locationsRepository, userRepository)
            }
            1 -> {
                val userRepository = provider.get() as UserRepository
                val locationsRepository = (source as a_2<*>).get() as NotificationStrings
                ChoosePictureViewModel(locationsRepository, userRepository)
            }
            else -> {
                val database = provider.get() as AppDatabase
                val locationsDao = database.locationDao
                k_2.d(locationsDao)
                locationsDao
            }
        }
    }
}
