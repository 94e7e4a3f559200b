/*
 * Shows the account screen and picks one of two layouts: a logged-in scroll view when a user token
 * is stored in preferences, or a not-logged-in container otherwise. When the view is created it
 * fills in the profile name and photo, wires every navigation click and shows the settings row
 * only when the fingerprint check passes. For logged-in users it builds a blur tutorial that runs
 * once, controlled by a preference flag. The view binding and the tutorial object are shared
 * nullable state, released in onDestroyView. Logout runs from the dialog callback, through an
 * optional server token update, to clearing local data, stopping the player and navigating away.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.obtetor.audiobooks.feature.account.databinding.FragmentAccountBinding
import app.obtetor.audiobooks.feature.account.presentation.dialog.LogoutDialogFragment
import app.obtetor.audiobooks.feature.account.R as AccountR
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllDataViewModel
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.TutorialStateEvent
import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.presentation.SendFirebaseTokenViewModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.data.security.FingerPrintUtils
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import app.obtetor.audiobooks.library.base.social.SocialMediaHandler
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.cleveroad.blur_tutorial.BlurTutorial
import com.cleveroad.blur_tutorial.TutorialBuilder
import com.cleveroad.blur_tutorial.listener.SimpleTutorialListener
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState
import com.cleveroad.blur_tutorial.state.tutorial.ViewState
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the logout dialog's listener so the dialog, which gets this fragment as its target,
 * can call onConfirmLogoutButtonClick.
 */
class AccountFragment : BaseContainerFragment(), LogoutDialogFragment.LogoutDialogClickListener {

    private val navManager: NavManager by inject()
    private val preferencesHelper: PreferencesHelper by inject()
    private val firebaseTokenViewModel: SendFirebaseTokenViewModel by viewModel()
    private val clearAllDataViewModel: ClearAllDataViewModel by viewModel()
    private val bottomNavigationStateViewModel: BottomNavigationStateViewModel by sharedViewModel()
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()

    /**
     * Set in onCreateView and nulled in onDestroyView. Every access uses a safe call, so callbacks
     * that arrive after the view is gone, such as Glide listeners, the delayed tutorial coroutine
     * or popup clicks, do nothing.
     */
    private var binding: FragmentAccountBinding? = null
    /**
     * Built only in the logged-in branch and set back to null by clearTutorial, so every use goes
     * through a safe call.
     */
    private var tutorial: BlurTutorial? = null
    /**
     * Reused list of tutorial steps. startTutorial clears it before filling it, so starting again
     * cannot add duplicate steps.
     */
    private val states by lazy { mutableListOf<TutorialState>() }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        return FragmentAccountBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Listeners for both the logged and not-logged layouts are bound here whatever the login
        // state. The visibility set below decides which of them the user can reach.
        setInitialState()
        setOnClickListeners()
        checkBiometric()

        // Shows the bottom navigation through the activity-scoped view model each time this view
        // is created.
        bottomNavigationStateViewModel.setBottomNavigationVisibility(true)

        // A non-null stored token is the only login test here; its value is not used.
        preferencesHelper.userToken?.let {
            binding?.notLoggedContainer?.notLoggedContainer?.visibility = View.GONE
            binding?.loggedAccountFragmentScrollView?.visibility = View.VISIBLE

            setupTutorial()
        } ?: run {
            setNotLoggedInitialState()
            binding?.notLoggedContainer?.notLoggedContainer?.visibility = View.VISIBLE
            binding?.loggedAccountFragmentScrollView?.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        // clearTutorial posts TutorialStateEvent.Finished on every call, so a Finished event goes
        // out here even when no tutorial was started.
        binding = null
        clearTutorial()
        super.onDestroyView()
    }

    override fun getContainerViewForPopupWindow(): View? = null

    /**
     * Called by LogoutDialogFragment when the user confirms, and starts the logout chain.
     */
    override fun onConfirmLogoutButtonClick() {
        clearFirebaseToken()
    }

    private fun setInitialState() {
        // The redirect flag is removed after it is used because fragment arguments survive view
        // recreation. Without the removal, returning to this screen would open My Plan again.
        arguments?.let {
            if (it.getBoolean(EXTRA_REDIRECT_MY_PLAN, false)) {
                it.remove(EXTRA_REDIRECT_MY_PLAN)
                navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToMyPlan())
            }
        }

