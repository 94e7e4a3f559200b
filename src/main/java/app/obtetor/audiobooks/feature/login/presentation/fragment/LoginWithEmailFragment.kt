/*
 * Collects an email address for login, enables the advance button only while the typed text is
 * non-empty and passes the email check, and submits it through CheckEmailViewModel. The view
 * model's state LiveData drives what happens next: a progress dialog, an error message with a
 * "register_fail" analytics event, or navigation to the check-status or password screen. Each
 * route carries a UserInfoPreRegisterLogin built from the email field plus data from either the
 * incoming arguments or the server response. The binding exists only between onCreateView and
 * onDestroyView, so every view access goes through a nullable call.
 */
package app.obtetor.audiobooks.feature.login.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import app.obtetor.audiobooks.feature.login.R
import app.obtetor.audiobooks.feature.login.databinding.FragmentLoginWithEmailBinding
import app.obtetor.audiobooks.feature.login.domain.model.CheckEmailResponseDomainModel
import app.obtetor.audiobooks.feature.login.presentation.viewmodel.CheckEmailViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ActivityExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ValidationTextUtils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginWithEmailFragment : BaseContainerFragment() {

    companion object {
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        /**
         * Used as the tag when an error state's throwable is logged to Crashlytics.
         */
        private const val TAG = "EnterFragment"
    }

    /**
     * Assigned in onCreateView and set back to null in onDestroyView, so the fragment stops
     * referencing views once its view is destroyed.
     */
    private var binding: FragmentLoginWithEmailBinding? = null
    /**
     * Read from the arguments; when none were passed, its fields all reach the check-status route
     * as null.
     */
    private var extraUserInfo: UserInfoPreRegisterLogin? = null

    private val navManager: NavManager by inject()
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()

    /**
     * Starts false, so the advance button stays disabled until the watcher sees valid text.
     */
    private var isEmailValid = false

    private val checkEmailViewModel: CheckEmailViewModel by viewModel()
    /**
     * Scoped to the host activity, so the toolbar state set here is shared with the activity and
     * sibling fragments.
     */
    private val toolbarStateViewModel: ToolbarStateViewModel by sharedViewModel()

    override fun getContainerViewForPopupWindow(): View? {
        return binding?.fragmentLoginWithEmailContainerLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentLoginWithEmailBinding.inflate(inflater, container, false)

        // binding was assigned just above, so the non-null assertion holds here.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so later nullable accesses stop touching the destroyed views.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarStateViewModel.updateToolbar(true)

        verifyExtras()
        setUpInitialState()
        setTextWatchers()
        setUpContent()
        setUpClickListeners()

        // Registered after all setup, so any state that arrives finds the button and field already
        // configured.
        observe(checkEmailViewModel.stateLiveData, stateObserver)
    }

    private fun verifyExtras() {
        arguments?.let {
            extraUserInfo = it.getParcelable(EXTRA_USER_INFO)
        }
    }

    private fun setUpContent() {
        binding?.fragmentLoginWithEmailHeaderTextView?.text = HtmlUtils.fromHtml(getString(R.string.check_email_header))

        // Focus goes to the field first, so the keyboard shown next types into it.
        binding?.fragmentLoginWithEmailEditText?.requestFocus()
        binding?.fragmentLoginWithEmailEditText?.let {
            ActivityExtensions.showKeyboard(requireActivity(), it)
        }
    }

    private fun setTextWatchers() {
        binding?.fragmentLoginWithEmailEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //nothing
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                //nothing
            }

            override fun afterTextChanged(p0: Editable?) {
                // A null Editable leaves isEmailValid at its previous value, but the button is
                // still refreshed.
                p0?.let {
                    // Empty text short-circuits to false without calling the validator.
                    isEmailValid = (it.isNotEmpty() && ValidationTextUtils.isValidEmail(it.toString()))
                }
                handleActionBtnState()
            }
        })
    }

    private fun handleActionBtnState() {
        binding?.fragmentLoginWithEmailAdvanceBtnTextView?.isEnabled = isEmailValid
    }

    private fun setUpInitialState() {
        binding?.fragmentLoginWithEmailInputLayout?.typeface =
            ResourcesCompat.getFont(requireContext(), app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
        // Disabled up front because the watcher only runs once the text changes.
        binding?.fragmentLoginWithEmailAdvanceBtnTextView?.isEnabled = false
    }

    private fun setUpClickListeners() {
        binding?.fragmentLoginWithEmailBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
            ActivityExtensions.hideKeyboard(requireActivity())
        }

        binding?.fragmentLoginWithEmailAdvanceBtnTextView?.setOnDebouncedClickListener {
            fetchEnter()
        }
    }

    private fun fetchEnter() {
        val emailText = binding?.fragmentLoginWithEmailEditText?.text
        checkEmailViewModel.enter(emailText.toString())
    }

    private fun sendRegisterFailNotFoundEvent() {
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("register_fail", Bundle().apply {
            // register_fail_id values used here: 1 for email not found, 2 for an API error, 3 for
            // network or timeout errors.
            putInt("register_fail_id", 1)
        })
    }

    private fun sendRegisterFailNetworkErrorEvent() {
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("register_fail", Bundle().apply {
            putInt("register_fail_id", 3)
        })
    }

    private fun sendErrorApiEvent() {
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("register_fail", Bundle().apply {
            putInt("register_fail_id", 2)
        })
    }

    //region ObserverDelegates
    private val stateObserver = Observer<CheckEmailViewModel.ViewState> {
        // Any dialog left over from the previous state is closed first, so a loading dialog
        // disappears once a result arrives.
        hideCustomDialog()
        // Only the first true flag in this order is handled; if a state sets several, the earlier
        // branch wins.
        when {
            it.isLoadingState -> {
                showProgressDialog()
            }
            it.isErrorState -> {
                sendErrorApiEvent()
                CrashlyticsUtils.logException(TAG, throwable = it.throwable)
                showGenericErrorMsg()
            }
            // Both not-found and must-finish-register lead to check status, but only not-found
            // sends an analytics event.
            it.isNotFoundState -> {
                callCheckStatus()
                sendRegisterFailNotFoundEvent()
            }
            it.isSuccessState -> {
                // A success state with no response does nothing beyond closing the dialog.
                it.response?.let { response ->
                    callLoginWithPassword(response)
                }
            }
            it.isMustFinishRegisterState -> {
                callCheckStatus()
            }
            it.isNetworkErrorState -> {
                showNetworkErrorMsg()
                sendRegisterFailNetworkErrorEvent()
            }
            // Timeouts report the same register_fail_id 3 as network errors.
            it.isTimeoutErrorState -> {
                showTimeoutErrorMsg()
                sendRegisterFailNetworkErrorEvent()
            }
        }
    }

    private fun callCheckStatus() {
        // The email is read from the field at navigation time, not from the value that was
        // submitted.
        val navRoute = LoginWithEmailFragmentDirections.navigateFromLoginWithEmailToCheckStatus(
            UserInfoPreRegisterLogin(
                extraUserInfo?.name,
                extraUserInfo?.msisdn,
                extraUserInfo?.cpfCnpj,
                binding?.fragmentLoginWithEmailEditText?.text.toString(),
                hasValidatedVoucher = extraUserInfo?.hasValidatedVoucher
            )
        )
        navManager.navigate(navRoute)
    }

    private fun callLoginWithPassword(checkEmailResponseDomainModel: CheckEmailResponseDomainModel) {
        // If name, cpf or msisdn is missing, the method returns without navigating, and the dialog
        // has already been hidden.
        if (checkEmailResponseDomainModel.name == null ||
            checkEmailResponseDomainModel.cpf == null || checkEmailResponseDomainModel.msisdn == null) return

        val navRoute = LoginWithEmailFragmentDirections.navigateFromLoginWithEmailToLoginWithPassword(
            UserInfoPreRegisterLogin(
                checkEmailResponseDomainModel.name,
                checkEmailResponseDomainModel.msisdn,
                checkEmailResponseDomainModel.cpf,
                binding?.fragmentLoginWithEmailEditText?.text.toString(),
                hasValidatedVoucher = extraUserInfo?.hasValidatedVoucher
            )
        )
        navManager.navigate(navRoute)
    }

//endregion
}
