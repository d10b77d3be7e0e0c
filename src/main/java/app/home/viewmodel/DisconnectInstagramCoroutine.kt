package app.home.viewmodel

import api.response.ApiResult
import com.galleren.android.base.models.InstagramToken
import kotlinx.coroutines.flow.catch
import app.user.coroutines.disconnectInstagram

suspend fun disconnectInstagramCoroutine(viewModel: HomeViewModel){
    // Null when there is no current user; otherwise a copy with an emptied token and instagramStatus
    // set to "disconnected".
    val currentUser = viewModel.currentUser.value?.copy(instagramToken = InstagramToken(null,null,null),instagramStatus = "disconnected")
    viewModel.userRepository.disconnectInstagram(currentUser).catch {
        it.printStackTrace()
    }.collect{
        when(it){
            is ApiResult.Success<*>->{
            }
            is ApiResult.Error<*>->{

            }
            else -> {}
        }
    }
}
