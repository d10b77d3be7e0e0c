/*
 * Supplies, through one Dagger factory, either a LikedYouRepository built from a likes DAO and a
 * user service, or the draft message DAO read from the app database; which constructor is used
 * decides which one get returns.
 */
package app.chat.likes

import app.chat.store.LikesDao
import com.galleren.android.api.UserService
import com.galleren.android.db.AppDatabase
import dagger.internal.Factory
import dagger.internal.Preconditions
import di.DatabaseModule
import javax.inject.Provider

// One factory class serving two providers, selected by providerIndex.
class LikedYouProvider private constructor(
    private val providerIndex: Int,
    private val firstProvider: Provider<*>,
    private val secondProvider: Any,
) : Factory<Any> {
    /**
     * The casts in get require the first provider to yield a LikesDao and the second a
     * UserService.
     */
    constructor(firstProvider: Provider<*>, secondProvider: Provider<*>) :
        this(0, firstProvider, secondProvider)

    constructor(module: DatabaseModule, databaseProvider: Provider<*>) :
        this(1, databaseProvider, module)

    override fun get(): Any = when (providerIndex) {
        0 -> LikedYouRepository(
            firstProvider.get() as LikesDao,
            (secondProvider as Provider<*>).get() as UserService,
        )
        else -> {
            val db = firstProvider.get() as AppDatabase
            Preconditions.checkNotNullFromProvides(db.draftMessageDao())
        }
    }
}
