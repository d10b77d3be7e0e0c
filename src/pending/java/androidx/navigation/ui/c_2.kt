package androidx.navigation.ui

import androidx.lifecycle.lifecycleScope

import com.applovin.exoplayer2.l.p_2
import com.galleren.android.signup.fragment.InputPhoneFragment
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.rilixtech.widget.countrycodepicker.CountryCodePicker

import databinding.InputPhoneBinding

import coroutine.e_2
import coroutine.s0_2

/**
 * One object serves three callback interfaces, and type affects only invoke.
 */
class c_2(val type: Int, val l1: Any?, val l2: Any?) : p_2.a_2<Any?>,
    CountryCodePicker.a_2, SynchronizationGuard.CriticalSection<Any?> {
    override fun b() {
        val frag = l1 as InputPhoneFragment
        val bi = l2 as InputPhoneBinding
        // This is stored first, so the delayed update launched below reads the newly picked code.
        frag.viewModel.countryCode = bi.countryPicker.selectedCountryCodeAsInt
        e_2.b(frag.lifecycleScope, s0_2.b_4, null, InputPhoneFragment.DelayedStateUpdate(frag, null), 2)
    }

    /**
     * Always returns null; the section runs only for its call on t.c.
     */
    override fun execute(): Any? {
        val t = l1 as Uploader
        @Suppress("UNCHECKED_CAST")
        t.c.h(l2 as Iterable<Nothing>)
        return null
    }

    override fun invoke(p1: Any?) {
        // Any type other than 1 takes the second branch, which needs l2 to be an o_2.
        when(type) {
            1 -> com.applovin.exoplayer2.a.a_2.E(l1 as com.applovin.exoplayer2.a.b.a_2, l2 as String,
                p1 as com.applovin.exoplayer2.a.b)
            else -> com.applovin.exoplayer2.a.a_2.v(l1 as com.applovin.exoplayer2.a.b.a_2, l2 as com.applovin.exoplayer2.m.o_2,
                p1 as com.applovin.exoplayer2.a.b)
        }
    }

}
