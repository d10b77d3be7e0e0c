package home.adapter

import android.view.View

class RecommendedActivityClickListener(private val owner: RecommendedUserAdapter, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> owner.listener.onActivitiesClick(false)
            1 -> owner.listener.onEditClick()
            else -> owner.viewModel.profileActivitiesLiveData.value?.filter {it.isSelected }?.let { owner.listener.onActivitiesSelected(it) }
        }
    }
}