        // The name is set only when one is stored; otherwise the layout's own text stays.
        preferencesHelper.userName?.let {
            binding?.loggedAccountFragmentProfileNameTextView?.text = it
        }
        verifyProfileImage()
    }

    private fun setupTutorial() {
        // The account container is the tutorial's parent. With no binding, no tutorial is built
        // and tutorial stays null.
        binding?.accountContainer?.let {
            tutorial = TutorialBuilder()
                .withParent(it)
                .withListener(tutorialListener)
                .withPopupLayout(R.layout.view_tutorial)
                .withPopupCornerRadius(POPUP_RADIUS)
                .withOverlayColor(ContextCompat.getColor(requireContext(), R.color.black_alpha_30))
                .onPopupLayoutDismiss {
                    // Dismissing a popup moves to the next step in the order the steps were added
                    // (profile, plan, logout). After the last step, clearTutorial releases the
                    // tutorial.
                    if (tutorial?.hasNext() == true) {
                        tutorial?.next()
                    } else {
                        clearTutorial()
                    }
                }
                .withPopupAppearAnimation(R.anim.tutorial_fade_in)
                .withPopupDisappearAnimation(R.anim.tutorial_fade_out)
                .build()

            // The flag is only read here. startTutorial resets it after the delay, so if the
            // fragment is removed during the wait, the tutorial is still offered next time.
            if (preferencesHelper.showAccountTutorial) {
                lifecycleScope.launch {
                    startTutorial()
                }
            }
        }
    }

    private suspend fun startTutorial() {
        // lifecycleScope cancels this delay if the fragment is destroyed. The isRemoving check
        // below covers a removal that began during the half second.
        delay(500)

        if (!isRemoving) {
            EventBus.post(TutorialStateEvent.Started)
            preferencesHelper.showAccountTutorial = false
            states.clear()
            // Each step is added only if its view exists. The step ids are the ones
            // tutorialListener switches on to pick the description text.
            binding?.loggedAccountFragmentProfileSeeTextView?.let {
                states.add(ViewState(TUTORIAL_PROFILE, it))
            }
            binding?.loggedAccountFragmentMyPlanLayout?.let {
                states.add(ViewState(TUTORIAL_PLAN, it))
            }
            binding?.loggedAccountFragmentLogoutLayout?.let {
                states.add(ViewState(TUTORIAL_LOGOUT, it))
            }
            // Steps are added and the tutorial is started only after the Started event is posted
            // and the flag is cleared.
            tutorial?.addAllStates(states)
            tutorial?.start()
        }
    }

    /**
     * As a property, this listener is created during construction, so it already exists when
     * setupTutorial reads it from onViewCreated.
     */
    private val tutorialListener = object : SimpleTutorialListener() {
        override fun onPopupViewInflated(state: TutorialState, popupView: View) {
            val actionTextView: TextView = popupView.findViewById(R.id.tutorialDescriptionTextView)
            // Tapping the popup body calls interrupt on the current tutorial. The cancel text
            // instead tears the whole tutorial down through clearTutorial.
            popupView.findViewById<ConstraintLayout>(R.id.tutorialContainer)?.setOnClickListener {
                tutorial?.interrupt()
            }
            popupView.findViewById<TextView>(R.id.tutorialCancelTextView)?.setOnClickListener {
                clearTutorial()
            }
            // The step id selects the description. An id outside the three constants leaves the
            // layout's own text unchanged.
            when (state.id) {
                TUTORIAL_PROFILE -> actionTextView.setText(AccountR.string.account_tutorial_profile)
                TUTORIAL_PLAN -> actionTextView.setText(AccountR.string.account_tutorial_plan)
                TUTORIAL_LOGOUT -> actionTextView.setText(AccountR.string.account_tutorial_logout)
            }
        }
    }

    private fun clearTutorial() {
        // Clears the steps, interrupts and destroys the tutorial, then drops the reference, so a
        // later setupTutorial builds a new one.
        tutorial?.clearStates()
        tutorial?.interrupt()
        tutorial?.onDestroy()
        tutorial = null
        EventBus.post(TutorialStateEvent.Finished)
    }

    private fun verifyProfileImage() {
        // With no stored photo URL, the outer fallback below sets the default profile drawable.
        preferencesHelper.profilePhotoUrl?.let { profileImageUrl ->
            binding?.loggedAccountFragmentProfileProgressBar?.setVisible()
            // The progress bar shows while the image view is made invisible rather than gone, so
            // it keeps its space until Glide reports back.
            binding?.loggedAccountFragmentProfileImageView?.invisible()

            binding?.loggedAccountFragmentProfileImageView?.let {
                GlideApp.with(this)
                    .asBitmap()
                    .centerInside()
                    .load(ImageHandlerUtils.profileCustomImageUrl("https://static-content.example/", 0, 0, profileImageUrl))
                    .listener(object : RequestListener<Bitmap> {
                        // Puts the default profile drawable in place and swaps the progress bar
                        // for the image. Returning false lets Glide go on with its own failure
                        // handling, including the error drawable set below.
                        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                            binding?.loggedAccountFragmentProfileImageView?.setImageDrawable(
                                ContextCompat.getDrawable(requireContext(), R.drawable.ic_default_profile)
                            )
                            binding?.loggedAccountFragmentProfileImageView?.setVisible()
                            binding?.loggedAccountFragmentProfileProgressBar?.invisible()
                            return false
                        }

                        // Returning false lets Glide still deliver the bitmap into the image view;
                        // this callback only switches visibility.
                        override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                            binding?.loggedAccountFragmentProfileImageView?.setVisible()
                            binding?.loggedAccountFragmentProfileProgressBar?.invisible()
                            return false
                        }
                    })
                    .error(R.drawable.ic_default_profile)
                    .into(it)

            } ?: run {
                binding?.loggedAccountFragmentProfileImageView?.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_default_profile, null)
                )
            }
        } ?: run {
            // Reached when preferences hold no profile photo URL.
            binding?.loggedAccountFragmentProfileImageView?.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_default_profile, null)
            )
        }
    }

    private fun setOnClickListeners() {
        binding?.loggedAccountFragmentProfileLayout?.setOnDebouncedClickListener {
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToProfile())
        }
        binding?.loggedAccountFragmentSettingsLayout?.setOnDebouncedClickListener {
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToSettings())
        }
        binding?.loggedAccountFragmentMyPlanLayout?.setOnDebouncedClickListener {
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToMyPlan())
        }
        binding?.loggedAccountFragmentInsertVoucherLayout?.setOnDebouncedClickListener {
            // The logged-in voucher link passes true to InsertVoucher, while the not-logged link
            // further down passes false to the same direction.
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToInsertVoucher(true))
        }
        binding?.includeHelpSectionLayout?.helpSectionContactLayout?.setOnDebouncedClickListener {
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToContact())
        }
        binding?.includeHelpSectionLayout?.helpSectionTutorialLayout?.setOnDebouncedClickListener {
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToTutorial())
        }
        binding?.includeHelpSectionLayout?.helpSectionFaqLayout?.setOnDebouncedClickListener {
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToFaq())
        }
        binding?.loggedAccountFragmentTermsTextView?.setOnDebouncedClickListener {
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToTerms())
        }
        binding?.loggedAccountFragmentPolicyTextView?.setOnDebouncedClickListener {
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToPolicy())
        }
        binding?.includeKeepInTouchLayout?.keepInTouchIncludeEvaluateAppLayout?.setOnDebouncedClickListener {
            SocialMediaHandler.openEvaluateApp(requireActivity())
        }
        binding?.includeKeepInTouchLayout?.keepInTouchIncludeFacebookLayout?.setOnDebouncedClickListener {
            SocialMediaHandler.openFacebookPage(requireActivity())
        }
        binding?.includeKeepInTouchLayout?.keepInTouchIncludeTwitterLayout?.setOnDebouncedClickListener {
            SocialMediaHandler.openTwitterPage(requireActivity())
        }
        binding?.includeKeepInTouchLayout?.keepInTouchIncludeInstagramLayout?.setOnDebouncedClickListener {
            SocialMediaHandler.openInstagramPage(requireActivity())
        }
        binding?.loggedAccountFragmentLogoutLayout?.setOnDebouncedClickListener {
            showLogoutDialog()
        }


        //NotLoggedListeners
        binding?.notLoggedContainer?.notLoggedAccountFragmentRegisterBtnTextView?.setOnDebouncedClickListener {
            // Stored data is cleared before opening login. Register and Enter lead to the same
            // destination and differ only in the boolean argument, true or false.
            clearAllDataViewModel.clearAllData()
            navManager.navigate(AccountFragmentDirections.navigateFromNotAccountNotLoggedToLogin(true))
        }
        binding?.notLoggedContainer?.notLoggedAccountFragmentEnterBtnTextView?.setOnDebouncedClickListener {
            clearAllDataViewModel.clearAllData()
            navManager.navigate(AccountFragmentDirections.navigateFromNotAccountNotLoggedToLogin(false))
        }
        binding?.notLoggedContainer?.notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView?.setOnDebouncedClickListener {
            clearAllDataViewModel.clearAllData()
            navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToInsertVoucher(false))
        }
    }

    private fun checkBiometric() {
        // The settings row and its divider are shown only when the fingerprint settings check
        // returns true. Otherwise both are set to gone, so the layout closes the gap.
        if (FingerPrintUtils.checkFingerprintSettings(requireActivity())) {
            binding?.loggedAccountFragmentSettingsLayout?.setVisible()
            binding?.loggedAccountFragmentSettingsDividerView?.setVisible()
        } else {
            binding?.loggedAccountFragmentSettingsLayout?.gone()
            binding?.loggedAccountFragmentSettingsDividerView?.gone()
        }
    }

    private fun showLogoutDialog() {
        // The dialog gets this fragment as its target, with request code 1, and is shown under
        // LogoutDialogFragment.TAG in the parent fragment manager.
        parentFragmentManager.let { safeFragmentManager ->
            LogoutDialogFragment.newInstance().also {
                it.setStyle(DialogFragment.STYLE_NORMAL, AccountR.style.AlertDialogTheme)
                it.setTargetFragment(this, 1)
                it.show(safeFragmentManager, LogoutDialogFragment.TAG)
            }
        }
    }

    /**
     * The current dialog is hidden first, so each new state replaces the previous one. A failed
     * token clear still logs out locally.
     */
    private val firebaseTokenStateObserver = Observer<SendFirebaseTokenViewModel.ViewState> { state ->
        hideCustomDialog()
        when {
            // A loading state shows the progress dialog, which the next state hides before it is
            // handled.
            state.isLoadingState -> {
                showProgressDialog()
            }
            // Error and success lead to the same local logout, so a failed server call cannot keep
            // the user signed in.
            state.isErrorState || state.isSuccessState -> logout()
        }
    }

    private fun clearFirebaseToken() {
        // Confirming logout does nothing while the fragment is being removed. Without a stored
        // number (0) there is no token to clear on the server, so the logout is local only.
        if (!isRemoving) {
            if (preferencesHelper.userMsisdn > 0) {
                // Observing starts just before the request, so the request's loading, error and
                // success states reach firebaseTokenStateObserver.
                observe(firebaseTokenViewModel.stateLiveData, firebaseTokenStateObserver)
                // Sends a FirebaseToken built from the stored number and an empty token string.
                // The outcome arrives only through the observer above, which then calls logout.
                firebaseTokenViewModel.sendFirebaseToken(FirebaseToken(preferencesHelper.userMsisdn, ""))
            } else {
                logout()
            }
        }
    }

    private fun logout() {
        // Local data is cleared and the player stopped before navigating, so nothing is still
        // playing when the logout destination opens.
        clearLocalFiles()
        navManager.navigate(AccountFragmentDirections.navigateFromLoggedAccountToLogout())
    }

    private fun clearLocalFiles() {
        // The call with two false arguments is used only on logout; the not-logged buttons call
        // clearAllData with no arguments.
        clearAllDataViewModel.clearAllData(false, false)
        activityPlayerStateViewModel.stopPlayer()
    }

    private fun setNotLoggedInitialState() {
        // Underlines the voucher label text, and only in the not-logged layout.
        FormatTextUtils.setUnderlineToTextView(
            getString(AccountR.string.account_insert_voucher_btn_label),
            binding?.notLoggedContainer?.notLoggedAccountFragmentInsertVoucherUnderlineLabelTextView
        )
    }

    companion object {
        /**
         * Key read by setInitialState. A caller that puts true under it in the arguments gets sent
         * straight to My Plan.
         */
        const val EXTRA_REDIRECT_MY_PLAN = "EXTRA_REDIRECT_MY_PLAN"
        /**
         * Corner radius given to the tutorial popup builder.
         */
        private const val POPUP_RADIUS = 20F
        /**
         * Distinct ids shared by the ViewState entries and the switch in tutorialListener.
         * Changing one without the other leaves that step showing the layout's default text.
         */
        private const val TUTORIAL_PROFILE = 0
        private const val TUTORIAL_PLAN = 1
        private const val TUTORIAL_LOGOUT = 2
    }
}
