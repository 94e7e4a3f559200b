/*
 * Shows a tutorial settings screen with a switch that mirrors the forceTutorial preference. The
 * back arrow returns to the previous screen, and tapping the message row navigates to the contact
 * screen through NavManager. The binding exists only between onCreateView and onDestroyView.
 * Listeners are attached only after the switch has its stored value.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.account.databinding.FragmentTutorialBinding
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import org.koin.android.ext.android.inject

class TutorialFragment : BaseContainerFragment() {

  private val preferencesHelper: PreferencesHelper by inject()

  private val navManager: NavManager by inject()

  private var binding: FragmentTutorialBinding? = null

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    binding = FragmentTutorialBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding?.let {
      // Set before setOnClickListeners runs, so loading the saved value does not trigger the
      // listener that writes it.
      it.tutorialSwitch?.isChecked = preferencesHelper.forceTutorial
    }
    setOnClickListeners()
  }

  private fun setOnClickListeners() {
    binding?.let {
      it.tutorialToolbarBackArrowImageView?.setOnDebouncedClickListener {
        requireActivity().onBackPressed()
      }
    }
    binding?.let {
      // Each toggle writes the preference right away; this screen has no separate confirm step.
      it.tutorialSwitch?.setOnCheckedChangeListener { _, isChecked ->
        preferencesHelper.forceTutorial = isChecked
      }
    }
    binding?.let {
      it.tutorialMessageLinearLayout?.setOnDebouncedClickListener {
        // Uses the action-only direction, so no arguments go to the contact screen.
        navManager.navigate(TutorialFragmentDirections.navigateFromTutorialToContact())
      }
    }
  }

  override fun getContainerViewForPopupWindow(): View? = null
}
