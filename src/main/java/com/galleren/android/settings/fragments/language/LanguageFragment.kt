/*
 * Builds the language list, moves the device's language to the top, checks the language the app
 * currently uses and gives the list to LanguageAdapter. Clicks reach the hosting activity through
 * LanguageSelectionListener. onAttach must run first: it supplies the view-model factory and the
 * listener, and it fails unless the host is a SettingsActivity that implements that interface. The
 * reordered list lives for the whole fragment, while the binding and adapter are dropped with the
 * view.
 */
package com.galleren.android.settings.fragments.language

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ListProgressBinding
import app.home.callbacks.SwitchingObserver
import app.locale.Lingver
import app.log.Logs
import app.util2.TopDividerItemDecoration
import app.util2.applyAppLocale
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import db.MiscHelpers
import di.SettingsComponentImpl
import model.LanguageItem
import java.util.Collections

/**
 * A fragment representing a list of Items.
 * Activities containing this fragment MUST implement the
 * [LanguageFragment.LanguageSelectionListener] interface.
 */
class LanguageFragment : Fragment() {

    private var listener: LanguageSelectionListener? = null
    /**
     * Set in onAttach; the viewModel delegate reads it only when first accessed, so that access
     * must come after attach.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the hosting SettingsActivity, so it is the same instance the activity and its
     * other fragments get.
     */
    private val viewModel: SettingsViewModel by viewModels({ activity as SettingsActivity }) { viewModelFactory }
    var binding: ListProgressBinding? = null
    private var adapter: LanguageAdapter? = null
    /**
     * Lazy because getString needs an attached context. Only English starts checked, and
     * onCreateView overwrites every isChecked anyway.
     */
    private val languages by lazy {
        listOf(
            LanguageItem(getString(R.string.english), DEFAULT_ZERO, "en", true),
            LanguageItem(getString(R.string.albanian), 1, "sq", false),
            LanguageItem(getString(R.string.german), 2, "de", false),
            LanguageItem(getString(R.string.italian), 3, "it", false),
            LanguageItem(getString(R.string.french), 4, "fr", false),
            LanguageItem(getString(R.string.turkish), 5, "tr", false),
            LanguageItem(getString(R.string.polish), 6, "pl", false),
            LanguageItem(getString(R.string.romanian), 7, "ro", false),
            LanguageItem(getString(R.string.bosnian), 8, "bs", false),
            LanguageItem(getString(R.string.serbian), 9, "sr", false),
            LanguageItem(getString(R.string.arabic), 10, "ar_MA", false),

        )
    }

    /**
     * Built in MiscHelpers.LOCALES order, with each item's index set to its position, so index
     * equals list position when the swap below runs. Throws if a locale code has no entry in
     * languages. Because it is lazy, the same list and its swapped order survive view recreation.
     */
    private val sortedLanguages: MutableList<LanguageItem> by lazy {
        val mutableLanguages = mutableListOf<LanguageItem>()
        for ((index, languageCode) in MiscHelpers.LOCALES.withIndex()) {
            val language = languages.find { it.language == languageCode }!!
            mutableLanguages.add(LanguageItem(language.name, index, language.language, language.isChecked))
        }
        mutableLanguages
    }

    /**
     * System language code, using "ar_MA" instead of "ar"
     */
    private lateinit var currentSystemLocale: String

    private lateinit var currentAppLocale: String

    override fun onAttach(context: Context) {
        super.onAttach(context)

        context.applyAppLocale()
        val activity = requireActivity() as SettingsActivity
        viewModelFactory = (activity.settingsComponent as SettingsComponentImpl).viewModelFactory

        if (context is LanguageSelectionListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement OnListFragmentInteractionListener")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        binding = ListProgressBinding.inflate(inflater)
        val layoutToMatch = binding!!

        // Set the lifecycle owner to the lifecycle of the view
        binding!!.lifecycleOwner = viewLifecycleOwner

        val systemLanguage = Lingver.LingverInstanceHolder.getInstance().locale.language
        // Lingver reports Arabic as "ar" while the list uses "ar_MA", so the code is mapped to
        // match the list.
        currentSystemLocale = if (systemLanguage == "ar") {
            "ar_MA"
        } else {
            systemLanguage
        }
        currentAppLocale = Lingver.LingverInstanceHolder.getInstance().language

        // move the system language to the top of the list
        val indexToMatch = sortedLanguages[0].index
        // Falls back to 0 when the system language is not listed, which skips the swap.
        val foundIndex = sortedLanguages.firstOrNull { it.language == currentSystemLocale }?.index ?: 0

        Logs.tag("CurrentLanguage")
                .info("$currentAppLocale$currentSystemLocale")


        // Both branches check only the item whose code equals the app language; only the first
        // also swaps. Example: if the system item has index 4, positions 0 and 4 swap so it comes
        // first. On a recreated view the first item's index is already 4, so the swap exchanges
        // position 4 with itself and nothing moves.
        if (foundIndex != 0) {
            sortedLanguages.forEach {
                it.isChecked = currentAppLocale == it.language
            }
            Collections.swap(sortedLanguages, indexToMatch, foundIndex)
        } else {
            sortedLanguages.forEach {
                it.isChecked = currentAppLocale == it.language
            }
        }

        // The adapter gets this same mutable list, not a copy.
        adapter = LanguageAdapter(listener).apply {
            this.languages = sortedLanguages
            this.notifyDataSetChanged()
        }

        with (layoutToMatch.recyclerView) {
            addItemDecoration(DividerItemDecoration(this@LanguageFragment.context, DividerItemDecoration.VERTICAL))
            this@LanguageFragment.context?.let { TopDividerItemDecoration(it) }?.let { addItemDecoration(it) }
            layoutManager = LinearLayoutManager(this@LanguageFragment.context)
            setHasFixedSize(true)
            adapter = this@LanguageFragment.adapter
        }

        return layoutToMatch.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.ghostModeEnabled.observe(viewLifecycleOwner, SwitchingObserver(this, 6))
    }

    override fun onResume() {
        super.onResume()
        val activity = requireActivity() as SettingsActivity
        activity.setToolbarTitle(getString(R.string.languages))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        // Dropped with the view; the listener remains until onDetach.
        adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment.
     */
    interface LanguageSelectionListener {

        /**
         * Called when a language is selected from the list
         */
        fun onLanguageSelected(item: LanguageItem?)
    }

    companion object {
        const val DEFAULT_ZERO = 0
    }
}
