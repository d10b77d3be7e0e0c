/*
 * Adds observeOnce, which hands only the first delivered value to the given observer and then
 * removes its wrapper, ignoring later changes.
 */
package app.livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LiveData<T>.observeOnce(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<in T>
){
    this.observe(lifecycleOwner, object : Observer<T> {
        override fun onChanged(t: T) {
            observer.onChanged(t)
            this@observeOnce.removeObserver(this)
        }
    })
}
