/*
 * Dagger factory that chooses what it builds by id: 0 returns the provider's value as a
 * UserCountersRepositoryImpl, and any other id takes an AppDatabase from the provider and returns
 * its MessagesDao.
 */
package app.di

import com.galleren.android.db.AppDatabase
import app.counters.repository.UserCountersRepositoryImpl
import app.chat.store.MessagesDao
import countersmodule.CountersModule
import dagger.internal.Factory
import dagger.internal.Preconditions
import di.DatabaseModule
import javax.inject.Provider

class ServiceProvider(val module: Any, val provider: Provider<*>, val id: Int) : Factory<Any> {
	override fun get(): Any {
		when(id) {
            0 -> {
                // The module is only cast to check its type and is never otherwise used.
                module as CountersModule
                return provider.get() as UserCountersRepositoryImpl
            }
            else -> {
                module as DatabaseModule
                val database = provider.get() as AppDatabase
                val dao: MessagesDao = database.messagesDao()
                // A null DAO fails here with Dagger's provides-method error.
                Preconditions.checkNotNullFromProvides(dao)
                return dao
            }
        }
    }
}
