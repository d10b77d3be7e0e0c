package app.di

import com.galleren.android.db.AppDatabase
import notification.bitmap.AztecEncoder
import app.counters.repository.UserCountersRepositoryImpl
import app.chat.store.MessagesDao
import di.DatabaseModule
import fd.a_2
import coroutine.k_2
import xc.b

/**
 * The id fixed at construction selects the result: 0 yields the counters repository, and any other
 * value yields the messages DAO.
 */
class ServiceProvider(val module: Any, val provider: a_2, val id: Int) : b {
	override fun get(): Any {
		when(id) {
            0 -> {
                // Both branches cast module, so a module type that does not match the id throws
                // ClassCastException.
                module as AztecEncoder
                val repository = provider.get() as UserCountersRepositoryImpl
                return repository
            }
            else -> {
                module as DatabaseModule
                val database = provider.get() as AppDatabase
                val dao: MessagesDao = database.messagesDao()
                k_2.d(dao)
                return dao
            }
        }
    }
}
