/*
 * When the list first lays out, this listener works out the list's inner size, fills visibleItems
 * with as many activities as fit, then installs a TagAdapter over that subset. The fit test
 * compares total area: each activity's name is measured and its area, padded by 8dp on each side
 * length, is added to usedArea until the sum reaches the list's area. The Ref holders are shared
 * with whoever creates the listener and are changed in place here. Each tag click toggles
 * selection within a limit and then updates the view model, the adapter's list, the title, the
 * container's visibility and the user model.
 */
package home.adapter

import com.galleren.android.R
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.view.MarginLayoutParamsCompat
import app.util2.dpToPx
import app.util2.setDebouncedClickListener
import com.galleren.android.home.models.ProfileActivitiesModel
import com.galleren.android.home.models.RecommendedUserModel
import kotlin.jvm.internal.Ref

class ActivitiesLayoutListener(
    val binding: RecommendedUserAdapter.ProfileActivitiesViewHolder,
    val heightValue: Ref.IntRef,
    val widthValue: Ref.IntRef,
    val viewModel: RecommendedUserAdapter,
    val visibleItems: Ref.ObjectRef<MutableList<ProfileActivitiesModel>>,
    val nameView: TextView,
    val measureView: View,
    val usedArea: Ref.IntRef,
    val user: RecommendedUserModel
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // Removing the listener first makes this run once; a later layout pass would otherwise
        // append the same activities to visibleItems again.
        binding.binding.list.viewTreeObserver.removeOnGlobalLayoutListener(this)

        // Obtener altura real
        heightValue.element = binding.binding.list.measuredHeight - (
                binding.binding.list.layoutParams.let {
                    (it as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
                } + binding.binding.list.layoutParams.let {
            (it as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
        })

        // Start and end margins are used, not left and right, so right-to-left layouts subtract
        // the correct sides.
        widthValue.element = binding.binding.list.measuredWidth - (
                binding.binding.list.layoutParams.let {
                    (it as? ViewGroup.MarginLayoutParams)?.let { params ->
                        MarginLayoutParamsCompat.getMarginStart(params)
                    } ?: 0
                } + binding.binding.list.layoutParams.let {
            (it as? ViewGroup.MarginLayoutParams)?.let { params ->
                MarginLayoutParamsCompat.getMarginEnd(params)
            } ?: 0
        })

        // Example: a 300x100 px list gives 30000; with 8dp = 16px, an 80x30 item costs 96*46 =
        // 4416, so six such items (26496) fit and the seventh (30912) stops the loop.
        val containerArea = heightValue.element * widthValue.element

        val fullList = viewModel.viewModel.getProfileActivities().value
        if (fullList != null) {
            for (option in fullList) {
                nameView.text = option.name
                // Unspecified specs give the view's natural, unwrapped size for the current name.
                measureView.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                )
                val itemWidth = measureView.measuredWidth
                val itemHeight = measureView.measuredHeight
                val itemArea = (itemWidth + 8f.dpToPx().toInt()) * (itemHeight + 8f.dpToPx().toInt())

                // usedArea is not reset here, so it adds to whatever value the caller started it
                // with.
                usedArea.element += itemArea
                // Strictly less than; the first item that does not fit ends the loop, so smaller
                // items after it are not tried.
                if (usedArea.element < containerArea) {
                    visibleItems.element.apply { add(option) }
                } else break
            }
        }

        binding.binding.seeMoreTxt.setDebouncedClickListener(
            RecommendedNavClickListener(viewModel, 2)
        )

        val profileMetaAdapter = TagAdapter {
            // The view model's list is read again on each click, so earlier toggles are seen; an
            // id not found there ignores the click.
            val currentList = viewModel.viewModel.getProfileActivities().value ?: return@TagAdapter
            val index = currentList.indexOfFirst { item -> item.id == it.id }
            if (index == -1) return@TagAdapter

            val currentAdapter = binding.binding.list.adapter as? TagAdapter
            val newList = currentList.toMutableList()
            val vm = viewModel.viewModel

            // The limit is checked only when selecting. Deselecting is always allowed. With limit
            // 3 and three selected, a fourth tap calls onLimitReached and changes nothing.
            if (!it.isSelected) {
                val selectedCount = vm.getProfileActivities().value!!.count { item -> item.isSelected }
                if (selectedCount >= it.limit) {
                    viewModel.listener.onLimitReached()
                    return@TagAdapter
                }
            }

            newList[index] = it.copy(isSelected = !it.isSelected)
            vm.updateProfileActivities(newList)

            // The adapter holds only the visible subset, so its item is matched by id and toggled
            // separately from the full list.
            currentAdapter?.submitList(
                currentAdapter.currentList.map { item ->
                    if (item.id == it.id) item.copy(isSelected = !item.isSelected) else item
                }
            )

            // This counts across the full list, including selected items the adapter does not
            // show.
            val selectedCount2 = newList.count { it.isSelected }
            val maxSelected = it.limit

            binding.binding.titleText.text = binding.binding.root.context.getString(
                R.string.sysa_no_desc, selectedCount2.toString(), maxSelected.toString()
            )

            // INVISIBLE keeps the container's space, so the layout does not shift when the count
            // drops to zero.
            val visibility =
                if (selectedCount2 > 0) View.VISIBLE else View.INVISIBLE
            binding.binding.container.visibility = visibility

            // The selection is written back to the user model as well as to the view model.
            user.profileActivities = newList
        }

        binding.binding.list.adapter = profileMetaAdapter
        // Only the activities that passed the area test are shown.
        profileMetaAdapter.submitList(visibleItems.element)

        binding.binding.container.setDebouncedClickListener(
            RecommendedActivityClickListener(viewModel, 2)
        )
    }
}
