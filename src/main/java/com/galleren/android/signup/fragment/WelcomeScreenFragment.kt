/*
 * Runs the sign-up welcome carousel: six fixed slides feed WelcomeSlideAdapter inside a
 * ViewPager2, and a tab strip mirrors the pager through TabLayoutMediator when the layout has one.
 * PageChangeListener reads this fragment's public binding and viewPager to change the button label
 * on the last page. Both the button and the floating action button move forward one page and stop
 * at the last one. When the host is SignUpActivity, back presses are consumed and only show a
 * toast. View-bound fields live between onCreateView and onDestroyView, and both onResume and the
 * page listener depend on them being set.
 */
package com.galleren.android.signup.fragment

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galleren.android.R
import com.galleren.android.signup.SignUpActivity
import com.google.android.material.tabs.TabLayoutMediator
import unnamed.ToastUtils
import app.binding.AvatarItemBaseBinding
import app.binding.TabPagerBase
import model.LabelModel
import app.util2.applyAppLocale
import app.util2.BindingAdapters
import app.util2.getStringByName
import app.util2.styleActionButton

class WelcomeScreenFragment : Fragment() {

    /**
     * This is public because PageChangeListener reads the button through it.
     */
    var binding: TabPagerBase? = null
    /**
     * Also read by PageChangeListener, which casts its adapter to WelcomeSlideAdapter to get the
     * item count.
     */
    var viewPager: ViewPager2? = null
    /**
     * This stays null when the layout has no tabs view.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * The list is built lazily because getString and requireContext need an attached fragment. It
     * is created once per fragment instance and reused if the view is recreated. Only the first
     * slide passes true as its fourth argument.
     */
    private val slides by lazy {
        listOf(
            LabelModel(
                getString(R.string.welcome_title_first),
                R.string.signup_intro_slide_one_title,
                R.drawable.welcome_screen_pic_people,
                true
            ),
            LabelModel(
                getString(R.string.welcome_title_second),
                R.string.signup_intro_slide_two_title,
                R.drawable.welcome_screen_pic_report,
                null
            ),
            LabelModel(
                getString(R.string.welcome_title_third),
                R.string.signup_intro_slide_three_title,
                R.drawable.welcome_screen_pic_filter,
                null
            ),
            LabelModel(
                getString(R.string.welcome_title_fifth),
                R.string.signup_milestone_age_finished,
                R.drawable.welcome_screen_pic_24yo,
                null
            ),
            LabelModel(
                getString(R.string.welcome_title_fourth),
                R.string.signup_milestone_nationality_finished,
                R.drawable.welcome_screen_pic_passport,
                null
            ).apply {
                // Sets a formatted subtitle filled with two strings looked up by name, and the
                // adapter then shows this instead of the styled resource.
                subtitle = getString(
                    R.string.signup_milestone_nationality_finished,
                    getStringByName(requireContext(), "default_nationality_1_dua"),
                    getStringByName(requireContext(), "default_capital_dua")
                )
            },
            LabelModel(
                getString(R.string.phone_and_video_calls_title),
                R.string.signup_milestone_location_finished,
                R.drawable.welcome_screen_pic_world,
                null
            ).apply {
                // Follows the same pattern, formatting the location text with the app name.
                subtitle = getString(
                    R.string.signup_milestone_location_finished,
                    getString(com.galleren.android.R.string.app_name)
                )
            }
        )
    }

    private val pageListener by lazy { PageChangeListener(this) }

    /**
     * The callback is enabled from the start, so while registered it consumes every back press and
     * only shows a toast.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            ToastUtils.showToast(0, 1, "Can't go back at this stage", Handler(Looper.getMainLooper()))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView, which is where slides first reads strings.
        context.applyAppLocale()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering with this fragment as lifecycle owner makes the callback active only while
        // the fragment is started, and removes it when the fragment is destroyed.
        if (activity is SignUpActivity)
            requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBase.inflate(inflater)
        // This ties data-binding updates to the view's lifecycle rather than the fragment's.
        binding!!.lifecycleOwner = viewLifecycleOwner
        viewPager = binding!!.pager
        val adapter = WelcomeSlideAdapter(slides)

        val pager = viewPager!!
        pager.adapter = adapter
        val tabLayout = binding!!.tabs
        if (tabLayout != null) {
            // The configuration lambda leaves every tab unchanged, so the tabs carry no text and
            // only follow the current page.
            tabLayoutMediator = TabLayoutMediator(
                tabLayout,
                pager,
                TabLayoutMediator.TabConfigurationStrategy { _, _ -> return@TabConfigurationStrategy })
            tabLayoutMediator?.attach()
        }

        pager.registerOnPageChangeCallback(pageListener)
        binding!!.button.setOnClickListener {
            viewPager?.let {
                // With six slides, currentItem 4 moves smoothly to 5, and at 5 the click does
                // nothing. If there is no adapter, the bound becomes -1, so the pager never moves.
                if (it.currentItem < (it.adapter?.itemCount ?: 0) - 1) {
                    it.setCurrentItem(
                        it.currentItem + 1,
                        true
                    )
                }
            }
        }
        // This uses the same advance rule as the button above.
        binding!!.fab.setOnClickListener {
            viewPager?.let {
                if (it.currentItem < (it.adapter?.itemCount ?: 0) - 1) {
                    it.setCurrentItem(
                        it.currentItem + 1,
                        true
                    )
                }
            }
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewPager = null
        binding = null
        // Detaching removes the mediator's links between the tab layout and the pager.
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
    }

    override fun onResume() {
        super.onResume()
        // The fab is restyled on every resume, which requires a live binding.
        binding!!.fab.styleActionButton(R.color.orange)
    }

    class WelcomeSlideAdapter(
        val items: List<LabelModel>
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            val binding = AvatarItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SlideViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val binding = (holder as SlideViewHolder).binding
            val slide: LabelModel? = items[position]
            binding.setItem(slide)
            // A prepared subtitle wins over the styled string resource
            if (slide?.subtitle != null) {
                binding.nameText.text = slide.subtitle
            } else {
                BindingAdapters.bindTypefaceSpans(
                    binding.nameText,
                    slide?.styleRes,
                    R.color.black87
                )
            }

            // Only selected == true shows mainButtons; false and null both hide it. The explicit
            // GONE also resets rows recycled from the first slide.
            if (slide?.selected != null) {
                binding.mainButtons.visibility = if (slide.selected == true) View.VISIBLE else View.GONE
            } else {
                binding.mainButtons.visibility = View.GONE
            }

            // This applies setItem immediately, so a recycled row shows the new slide's data right
            // away instead of on the next frame.
            binding.executePendingBindings()
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class SlideViewHolder(val binding: AvatarItemBaseBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
