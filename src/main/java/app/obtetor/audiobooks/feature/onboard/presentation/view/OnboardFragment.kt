/*
 * Shows the onboarding screen: a three-page horizontal pager whose selected page sets a title, a
 * message and a cross-fading background, plus three buttons that navigate to home or to the login
 * screen in register or login mode. On the first view creation it sets up the pager, the click
 * listeners and the page callback, and requests clearing of stored data. On later view creations
 * it only rebinds and moves the pager back to the last selected page. The page callback and
 * lastPosition together decide which background image each fade starts from.
 */
package app.obtetor.audiobooks.feature.onboard.presentation.view

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.TransitionDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap
import androidx.viewpager2.widget.ViewPager2

import app.obtetor.audiobooks.feature.onboard.R
import app.obtetor.audiobooks.feature.onboard.databinding.FragmentOnboardBinding
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllDataViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardFragment : BaseContainerFragment() {
    /**
     * Set on each view creation and cleared in onDestroyView, so every access uses safe calls and
     * does nothing while no view exists.
     */
    private var binding: FragmentOnboardBinding? = null
    private val navManager: NavManager by inject()
    private val clearAllDataViewModel: ClearAllDataViewModel by viewModel()
    /**
     * Koin shares this instance with the hosting activity, so the toolbar update changes state
     * outside this fragment.
     */
    private val toolbarStateViewModel: ToolbarStateViewModel by sharedViewModel()

    // Page shown last; the background cross-fades from it to the newly selected page
    private var lastPosition = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = getPersistentView(inflater, container, savedInstanceState, R.layout.fragment_onboard)

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fresh binding is needed on every view creation because onDestroyView dropped the
        // previous one.
        binding = FragmentOnboardBinding.bind(view)
        toolbarStateViewModel.updateToolbar(isUpdateStatusBarColor = false)
        // The base-class flag is set once, so listeners, the page callback and data clearing run
        // only on the first pass; later passes only restore the pager to lastPosition.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            setViewPager()
            binding?.fragmentOnboardContinueWithoutLoginBtnTextView?.setOnDebouncedClickListener {
                navManager.navigate(OnboardFragmentDirections.navigateFromOnboardToHome())
            }
            binding?.fragmentOnboardRegisterBtnTextView?.setOnDebouncedClickListener {
                navManager.navigate(OnboardFragmentDirections.navigateFromOnboardToLogin(extraRegisterClick = true))
            }
            binding?.fragmentOnboardLoginBtnTextView?.setOnDebouncedClickListener {
                navManager.navigate(OnboardFragmentDirections.navigateFromOnboardToLogin(extraRegisterClick = false))
            }
            // Both options are false, so sample files, their data and the security store are
            // excluded from this clearing.
            clearAllDataViewModel.clearAllData(deleteSampleFilesAndData = false, clearSecurityStore = false)
        } else binding?.fragmentOnboardViewPager?.currentItem = lastPosition
    }

    private fun setViewPager() {
        context?.let {
            val adapter = ViewPagerAdapter(it)
            binding?.fragmentOnboardViewPager?.let { viewPager2 ->
                viewPager2.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                viewPager2.adapter = adapter
                viewPager2.currentItem = lastPosition
                binding?.fragmentOnboardViewPagerDots?.apply {
                    setViewPager2(viewPager2)
                }
            }
            // Both arrays are indexed by page position, so each must hold at least as many entries
            // as the adapter's three pages.
            val titles = resources.getStringArray(R.array.view_pager_positions_titles)
            val texts = resources.getStringArray(R.array.view_pager_positions_msgs)
            // Decoded once and reused on every page change; index i holds the background of page
            // i.
            val bitmaps = arrayOf(
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_onboard_step_1)?.toBitmap(),
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_onboard_step_2)?.toBitmap(),
                AppCompatResources.getDrawable(requireContext(), R.drawable.bg_onboard_step_3)?.toBitmap(),
            )
            binding?.fragmentOnboardViewPager?.registerOnPageChangeCallback(
                object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        binding?.fragmentOnboardTitleTextView?.text = titles[position]
                        binding?.fragmentOnboardMsgTextView?.text = texts[position]

                        // Layer 0 is the previous page and layer 1 the new one, so moving from
                        // page 0 to page 2 fades the step 1 image into the step 3 image over 800
                        // ms.
                        val drawables = arrayOf<Drawable>(BitmapDrawable(resources, bitmaps[lastPosition]), BitmapDrawable(resources, bitmaps[position]))
                        val crossFader = TransitionDrawable(drawables)
                        crossFader.isCrossFadeEnabled = true
                        binding?.fragmentOnboardBackgroundImageView?.setImageDrawable(crossFader)
                        crossFader.startTransition(800)

                        // Updated only after the fade is built, so the next selection fades from
                        // this page's image.
                        lastPosition = position
                    }
                },
            )
        }
    }

    /**
     * Returns null, giving the base class no container view for popup windows.
     */
    override fun getContainerViewForPopupWindow(): View? = null
}
