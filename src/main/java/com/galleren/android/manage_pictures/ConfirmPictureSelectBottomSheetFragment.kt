package com.galleren.android.manage_pictures

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapters.UploadResultsAdapter
import app.ui.dialog.BaseBottomSheetFragment
import com.galleren.android.R
import com.galleren.android.views.DuaButton

/**
 * The picker's confirm sheet (confirmPictureSelectBottomSheetFragment of the pictures graph), opened by
 * EmptyPicturesNavigator once the picked pictures are uploaded and verified: it shows each picture with its
 * valid or invalid mark, and confirming hands the valid pictures' keys back to MinoBexActivity's caller.
 */
class ConfirmPictureSelectBottomSheetFragment : BaseBottomSheetFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_confirm_picture_select, container, false)
        val activity = requireActivity() as MinoBexActivity
        // The results of the activity's shared view model, as publishResults left them.
        val results = activity.viewModel.uploadResults.value.orEmpty()

        val list = view.findViewById<RecyclerView>(R.id.picturesRecyclerView)
        // At most three columns, as on the upload screen.
        list.layoutManager = GridLayoutManager(requireContext(), results.size.coerceIn(1, 3))
        list.adapter = UploadResultsAdapter(results)

        val title = view.findViewById<TextView>(R.id.title)
        val description = view.findViewById<TextView>(R.id.description)
        if (results.all { it.isValid }) {
            title.setText(R.string.msg_upload_photo_all_valid)
            description.setText(R.string.msg_upload_photo_all_valid_description)
        } else if (results.none { it.isValid }) {
            title.setText(R.string.msg_upload_photo_all_invalid)
            description.setText(R.string.msg_upload_photo_all_invalid_description)
        } else {
            title.setText(R.string.future_match_hint)
            description.setText(R.string.future_match_description)
        }

        val confirmButton = view.findViewById<DuaButton>(R.id.confirmButton)
        confirmButton.isEnabled = results.any { it.isValid }
        confirmButton.setOnClickListener {
            val valid = results.filter { it.isValid }
            activity.finishWithResult(ArrayList(valid.map { it.key }), valid.any { it.willBadge2BeRemoved == true })
        }
        return view
    }
}
