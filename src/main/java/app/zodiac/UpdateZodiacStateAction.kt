/*
 * Runs UpdateZodiacSignLambda on the repository's ioDispatcher with the view model's user
 * repository, the selection flag and the sign's string value, suspending until it finishes.
 */
package app.zodiac

import app.user.coroutines.UpdateZodiacSignLambda
import com.galleren.android.profile_new.editprofile.zodiac_sign.ZodiacSignViewModel
import kotlinx.coroutines.withContext

class UpdateZodiacStateAction(private val viewModel: ZodiacSignViewModel, private val isSelected: Boolean, private val sign: ZodiacSign){

    suspend operator fun invoke() {
        with(viewModel){
            withContext(userRepository.ioDispatcher, UpdateZodiacSignLambda(userRepository, isSelected, sign.stringValue))
        }
    }

}
