/*
 * Creates one of three view models from three untyped providers, choosing by the kind fixed at
 * construction. Each get builds a new instance and casts every provider value to the type that
 * branch needs.
 */
package app.chat.viewmodel

import android.content.Context
import app.chat.repository.ChatRepository
import app.imageverification.viewmodel.ImageVerificationViewModel
import app.notification.NotificationRepository
import app.notifications2.NotificationViewModel
import com.galleren.android.api.UserService
import dagger.internal.Factory
import javax.inject.Provider
import prefs.DuaSharedPrefs
import user.UserRepository

/**
 * One factory class for three view models, picked by kind: 0 the chat tab's MatchesTabViewModel,
 * 1 ImageVerificationViewModel (the third provider gives its shared preferences), 2 NotificationViewModel.
 */
class SwitchingViewModelProvider(
    private val first: Provider<*>,
    private val second: Provider<*>,
    private val third: Provider<*>,
    private val kind: Int,
) : Factory<Any> {
    /**
     * Any kind other than 0 or 1 falls to the NotificationViewModel branch, so kind 5, for
     * example, also builds a NotificationViewModel. A provider that yields the wrong type throws
     * ClassCastException here.
     */
    override fun get(): Any = when (kind) {
        0 -> MatchesTabViewModel(
            first.get() as ChatRepository,
            second.get() as UserRepository,
            third.get() as DuaSharedPrefs,
        )
        1 -> ImageVerificationViewModel(first.get() as UserService, second.get() as UserRepository)
            .also { it.duaSharedPrefs = third.get() as DuaSharedPrefs }
        else -> NotificationViewModel(
            first.get() as NotificationRepository,
            second.get() as DuaSharedPrefs,
            third.get() as Context,
        )
    }
}
