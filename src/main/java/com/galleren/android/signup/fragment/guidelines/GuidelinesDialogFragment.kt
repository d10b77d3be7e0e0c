/*
 * Shows a bottom sheet of swipeable guideline pages, each with a title, a text and two images.
 * Callers build it through newInstance, which stores three options in the arguments bundle.
 * onCreate reads them into notNull delegates, which must be set before onCreateView first reads
 * the lazy pageIconIds and pages. Image verification mode gives three pages whose images depend on
 * gender, and any other mode gives five fixed pages. The binding and tab mediator exist only
 * between onCreateView and onDestroyView.
 */
package com.galleren.android.signup.fragment.guidelines

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.tabs.TabLayoutMediator
import com.galleren.android.R
import app.binding.ViewPagerTabsBinding
import app.guideline.GuidelineItem
import app.guideline.GuidelinesAdapter
import app.util2.Gender
import app.util2.applyAppLocale
import kotlin.properties.Delegates

class GuidelinesDialogFragment : BottomSheetDialogFragment() {

  private var isFromSettings: Boolean by Delegates.notNull()
  private var isForImageVerification: Boolean by Delegates.notNull()

  private var userGender: String by Delegates.notNull()

  private var tabLayoutMediator: TabLayoutMediator? = null
  private var binding: ViewPagerTabsBinding? = null
  // Drawable ids, two per guideline page
  private val pageIconIds: IntArray by lazy {
    if (isForImageVerification)
      // Any gender value other than Gender.WOMAN.value gets the male set.
      if (userGender == Gender.WOMAN.value)
        intArrayOf(R.drawable.female_first_wrong, R.drawable.female_first_right, R.drawable.female_second_wrong, R.drawable.female_second_right, R.drawable.female_third_wrong, R.drawable.female_first_wrong)
      else
        intArrayOf(R.drawable.male_first_wrong, R.drawable.male_first_right, R.drawable.male_second_wrong, R.drawable.male_second_right, R.drawable.male_thid_wrong, R.drawable.male_third_right)
    else
      intArrayOf(R.drawable.first_page_first_cover, R.drawable.first_page_second_face, R.drawable.second_page_first_gun, R.drawable.second_page_second_nogun, R.drawable.third_page_first_nude, R.drawable.third_page_second_beach, R.drawable.fourth_page_first_celeb, R.drawable.fourth_page_second_real, R.drawable.fifth_page_first_baby, R.drawable.fifth_page_second_adult)
  }
  /**
   * Built once on first read and then cached; getString needs the fragment attached, so the first
   * read must happen in onCreateView or later.
   */
  private val pages: List<GuidelineItem> by lazy {
    if (isForImageVerification)
      listOf(
        GuidelineItem(
          getString(R.string.make_sure_to_pose_correctly),
          getString(R.string.guidelines_text_3),
          pageIconIds[0],
          pageIconIds[1]
        ),
        GuidelineItem(
          getString(R.string.dont_hide_or_cover_your_face),
          getString(R.string.guidelines_text_2),
          pageIconIds[2],
          pageIconIds[3]
        ),
        GuidelineItem(
          getString(R.string.uploading_other_images),
          getString(R.string.guidelines_text_4),
          pageIconIds[4],
          pageIconIds[5]
        )
      )
    else
      listOf(
        GuidelineItem(
          getString(R.string.first_page_title),
          getString(R.string.first_page_guideline),
          pageIconIds[0],
          pageIconIds[1]
        ),
        GuidelineItem(
          getString(R.string.second_page_title),
          getString(R.string.second_page_guideline),
          pageIconIds[2],
          pageIconIds[3]
        ),
        GuidelineItem(
          getString(R.string.third_page_title),
          getString(R.string.third_guidelines),
          pageIconIds[4],
          pageIconIds[5]
        ),
        GuidelineItem(
          getString(R.string.fourth_page_title),
          getString(R.string.guidelines_text_1, getString(R.string.dua_support)),
          pageIconIds[6],
          pageIconIds[7]
        ),
        GuidelineItem(
          getString(R.string.fifth_page_title),
          getString(R.string.fifth_guideline),
          pageIconIds[8],
          pageIconIds[9]
        )
      )
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    context.applyAppLocale()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // A missing key gives false from getBoolean but null from getString, so a fragment built
    // without newInstance throws here.
    isFromSettings = arguments?.getBoolean("is_from_settings")!!
    isForImageVerification = arguments?.getBoolean("is_for_image_verification")!!
    userGender = arguments?.getString("user_gender")!!
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ViewPagerTabsBinding.inflate(inflater)
    binding?.run {
      // Tabs are enabled only when the sheet is opened from settings.
      setTabsEnabled(isFromSettings)
      lifecycleOwner = this@GuidelinesDialogFragment
      val guidelinePages = pages
      viewPager.adapter = GuidelinesAdapter(guidelinePages, false)
      // The empty configuration callback leaves the tabs without text, so they only mirror the
      // pager position.
      tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager) { _, _ -> }
      tabLayoutMediator?.attach()

      doneButton.setOnClickListener { dismiss() }
    }

    return binding?.root!!
  }


  override fun onDestroyView() {
    super.onDestroyView()
    // The adapter and binding are released so the fragment keeps no view references after its view
    // is gone, and the mediator stops syncing the tabs with the pager.
    binding!!.viewPager.adapter = null
    binding = null
    tabLayoutMediator?.detach()
    tabLayoutMediator = null
  }

  companion object {

    /**
     * With no arguments it gives the five-page guidelines, with tabs disabled.
     */
    fun newInstance(
      userGender: String = Gender.WOMAN.value,
      isFromSettings: Boolean = false,
      forImageVerification: Boolean = false
    ): GuidelinesDialogFragment {
      val args = Bundle().apply {
        putBoolean("is_from_settings", isFromSettings)
        putBoolean("is_for_image_verification", forImageVerification)
        putString("user_gender", userGender)
      }

      return GuidelinesDialogFragment().apply {
        arguments = args
      }
    }
  }
}
