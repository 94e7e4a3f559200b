/*
 * Shows the screen where the user picks Google sign-in or email for login or registration, and
 * drives the Google path through to navigation. Arguments are read into fields first, then texts
 * and click handlers are set. A Google result goes from onActivityResult through
 * handleSignInResult to loginViewModel.login. A success logs analytics and fetches the Firebase
 * token, which is sent only when a positive msisdn is stored. That path ends in proceedToNextStep,
 * which clears previous download data, and its finished state picks the destination from the
 * stored voucher. extraUserInfoPreRegisterLogin is the shared user data handed on to the
 * check-status and email screens.
 */
package app.obtetor.audiobooks.feature.login.presentation.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.login.R
import app.obtetor.audiobooks.feature.login.databinding.FragmentChooseLoginMethodsBinding
import app.obtetor.audiobooks.feature.login.domain.model.LoginRequestDomainModel
import app.obtetor.audiobooks.feature.login.presentation.viewmodel.LoginViewModel
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllPreviousDownloadViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.firebase.FirebaseTokenUtils
import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.presentation.SendFirebaseTokenViewModel
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ContextExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * getContainerViewForPopupWindow gives the base class the root layout for popups; it returns null
 * once the view has been destroyed.
 */
class ChooseLoginMethodsFragment : BaseContainerFragment() {

     companion object {
        private const val TAG = "ChooseEnterMethodsFragment"

        /**
         * Matched in onActivityResult so that only the Google sign-in result started by the Google
         * button is handled.
         */
        private const val RC_SIGN_IN = 120

        /**
         * Argument keys read by verifyExtras; a missing key falls back to the defaults given
         * there.
         */
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        const val EXTRA_ACTIVE_SUBSCRIPTION = "EXTRA_ACTIVE_SUBSCRIPTION"
        const val EXTRA_TOKEN_EXPIRED = "EXTRA_TOKEN_EXPIRED"
        const val EXTRA_REGISTER_CLICK = "EXTRA_REGISTER_CLICK"
    }

    private val navManager: NavManager by inject()
    private val preferencesHelper: PreferencesHelper by inject()
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()
    private val loginViewModel: LoginViewModel by viewModel()
    private val firebaseTokenViewModel: SendFirebaseTokenViewModel by viewModel()
    private val clearAllPreviousDownloadViewModel: ClearAllPreviousDownloadViewModel by viewModel()
    private val toolbarStateViewModel: ToolbarStateViewModel by sharedViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView; every use goes through ?. so UI
     * updates outside that window do nothing.
     */
    private var binding: FragmentChooseLoginMethodsBinding? = null

    /**
     * Starts from the arguments and is replaced after a successful Google sign-in; it is later
     * passed to the check-status or email-login screens, and may be null.
     */
    private var extraUserInfoPreRegisterLogin: UserInfoPreRegisterLogin? = null
    private var extraActiveSub: Boolean = false
    private var extraTokenExpired: Boolean = false

    /**
     * Defaults to true, so register texts show when no mode argument is given.
     */
    private var extraRegisterMode = true

