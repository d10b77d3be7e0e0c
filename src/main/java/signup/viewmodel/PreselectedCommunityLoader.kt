/*
 * If no community is selected yet and stored text exists, fetches the community whose id is that
 * text.
 */
package signup.viewmodel

class PreselectedCommunityLoader(val viewModel: SharedSignUpViewModel) {
    operator fun invoke() {
        if (viewModel.selectedCommunity.value == null) {
            if (!viewModel.duaSharedPrefs.getTextOrNull().isNullOrEmpty()) {
                viewModel.getCommunityById(viewModel.duaSharedPrefs.getTextOrNull()!!)
            }
        }
    }
}
