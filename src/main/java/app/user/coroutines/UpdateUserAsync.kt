package app.user.coroutines

import app.log.Logs
import kotlinx.coroutines.launch
import user.UserRepository

/**
 *  Actualiza el perfil del usuario en el scope externo y espera a que termine
 */
suspend fun UserRepository.updateUserAsync(params: Map<String,Any>){
    // The job runs in externalScope, so it is not cancelled with the caller; join() still suspends
    // the caller until the update finishes.
    externalScope.launch {
        try {
            val response = userService.updateUserProfile(params)
            if (response.isSuccessful){
                Logs.broadcaster.setTag("UPDATE_USER")
                Logs.broadcaster.debug("success: Params: $params")
            }else{
                Logs.broadcaster.setTag("UPDATE_USER")
                Logs.broadcaster.debug("error: Params: $params")
            }
        }catch (e: Exception){
            // Failures are only printed and never reach the caller.
            e.printStackTrace()
        }
    }.join()
}
