/*
 * Exposes a mutable String LiveData, so holders can both observe it and set values through the
 * same property.
 */
package app.contracts

import androidx.lifecycle.MutableLiveData

interface StringLiveDataSource {

    val valueLiveData: MutableLiveData<String>
}
