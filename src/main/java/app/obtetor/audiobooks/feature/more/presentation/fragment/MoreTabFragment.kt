/*
 * Shows the More tab by inflating one layout and binding its two included sections onto the same
 * root, then wiring each row to a NavManager navigation action or a SocialMediaHandler call.
 * Bindings are created in onCreateView. Listeners are attached in onViewCreated, after the toolbar
 * and bottom navigation are set visible. The bindings are cleared in onDestroyView. Both view
 * models come from sharedViewModel, so the flags set here land in instances shared with the host
 * activity.
 */
package app.obtetor.audiobooks.feature.more.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.more.databinding.FragmentMoreBinding
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.databinding.IncludeHelpSectionBinding
import app.obtetor.audiobooks.library.base.databinding.IncludeKeepInTouchBinding
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.social.SocialMediaHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class MoreTabFragment : BaseContainerFragment() {

    private val toolbarStateViewModel: ToolbarStateViewModel by sharedViewModel()
    private val bottomNavigationStateViewModel: BottomNavigationStateViewModel by sharedViewModel()

    /**
     * Nullable because each binding exists only between onCreateView and onDestroyView; the
     * listeners below reach views through safe calls on these fields.
     */
    private var binding: FragmentMoreBinding? = null
    private var includeHelpSectionBinding: IncludeHelpSectionBinding? = null
    private var includeKeepInTouchSectionBinding: IncludeKeepInTouchBinding? = null

    private val navManager: NavManager by inject()

    /**
     * This tab offers no container view for popup windows.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = FragmentMoreBinding.inflate(inflater, container, false).also {
            // Both included sections are bound from the same root, so their fields point at views
            // inside FragmentMoreBinding's hierarchy rather than separately inflated copies.
            includeHelpSectionBinding = IncludeHelpSectionBinding.bind(it.root)
            includeKeepInTouchSectionBinding = IncludeKeepInTouchBinding.bind(it.root)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Run each time the view is created, so the shared state is set back to visible whenever
        // this tab's view returns, whatever a previous screen left.
        toolbarStateViewModel.updateToolbar(true)
        bottomNavigationStateViewModel.setBottomNavigationVisibility(true)
        setOnClickListeners()
    }

    override fun onDestroyView() {
        // Bindings are dropped before super.onDestroyView so the fragment, which can outlive its
        // view, keeps no references to the destroyed hierarchy.
        binding = null
        includeHelpSectionBinding = null
        includeKeepInTouchSectionBinding = null
        super.onDestroyView()
    }

    private fun setOnClickListeners() {
        // The first four rows move to another destination through NavManager, while the four
        // keep-in-touch rows below hand the host activity to SocialMediaHandler.
        includeHelpSectionBinding?.helpSectionContactLayout?.setOnDebouncedClickListener {
            navManager.navigate(MoreTabFragmentDirections.navigateFromMoreToContact())
        }
        includeHelpSectionBinding?.helpSectionFaqLayout?.setOnDebouncedClickListener {
            navManager.navigate(MoreTabFragmentDirections.navigateFromMoreToFaq())
        }
        binding?.moreFragmentTermsTextView?.setOnDebouncedClickListener {
            navManager.navigate(MoreTabFragmentDirections.navigateFromMoreToTerms())
        }
        binding?.moreFragmentPolicyTextView?.setOnDebouncedClickListener {
            navManager.navigate(MoreTabFragmentDirections.navigateFromMoreToPolicy())
        }
        includeKeepInTouchSectionBinding?.keepInTouchIncludeEvaluateAppLayout?.setOnDebouncedClickListener {
            SocialMediaHandler.openEvaluateApp(requireActivity())
        }
        includeKeepInTouchSectionBinding?.keepInTouchIncludeFacebookLayout?.setOnDebouncedClickListener {
            SocialMediaHandler.openFacebookPage(requireActivity())
        }
        includeKeepInTouchSectionBinding?.keepInTouchIncludeTwitterLayout?.setOnDebouncedClickListener {
            SocialMediaHandler.openTwitterPage(requireActivity())
        }
        includeKeepInTouchSectionBinding?.keepInTouchIncludeInstagramLayout?.setOnDebouncedClickListener {
            SocialMediaHandler.openInstagramPage(requireActivity())
        }
    }
}
