/*
 * Shows image URLs as a full-screen swipeable pager with a back button and a two-colour "N of M"
 * title. newInstance packs the URL list and start index into the arguments, and onCreateView
 * unpacks them, fills an ImagePagerAdapter and jumps to the start page. It also registers a scroll
 * callback that keeps the title in step through updatePageText. The binding lives from
 * onCreateView to onDestroyView.
 */
package app.dialogs

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.viewpager2.widget.ViewPager2
import app.binding.PagerBinding
import com.galleren.android.R

class ImageViewerDialogFragment : DialogFragment() {
    private var binding: PagerBinding? = null

    private lateinit var images: ArrayList<String>
    private var startIndex = 0

    object ImageViewerFactory {
        @JvmStatic
        fun newInstance(
            startIndex: Int,
            images: List<String>
        ): ImageViewerDialogFragment {
            bundleOf("images_intent" to images, "images_index_intent" to startIndex)
            val frag = ImageViewerDialogFragment()
            val args = Bundle()
            // Bundle only takes an ArrayList here, so the list is copied; both keys must match
            // those read in onCreateView.
            args.putStringArrayList("images_intent", ArrayList(images))
            args.putInt("images_index_intent", startIndex)
            frag.arguments = args

            return frag
        }
    }

    /**
     * Builds a 1-based title: for example, position 2 with five images gives "3 of 5", and
     * indexOf("of") is 2, so "3 " gets the first colour and "of 5" the second.
     */
    private fun updatePageText(position: Int) {
        val pageNumber = position + 1
        val contentDescNew = "$pageNumber of ${images.size}"
        val imageCountNew = "$pageNumber of ${binding!!.pager.adapter?.itemCount}"
        val sb = SpannableStringBuilder(imageCountNew)
        val ofTextIndex = contentDescNew.indexOf("of")
        val length = contentDescNew.length
        sb.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.material_emphasis_hight)),
            0,
            ofTextIndex,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        sb.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.colorPrimaryDark)),
            ofTextIndex,
            length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        binding!!.titleText.text = sb
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, hence it is called in onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppFullScreenDialogStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PagerBinding.inflate(inflater)

        arguments?.let {
            images = it.getStringArrayList("images_intent") ?: arrayListOf()
            startIndex = it.getInt("images_index_intent", DEFAULT_PAGE)

            // Inside this block a bare images is the adapter's list; the fragment's own list needs
            // the qualified label.
            with(ImagePagerAdapter()) {
                binding!!.pager.adapter = this
                images.clear()
                images.addAll(this@ImageViewerDialogFragment.images)
                if (images.size > 0) {
                    notifyDataSetChanged()
                }
                // Jumps to the start page without animation; ViewPager2 clamps an index outside
                // the adapter's range.
                binding!!.pager.setCurrentItem(startIndex, false)
            }
        }

        binding!!.backButton.setOnClickListener {
            dismiss()
        }

        binding!!.pager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Fires on every scroll frame with the first page currently shown, so the title
                // follows the drag.
                updatePageText(position)
            }
        })
        updatePageText(binding!!.pager.currentItem)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding with the view, so any later binding!! access would throw.
        binding = null
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }

}
