/*
 * Maps the raw counter response, whose fields may all be null, into counter entities with non-null
 * defaults; toEntities builds each entity's configuration through toConfiguration.
 */
package app.mapper

import com.galleren.android.counters.data.models.Configuration
import com.galleren.android.counters.data.models.ConfigurationRaw
import com.galleren.android.counters.data.models.CounterEntity
import com.galleren.android.counters.data.models.CounterInfo
import com.galleren.android.counters.data.models.CounterReference
import com.galleren.android.counters.data.models.Expiry
import com.galleren.android.counters.data.models.UserCountersRaw

/**
 * One entity per counter, joined to the configuration of the same configurationName. A counter
 * without a name or without its configuration is skipped.
 */
fun UserCountersRaw.toEntities(): ArrayList<CounterEntity> = counters.orEmpty().mapNotNullTo(ArrayList()) { raw ->
    val name = raw.name ?: return@mapNotNullTo null
    // If several configurations share a name, the first in list order wins. A null
    // configurationName matches a configuration whose name is also null, and a null configurations
    // list skips every counter.
    val configuration = configurations?.firstOrNull { it.configurationName == raw.configurationName }
        ?: return@mapNotNullTo null
    // Missing numbers become 0 and limitReached becomes false, while resetTime stays null; a raw
    // counter with no counter object yields CounterInfo(0, null, false).
    CounterEntity(
        name = name,
        configurationName = raw.configurationName ?: "",
        total = raw.total ?: 0,
        counter = CounterInfo(
            value = raw.counter?.value ?: 0,
            resetTime = raw.counter?.resetTime,
            limitReached = raw.counter?.limitReached ?: false
        ),
        extendedCount = raw.extendedCount ?: 0,
        configuration = configuration.toConfiguration()
    )
}

/**
 * Nulls become empty strings, 0 or false, except in the counter reference, whose name and
 * isExtendable stay nullable.
 */
fun ConfigurationRaw.toConfiguration() = Configuration(
    resetType = resetType ?: "",
    configurationName = configurationName ?: "",
    limit = limit ?: 0,
    counter = CounterReference(counter?.name, counter?.isExtendable),
    counterMode = counterMode ?: "",
    expireConfiguration = Expiry(expireConfiguration?.value ?: 0, expireConfiguration?.unit ?: ""),
    isUnlimited = isUnlimited ?: false
)
