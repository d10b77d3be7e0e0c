/*
 * Holds a locations screen's state: saved locations from the local database, a city list from a
 * repository flow, and the user's flying counter with its limit. Both lists load on IO at
 * construction and are published on Main through LiveData. getFlyingCounter fills the counter
 * fields and signals flyingCountUpdated, and helper classes read and write these public fields
 * directly.
 */
package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import app.counters.usecases.CounterResetUseCase
import app.counters.usecases.CounterSaveUseCase
import app.livedata.SingleLiveEvent
import app.location.repository.LocationsRepository
import app.location.repository.TopCitiesCoroutine
import app.log.Logs
import user.UserRepository
import com.galleren.android.base.models.UserModel
import com.galleren.android.change_location.models.LocationModel
import com.galleren.android.counters.data.models.CounterEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

class MyLocationsViewModel(
    val locationsRepository: LocationsRepository,
    val userRepository: UserRepository,
    private val getUserCountersByConfNamesUseCase: CounterResetUseCase,
    val updateUserCounterUseCase: CounterSaveUseCase
) : ViewModel() {

    /**
     * Stays null until a fetch runs, and is cleared to null again when a fetch returns an empty
     * list.
     */
    @JvmField
    var flyingCounter: CounterEntity? = null
    var flyingCount: Int = 0
    /**
     * Falls back to 1 when the counter has no configured limit, and onLimitReached copies it into
     * flyingCount.
     */
    var flyingLimit: Int = 1

    val myLocations: MutableLiveData<ArrayList<LocationModel>> = MutableLiveData(ArrayList())
    val locationsList: MutableLiveData<List<LocationModel>> = MutableLiveData(ArrayList())

    val loadingEvent = SingleLiveEvent<Boolean>()
    val flyingCountUpdated = SingleLiveEvent<Boolean>()

    val refreshEvent = SingleLiveEvent<Void>()
    val errorEvent = SingleLiveEvent<Exception>()

    val currentUser: LiveData<UserModel> = userRepository.userLiveData

    init {
        viewModelScope.launch(Dispatchers.IO) {
            val addLocationsList = ArrayList<LocationModel>()
            // The DAO is read on IO, and the result is assigned only after switching to Main,
            // because LiveData.value must be set on the main thread.
            addLocationsList.addAll(locationsRepository.locationsDao.getAll())
            withContext(Dispatchers.Main) {
                myLocations.value = addLocationsList
            }
        }

        viewModelScope.launch(Dispatchers.IO) {
            TopCitiesCoroutine(locationsRepository).invoke()
                .catch { exception -> exception.printStackTrace() }
                .collect { apiResult ->
                    withContext(Dispatchers.Main) {
                        // Only Success replaces locationsList, so Loading and failures keep the
                        // previous list, and exceptions thrown by the flow are only printed.
                        when (apiResult) {
                            is ApiResult.Success -> {
                                locationsList.value = apiResult.data
                            }
                            ApiResult.Loading -> {
                            }
                            else -> {
                                // do nothing in case of error
                            }
                        }
                    }
                }
        }
    }

    fun getFlyingCounter() {
        // Nothing is fetched while currentUser has no value yet.
        currentUser.value?.let {
            val userFlyingCounterName = it.counterConfigurationNames.flyCounterCN
            viewModelScope.launch(Dispatchers.IO) {
                val counterConfigurationNamesList = listOf(userFlyingCounterName)

                getUserCountersByConfNamesUseCase(counterConfigurationNamesList)
                    .catch { Logs.broadcaster.logThrowable(it) }
                    .collect { counterList: List<CounterEntity?> ->
                        val firstCounter = counterList.firstOrNull()
                        flyingCounter = firstCounter
                        // flyingCounter is already written before this check, so an empty result
                        // clears it but leaves flyingCount and flyingLimit unchanged and fires no
                        // event.
                        if (firstCounter != null) {
                            withContext(Dispatchers.Main) {
                                // For example, a counter with total 3 and a limit of 5 gives
                                // flyingCount 3 and flyingLimit 5, while a missing configuration
                                // gives a limit of 1.
                                flyingCount = flyingCounter?.total ?: 0
                                flyingLimit = flyingCounter?.configuration?.limit ?: 1
                                flyingCountUpdated.value = true
                            }
                        }
                    }
            }
        }
    }

    /**
     * The server refused a change for the flying limit: the count is set to the limit so the
     * screens show no changes left.
     */
    fun onLimitReached() {
        flyingCount = flyingLimit
        flyingCountUpdated.value = true
    }
}
