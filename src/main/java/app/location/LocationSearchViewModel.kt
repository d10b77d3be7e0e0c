/*
 * Backs a location search screen. At creation it loads stored locations from the local DAO into
 * nearbyLocations. It also turns typed queries into city search results: searchLocation writes the
 * query into a state flow, and once the query has been stable for 500 ms, queries of two or more
 * characters go to the remote service. A 404 maps to an empty-result marker item and any other
 * failure maps to an error marker item.
 */
package app.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.livedata.SingleLiveEvent
import app.location.repository.LocationsRepository
import app.log.Logs
import user.UserRepository
import com.galleren.android.change_location.models.LocationModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch
import location.LocationSearchItem
import retrofit2.HttpException

class LocationSearchViewModel(
    private val locationsRepository: LocationsRepository,
    userRepository: UserRepository,
) : ViewModel() {

    /**
     * Holds an empty list until the init load posts the stored locations.
     */
    val nearbyLocations = MutableLiveData(ArrayList<LocationModel>())

    val locationSelection = SingleLiveEvent<LocationModel>()

    /**
     * Starts empty, so the first debounced value yields an empty list; equal consecutive queries
     * are conflated and don't trigger a second search.
     */
    private val searchQuery = MutableStateFlow("")

    @OptIn(FlowPreview::class, ExperimentalCoroutinesApi::class)
    val locations: LiveData<List<LocationSearchItem>> = searchQuery
        .debounce(SEARCH_DEBOUNCE_MILLIS)
        .mapLatest { query ->
            if (query.length >= 2) {
                // Exceptions are caught inside the deferred, so await returns a one-item marker
                // list instead of throwing.
                viewModelScope.async {
                    try {
                        locationsRepository.privateService.searchCities(query)
                    } catch (e: Exception) {
                        // A 404 is taken as no matching city and gives emptyLocation; any other
                        // exception, including network errors, gives isErrorItem.
                        if (e is HttpException && e.code() == 404) {
                            listOf(LocationSearchItem(emptyLocation = true))
                        } else {
                            listOf(LocationSearchItem(isErrorItem = true))
                        }
                    }
                }.await()
            } else {
                // Empty and one-character queries, for example "P", clear the results without a
                // request.
                emptyList()
            }
        }
        .catch { Logs.broadcaster.apply { setTag("AUTOCOMPLETE"); debug(it.message ?: "") } }
        .asLiveData()

    init {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used because this runs on an IO thread, not the main thread.
            val locationsDB = locationsRepository.locationsDao.getAll()
            nearbyLocations.postValue(ArrayList<LocationModel>().apply {
                addAll(locationsDB)
            })
        }
    }

    /**
     * Each call restarts the 500 ms debounce window.
     */
    fun searchLocation(query: String) {
        viewModelScope.launch {
            searchQuery.value = query
        }
    }

    companion object {
        private const val SEARCH_DEBOUNCE_MILLIS = 500L
    }
}
