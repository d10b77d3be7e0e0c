/*
 * Drives the screen for exporting the user's data through a SettingsViewModel shared with
 * SettingsActivity. In onCreateView it asks the view model for the current status, then redraws
 * the title, subtitle, button and date block whenever downloadStatus changes. The action button
 * navigates or starts a download depending on that stage, and startDownload hands the export URL
 * from emailDraft to the system DownloadManager. A broadcast receiver, registered with the view
 * and unregistered in onDestroyView, matches the finished download by its stored id and hides the
 * loading dialog. ghostModeEvent carries the dialog state and emailVerifiedEvent the progress bar
 * state between these steps.
 */
package com.galleren.android.settings.fragments.account_settings.download_data

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import app.binding.ActivityStatsBinding
import app.clicks2.ClickDispatcher
import app.util2.applyAppLocale
import app.util2.formatImpressionsTime
import app.util2.setTextColorRes
import app.dialogs.LoadingDialog
import di.SettingsComponentImpl
import app.download.DownloadStage
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * This Fragment download_data.
 */
@Suppress("RedundantVisibilityModifier")
class DownloadDataFragment : Fragment() {
    //  Attributes ----------------------------------------------------------------------------------------------------------------

    private var binding: ActivityStatsBinding? = null
    /**
     * Shown while ghostModeEvent is true, which spans from startDownload until the matching
     * completion broadcast.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     *  Id of the enqueued download request.
     */
    private var downloadId: Long = 0

    /**
     * Set in onAttach and read lazily by the viewModels delegate, so touching viewModel before
     * onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the activity, so every fragment of SettingsActivity sees the same drafts and
     * events.
     */
    val viewModel by viewModels<SettingsViewModel>(
        ownerProducer = { activity as SettingsActivity },
        factoryProducer = { viewModelFactory }
    )

    /**
     *  LifeCycle.
     */
    override fun onAttach(context: Context) {
        context.applyAppLocale()
        // Must run before anything reads viewModel, which is why it sits in onAttach rather than
        // in onCreateView.
        viewModelFactory =
            ((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl).viewModelFactory
        super.onAttach(context)
    }

    override fun onResume() {
        super.onResume()

        (requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.download_data))
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregisters the receiver registered in onCreateView.
        requireContext().unregisterReceiver(downloadReceiver)

        // Later callbacks reach the views only through binding?., so they do nothing once this is
        // null.
        binding = null
        loadingDialog = null
    }

    //  Methods ----------------------------------------------------------------------------------------------------------------

