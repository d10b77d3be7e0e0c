package com.applovin.exoplayer2.a

import android.util.SparseArray
import com.applovin.exoplayer2.an
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.MutableFlags
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.t_2
import com.rilixtech.widget.countrycodepicker.CountryCodePicker
import databinding.PhoneEntryBinding
import fragments.PhoneNumberFragment

/**
 * owner and target are cast differently by each callback, so they must fit whichever interface is
 * invoked.
 */
class n_2(
    val owner: Any,
    val target: Any
) :
    com.applovin.exoplayer2.l.p_2.b,
    com.applovin.exoplayer2.l.p_2.a_2,
    CountryCodePicker.a_2,
    ListenerSet.IterationFinishedEvent<Any>,
    Continuation<Any?, Any?> {
    override fun a(p0: Any?, p1: MutableFlags) {
        val collector = owner as AnalyticsCollector
        val mediaSource = target as Player
        val listener = p0 as AnalyticsListener
        val events = p1 as AnalyticsListener.Events
        val eventTimes: SparseArray<AnalyticsListener.EventTime> =
            collector.g
        val eventTimesCopy: SparseArray<AnalyticsListener.EventTime> =
            events.b
        // events.b is cleared, then rebuilt with one time per flag in events.a, taken from
        // collector.g in the same order.
        eventTimesCopy.clear()
        for (i in 0 until events.a.size()) {
            Assertions.a(0 <= i && i < events.a.size())
            val eventFlag = events.a.keyAt(i)
            // Every flag in events.a must have a time in collector.g. A missing one throws
            // NullPointerException here.
            val eventTime = eventTimes[eventFlag]!!
            eventTimesCopy.append(eventFlag, eventTime)
        }
        // The listener is called only after the event times have been copied.
        listener.k(mediaSource, events)
    }

    override fun b() {
        val fragment = owner as PhoneNumberFragment
        val binding = target as PhoneEntryBinding
        fragment.viewModel.selectedCountryCode = binding.countryPicker.selectedCountryCodeAsInt
    }

    override fun invoke(p0: Any?) =
        a_2.T(
            owner as b.a_2,
            target as Exception,
            p0 as b
        )

    override fun invoke(p0: Any?, p1: com.applovin.exoplayer2.l.m_2) =
        a_2.M(
            owner as a_2,
            target as an,
            p0 as b,
            p1
        )


    override fun then(p0: Task<Any?>): Any? {
        // The entry for target is removed under a lock on owner once the task finishes, whether it
        // succeeded or failed. A null key is allowed by the cast.
        synchronized(owner as t_2) { (owner as t_2).b.remove(target as String?) }
        return p0
    }
}