    /**
     * Assigned only in onCreate when an activity is attached; the Google button reads it, so it
     * must be set before that click.
     */
    private lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun getContainerViewForPopupWindow() =
        binding?.fragmentChooseLoginMethodsContainerLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentChooseLoginMethodsBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no view references after its view is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Asks Google for an ID token for the configured client id and for the email, which
        // becomes the login email.
        val gsoLogin = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(BaseR.string.sigin_request_id_token))
            .requestEmail()
            .build()
        activity?.let {
            mGoogleSignInClient = GoogleSignIn.getClient(it, gsoLogin)
            // Access is revoked each time the fragment is created, so a new sign-in does not
            // silently reuse an account granted earlier.
            mGoogleSignInClient.revokeAccess()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        /**
         * Update Toolbar
         */
        toolbarStateViewModel.updateToolbar(true)

        // Built on every view creation but registered only for an expired session; back then leads
        // to onboarding instead of the previous screen.
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                navManager.navigate(
                    ChooseLoginMethodsFragmentDirections
                        .navigateFromChooseLoginMethodsToOnboard()
                )
            }
        }

        // verifyExtras must run first: setUpContent reads extraRegisterMode and the check below
        // reads extraTokenExpired.
        verifyExtras()
        setUpContent()
        setUpClickListeners()

        observe(this, loginViewModel.stateLiveData, loginStateObserver)
        observe(this, firebaseTokenViewModel.stateLiveData, firebaseTokenStateObserver)
        observe(
            this,
            clearAllPreviousDownloadViewModel.stateLiveData,
            clearAllPreviousDownloadStateObserver
        )

        if (extraTokenExpired) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                onBackPressedCallback
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled or failed result code is ignored with no message; only RESULT_OK reaches
        // handleSignInResult.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            GoogleSignIn.getSignedInAccountFromIntent(data)
                .also { handleSignInResult(it) }
        }
    }

    /**
     * When no arguments are given, the fields keep their defaults: no subscription, no expired
     * session, register mode, no user info.
     */
    private fun verifyExtras() {
        arguments?.also {
            extraActiveSub = it.getBoolean(EXTRA_ACTIVE_SUBSCRIPTION, false)
            extraTokenExpired = it.getBoolean(EXTRA_TOKEN_EXPIRED, false)
            @Suppress("DEPRECATION")
            extraUserInfoPreRegisterLogin =
                it.getParcelable<UserInfoPreRegisterLogin>(EXTRA_USER_INFO)
            extraRegisterMode = it.getBoolean(EXTRA_REGISTER_CLICK, true)

            // The active-subscription warning takes precedence; if both flags are true, only that
            // one is shown.
            if (extraActiveSub) {
                showCustomMsg(
                    getString(R.string.login_already_sub_title),
                    getString(R.string.login_already_sub_msg),
                    PopupWindowStatus.WARNING
                )
            } else if (extraTokenExpired) {
                showCustomMsg(
                    getString(R.string.login_session_expired_title),
                    getString(R.string.login_session_expired_msg),
                    PopupWindowStatus.WARNING
                )
            }
        }
    }

    private fun setUpContent() {
        if (extraRegisterMode) {
            binding?.fragmentChooseLoginMethodsToolbarTextView?.text =
                getString(R.string.choose_login_methods_toolbar_register)
            binding?.fragmentChooseLoginMethodsHeaderTextView?.text = HtmlUtils.fromHtml(
                getString(R.string.choose_login_methods_register_header)
            )
        } else {
            binding?.fragmentChooseLoginMethodsToolbarTextView?.text =
                getString(R.string.choose_login_methods_toolbar_login)
            binding?.fragmentChooseLoginMethodsHeaderTextView?.text = HtmlUtils.fromHtml(
                getString(R.string.choose_login_methods_login_header)
            )
        }
    }

    private fun setUpClickListeners() {
        // Goes through the activity's back dispatch, so with an expired session the callback
        // registered in onViewCreated sends the user to onboarding.
        binding?.fragmentChooseLoginMethodsBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }
        binding?.fragmentChooseLoginMethodsGoogleLayout?.setOnDebouncedClickListener {
            // The result comes back through onActivityResult under RC_SIGN_IN.
            startActivityForResult(mGoogleSignInClient.signInIntent, RC_SIGN_IN)
        }
        binding?.fragmentChooseLoginMethodsEmailLayout?.setOnDebouncedClickListener {
            callLoginWithEmail()
        }
    }

    private fun showGoogleAccountError(throwable: Throwable) {
        CrashlyticsUtils.logException(TAG, throwable = throwable)
        context?.let {
            with(ContextExtensions) {
                it.toast(getString(R.string.google_connect_account_error))
            }
        }
    }

    /**
     * getResult throws ApiException when sign-in failed, which skips both the data merge and the
     * login call.
     */
    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            val account = completedTask.getResult(ApiException::class.java)

            // Email and Google id come from the account. Msisdn, cpfCnpj and voucher flag are kept
            // from the arguments. The name falls back to the earlier one when Google gives no
            // display name; for example, null displayName with argument name "X" keeps "X".
            extraUserInfoPreRegisterLogin = UserInfoPreRegisterLogin(
                name = account.displayName ?: extraUserInfoPreRegisterLogin?.name,
                msisdn = extraUserInfoPreRegisterLogin?.msisdn,
                cpfCnpj = extraUserInfoPreRegisterLogin?.cpfCnpj,
                email = account.email,
                googleUserId = account.id,
                hasValidatedVoucher = extraUserInfoPreRegisterLogin?.hasValidatedVoucher
            )

            // The login request carries only the Google email and id; the merged user info is kept
            // for a not-found result.
            loginViewModel.login(
                LoginRequestDomainModel(
                    email = account.email,
                    googleUserId = account.id
                )
            )
        } catch (e: ApiException) {
            // The ApiException status code indicates the detailed failure reason.
            Timber.w("signInResult:failed code=%s", e.statusCode)
            showGoogleAccountError(e)
        }
    }

    /**
     * Each state first hides the previous dialog. The first true flag wins, so a loading state is
     * never shown as an error, and a state with no flag set only clears the dialog.
     */
    private val loginStateObserver = Observer<LoginViewModel.ViewState> { state ->
        hideCustomDialog()
        when {
            state.isLoadingState -> showProgressDialog()
            state.isWrongCredentialsState -> showGenericErrorMsg()
            state.isNotFound -> handleNotFound()
            state.isNetworkErrorState -> showNetworkErrorMsg()
            state.isTimeoutErrorState -> showTimeoutErrorMsg()
            state.isErrorState -> {
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                showGenericErrorMsg()
            }
            state.isSuccessState -> handleSuccess()
        }
    }

    /**
     * Without user info, a not-found result leaves the user on this screen with the dialog already
     * hidden.
     */
    private fun handleNotFound() {
        extraUserInfoPreRegisterLogin?.also {
            navManager.navigate(
                ChooseLoginMethodsFragmentDirections
                    .navigateFromChooseLoginMethodsToCheckStatus(it)
            )
        }
    }

    private fun handleSuccess() {
        sendSuccessEvent()
        sendFirebaseToken()
    }

    /**
     * The method is fixed to GOOGLE_ACCOUNT because only the Google path calls login from this
     * screen.
     */
    private fun sendSuccessEvent() {
        val firebaseAnalytics = firebaseAnalyticsHelper.firebaseAnalytics
        // The bundle carries only the login method.
        var bundle = Bundle()
        bundle.putString(
            "login_method",
            "GOOGLE_ACCOUNT"
        )
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, bundle)

        // Log Plan Name
        preferencesHelper.planNames?.also { plan ->
            firebaseAnalyticsHelper.firebaseAnalytics.setUserProperty(
                "user_plan",
                plan
            )
        }
    }

    /**
     * Error and success both continue, so a failed token upload never blocks the move past login.
     */
    private val firebaseTokenStateObserver = Observer<SendFirebaseTokenViewModel.ViewState> { state ->
        hideCustomDialog()
        when {
            state.isLoadingState -> showProgressDialog()
            state.isErrorState -> proceedToNextStep()
            state.isSuccessState -> proceedToNextStep()
        }
    }

    private fun sendFirebaseToken() {
        FirebaseTokenUtils.retrieveFirebaseToken(object : FirebaseTokenUtils.OnFirebaseCompleteListener{
            override fun onComplete(token: String?) {
                token?.also {
                    // A stored msisdn of zero or below counts as absent, and the token is not
                    // sent.
                    if (preferencesHelper.userMsisdn > 0) {
                        firebaseTokenViewModel.sendFirebaseToken(
                            FirebaseToken(
                                msisdn = preferencesHelper.userMsisdn,
                                token = it
                            )
                        )
                    } else {
                        proceedToNextStep()
                    }
                } ?: run {
                    proceedToNextStep()
                }
            }
        })
    }

    /**
     * Only the finished state navigates; any other state just hides the dialog.
     */
    private val clearAllPreviousDownloadStateObserver =
        Observer<ClearAllPreviousDownloadViewModel.ViewState> { state ->
            hideCustomDialog()
            if (state.isFinished) {
                // A stored voucher number leads to audiobook selection; without one the user goes
                // to home.
                if (preferencesHelper.voucherNumber != null) {
                    navManager.navigate(
                        ChooseLoginMethodsFragmentDirections.navigateFromChooseLoginMethodsToChooseAudiobooks()
                    )
                } else {

                    navManager.navigate(
                        ChooseLoginMethodsFragmentDirections.navigateFromChooseLoginMethodsToHome()
                    )
                }
            }
        }

    private fun proceedToNextStep() {
        // Navigation happens only when the clear reports finished, through
        // clearAllPreviousDownloadStateObserver.
        clearAllPreviousDownloadViewModel.clearAllData()
    }

    /**
     * Passes the current user info, which may be null, or Google-merged if a Google sign-in
     * succeeded earlier.
     */
    private fun callLoginWithEmail() {
        navManager.navigate(
            ChooseLoginMethodsFragmentDirections
                .navigateFromChooseLoginMethodsToLoginWithEmail(
                    extraUserInfoPreRegisterLogin
                )
        )
    }
}