    /**
     *  Build screen elements.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ActivityStatsBinding.inflate(inflater)
        binding?.lifecycleOwner = viewLifecycleOwner

        // Runs in the view model's own scope, so the check keeps going even if this view is
        // destroyed first.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.checkDownloadDataStatus(false)
        }

        // The observer added further down still gets this value, because LiveData passes its
        // current value to a new active observer; the progress bar shows until a stage arrives and
        // updateUI hides it.
        viewModel.emailVerifiedEvent.postValue(true)

        loadingDialog = LoadingDialog(requireContext())

        // The receiver is a single instance created with the fragment, so this registration and
        // the unregister in onDestroyView act on the same object.
        requireContext().registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))

        // A null stage leaves the screen as it is, and each non-null stage redraws every text
        // through updateUI.
        viewModel.downloadStatus.observe(viewLifecycleOwner) { stage ->
            stage?.let {
                when (it) {
                    DownloadStage.REQUESTING_DOWNLOAD_DATA -> updateUI(
                        progressVisible = View.GONE,
                        titleRes = R.string.request_data,
                        subtitleRes = R.string.download_data_info,
                        actionRes = R.string.request_data,
                        contentVisible = View.GONE
                    )

                    DownloadStage.PROCESSING_DOWNLOAD_DATA -> updateUI(
                        progressVisible = View.GONE,
                        titleRes = R.string.request_data,
                        subtitleRes = R.string.phone_verified,
                        actionRes = R.string.phone_verify,
                        contentVisible = View.GONE,
                        buttonTextColor = { actionButton ->
                            actionButton.setTextColorRes(R.color.light_blue_gray)
                        }
                    )

                    // passwordDraft and phoneDraft are read as epoch milliseconds, and toLong
                    // throws NumberFormatException if either is not a whole number.
                    DownloadStage.DOWNLOAD_DATA -> {
                        val startTime = formatImpressionsTime(viewModel.passwordDraft.toLong())
                        val endTime = formatImpressionsTime(viewModel.phoneDraft.toLong())

                        // The dd-MM-yyyy pattern gives a two-digit day and month and a four-digit
                        // year, built in the default locale.
                        val startDate =
                            SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(
                                viewModel.passwordDraft.toLong()
                            )
                        val endDate = SimpleDateFormat(
                            "dd-MM-yyyy",
                            Locale.getDefault()
                        ).format(viewModel.phoneDraft.toLong())
                        // Only this stage makes the content block visible, so only here does
                        // containerDate run to fill titleView and labelView.
                        updateUI(
                            progressVisible = View.GONE,
                            titleRes = R.string.download_data_title,
                            subtitleRes = R.string.been_formatted,
                            actionRes = R.string.download_data,
                            contentVisible = View.VISIBLE,
                            containerDate = {
                                binding?.titleView?.text = getString(
                                    R.string.container_date,
                                    startTime,
                                    startDate,
                                )
                                binding?.labelView?.text = getString(
                                    R.string.download_written,
                                    endTime,
                                    endDate
                                )
                            }
                        )
                    }
                }
            }
        }

        // If the event already holds a value when the view is created, LiveData delivers it at
        // once and a download starts immediately.
        viewModel.phoneVerifiedEvent.observe(viewLifecycleOwner) {
            startDownload()
        }

        // With no status yet, apply is skipped and the click does nothing.
        binding?.actionButton?.setOnClickListener {
            viewModel.downloadStatus.value?.apply {
                when (this) {
                    // The fragment's own destination id is passed as the navigation argument.
                    DownloadStage.REQUESTING_DOWNLOAD_DATA -> DownloadDataFragmentDirections.actionDownloadDataFragmentToEmailVerification(
                        R.id.downloadDataFragment
                    ).also { findNavController().navigate(it) }

                    DownloadStage.PROCESSING_DOWNLOAD_DATA -> DownloadDataFragmentDirections.actionDownloadDataFragmentToActivityLogActivity(
                        R.id.downloadDataFragment
                    ).also { findNavController().navigate(it) }

                    DownloadStage.DOWNLOAD_DATA -> startDownload()
                }
            }
        }
        // Back on this page from the e-mail step (the destination it was handed), the button sends the
        // request, or fetches a fresh link for a ready export (ClickDispatcher's download data case).
        if (findNavController().currentDestination?.id == R.id.downloadDataFragment) {
            // setOnClickListener keeps only the last listener, so whenever this condition holds,
            // the stage-based listener above is replaced.
            binding?.actionButton?.setOnClickListener(ClickDispatcher(this, ClickDispatcher.FRAGMENT_DOWNLOAD_DATA))
        }

        viewModel.emailVerifiedEvent.observe(viewLifecycleOwner) {
            // Every status redraw sets the bar back to GONE through updateUI, so a true value here
            // only holds until the next stage arrives.
            if (it) binding?.progressBar?.visibility = View.VISIBLE else binding?.progressBar?.visibility = View.GONE
        }

        viewModel.ghostModeEvent.observe(viewLifecycleOwner) {
            // true comes from startDownload and false from the receiver when the matching download
            // finishes.
            if (it) loadingDialog?.show() else loadingDialog?.dismiss()
        }

        return binding?.root
    }

    fun startDownload() {
        // Shows the loading dialog before the request is queued; only a completion broadcast with
        // this request's id hides it again.
        viewModel.ghostModeEvent.postValue(true)
        logEnumEvent(AnalyticsEvent.DOWNLOAD_DATA)
        // emailDraft is used as the download URL, and the file is saved under the public Downloads
        // folder with a fixed name.
        val request = DownloadManager.Request(Uri.parse(viewModel.emailDraft))
            .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE) // Set if download is allowed on WiFi, or on Mobile data
            .setTitle(getString(R.string.download_data_title)) // Title of the Download Notification
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED) // Show the notification while downloading and after completion.
            .setDestinationInExternalPublicDir(
                Environment.DIRECTORY_DOWNLOADS,
                "My_Sample_data.zip",
            ) // Destination directory
            .setAllowedOverMetered(true) // Set if download is allowed on a metered network

        val manager = requireContext().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // Overwrites any earlier id, so only the most recently queued download is matched by the
        // receiver.
        downloadId = manager.enqueue(request) //enqueue puts the download request in the queue.
    }

    /**
     * Ignores completion broadcasts for other downloads by comparing their id with downloadId.
     */
    private val downloadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(
            context: Context?,
            intent: Intent?
        ) {
            // id is null only when the intent is null; a missing extra yields -1.
            val id = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L)
            if (id != null) {
                if (id == downloadId) {
                    viewModel.ghostModeEvent.postValue(false)
                    // When the navigation controller is on the activity log destination,
                    // SettingsActivity is started again and the current instance is finished.
                    if (findNavController().currentDestination?.id == R.id.activityLogFragment) {
                        startActivity(Intent(requireContext(), SettingsActivity::class.java))
                        (activity as SettingsActivity).finish()
                    }
                }
            }
        }
    }

    /**
     * Applies one stage's texts and visibilities in a single call; an omitted contentVisible hides
     * the content block, and buttonTextColor runs only when a caller passes it.
     */
    private fun updateUI(
        progressVisible: Int,
        titleRes: Int,
        subtitleRes: Int,
        actionRes: Int,
        contentVisible: Int? = null,
        buttonTextColor: ((Button) -> Unit)? = null,
        containerDate: (() -> Unit)? = null,
    ) {
        binding?.progressBar?.visibility = progressVisible
        binding?.contentLayout?.visibility = contentVisible ?: View.GONE
        binding?.actionButton?.let { buttonTextColor?.invoke(it) }
        binding?.valueView?.setText(titleRes)
        binding?.subtitleView?.setText(subtitleRes)
        binding?.actionButton?.setText(actionRes)

        // Date texts are written only when the block they belong to is shown. For example, a call
        // with contentVisible = null sets the block to GONE and skips containerDate.
        if (contentVisible == View.VISIBLE) {
            containerDate?.invoke()
        }
    }
}
