/*
 * A MutableLiveData that hands each set value to observers only once: setValue raises the pending
 * flag, and the wrapper registered in observe delivers only if it can clear that flag. With
 * several observers, the first to run clears it and the rest miss the value, which is why observe
 * logs a warning.
 */
package app.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean
import timber.log.Timber

class SingleLiveEvent<T> : MutableLiveData<T>() {

    val pending = AtomicBoolean(false)

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {

        if (hasActiveObservers()) {
            Timber.Forest.tag("SingleLiveEvent")
            Timber.Forest.w("Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            // Deliver only values set since the last delivery
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // Raised before super.setValue because dispatch to the wrapper can happen inside that call
        // and would otherwise find the flag clear.
        pending.set(true)
        super.setValue(value)
    }

    companion object{
        private const val initialValue = 0
    }
}
