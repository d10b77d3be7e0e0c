/*
 * Observer that forwards one value to the wrapped observer and then unregisters itself from
 * liveData.
 */
package app.livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

class OneShotObserver(val liveData: LiveData<Any>, val observer: Observer<Any>) : Observer<Any> {
    override fun onChanged(t: Any) {
        observer.onChanged(t)
        liveData.removeObserver(this)
    }
}
