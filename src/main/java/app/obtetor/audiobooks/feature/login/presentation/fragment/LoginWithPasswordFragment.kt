/*
 * Runs a password login screen. It reads the user info from the fragment arguments, enables the
 * submit button only for text that passes the password check, and sends a login request through
 * LoginViewModel. The password in that request is the value returned by encryptPassword, which is
 * also stored in securityStorage. Three observers chain the rest of the flow: a login success runs
 * handleSuccess, which may offer a biometric prompt before sendFirebaseToken; the token observer
 * calls proceedToNextStep on error or success; and the clear-downloads observer navigates once it
 * finishes. The msisdn from the arguments keys every stored secret, and isLoginSucceeded tells the
 * biometric callbacks whether the prompt opened before or after a login.
 */
package app.obtetor.audiobooks.feature.login.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.login.R
import app.obtetor.audiobooks.feature.login.databinding.FragmentLoginWithPasswordBinding
import app.obtetor.audiobooks.feature.login.domain.model.LoginRequestDomainModel
import app.obtetor.audiobooks.feature.login.presentation.viewmodel.LoginViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllPreviousDownloadViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.firebase.FirebaseTokenUtils
import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.presentation.SendFirebaseTokenViewModel
import app.obtetor.audiobooks.library.base.security.SettingsRepository
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.EncryptionServices
import app.obtetor.audiobooks.library.base.shared.data.security.FingerPrintUtils
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ActivityExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ValidationTextUtils
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class LoginWithPasswordFragment : BaseContainerFragment() {

    companion object {
        /**
         * Used only as the tag passed to CrashlyticsUtils when a generic login error is logged.
         */
        private const val TAG = "LoginFragment"

        /**
         * Argument key that verifyExtras reads to get the UserInfoPreRegisterLogin parcelable;
         * unlike TAG it is public.
         */
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
    }

    private val navManager: NavManager by inject()

    private val loginViewModel: LoginViewModel by viewModel()
    private val firebaseTokenViewModel: SendFirebaseTokenViewModel by viewModel()
    private val clearAllPreviousDownloadViewModel: ClearAllPreviousDownloadViewModel by viewModel()

    private val preferencesHelper: PreferencesHelper by inject()
    private val securityStorage: SecurityStorage by inject()
    private val encryptionServices: EncryptionServices by inject()
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()

    /**
     * Set in onCreateView and cleared in onDestroyView; every other access goes through ?. so
     * calls made after the view is gone do nothing.
     */
    private var binding: FragmentLoginWithPasswordBinding? = null

    private var extraUserInfo: UserInfoPreRegisterLogin? = null
    /**
     * Stays null when the arguments are missing or carry no positive msisdn, and the checks below
     * treat null as 0.
     */
    private var userMsisdn: Long? = null

    /**
     * Holds the result of checkFingerprintSettings from onViewCreated; both the start-up branch
     * and handleSuccess use it to decide whether stored credentials are checked at all.
     */
    private var hasFingerPrintAuthentication: Boolean = false

    /**
     * Becomes true only in handleSuccess; the biometric callbacks read it to decide whether an
     * error, or a success without an msisdn, should continue to sendFirebaseToken.
     */
    private var isLoginSucceeded: Boolean = false

    override fun getContainerViewForPopupWindow(): View? = binding?.fragmentLoginContainerLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentLoginWithPasswordBinding.inflate(inflater, container, false)
        // The binding was assigned on the line above, so it is not null here.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the view hierarchy after it is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first, because setUpInitialState reads extraUserInfo and the fingerprint checks
        // below use userMsisdn.
        verifyExtras()
        setUpInitialState()
        setTextWatchers()
        setUpClickListeners()
        observe(this, loginViewModel.stateLiveData, stateObserver)
        observe(this, firebaseTokenViewModel.stateLiveData, firebaseTokenStateObserver)
        observe(
            this,
            clearAllPreviousDownloadViewModel.stateLiveData,
            clearAllPreviousDownloadStateObserver
        )
        binding?.fragmentLoginEditText?.requestFocus()

        hasFingerPrintAuthentication = FingerPrintUtils.checkFingerprintSettings(requireContext())

        // When the fingerprint check passes and either a stored password exists under the alias
        // key or the fingerprint-allowed flag is set for this msisdn, the biometric prompt opens
        // instead of the keyboard; in every other case the keyboard is shown for typing.
        if (hasFingerPrintAuthentication) {
            when {
                isValidEncryptPassword() -> setBiometric()
                // The securityStorage lookup happens only for a non-null msisdn, and only after
                // isValidEncryptPassword has returned false.
                userMsisdn != null && securityStorage.verifyFingerPrintAllowedStatus(userMsisdn.toString()) -> setBiometric()
                else -> {
                    binding?.fragmentLoginEditText?.let { editText ->
                        ActivityExtensions.showKeyboard(requireActivity(), editText)
                    }
                }
            }

        } else {
            binding?.fragmentLoginEditText?.let { editText ->
                ActivityExtensions.showKeyboard(requireActivity(), editText)
            }
        }
    }

    private fun verifyExtras() {
        arguments?.let {
            extraUserInfo = it.getParcelable(EXTRA_USER_INFO)
            // Elvis binds tighter than the comparison, so this reads as (msisdn ?: 0L) > 0; for
            // example, an msisdn of 42 sets userMsisdn to 42, while null or 0 leaves it null.
            if (extraUserInfo != null && extraUserInfo?.msisdn ?: 0L > 0) {
                userMsisdn = extraUserInfo?.msisdn
            }
        }
    }

    private fun setTextWatchers() {
        binding?.fragmentLoginEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(sequence: Editable?) {
                // Runs after every edit, so the button state always follows the current text.
                sequence?.let { handleActionBtnState(it) }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    private fun handleActionBtnState(text: Editable) {
        // Enabled only when the text is non-empty and isValidPassword accepts it; an empty field
        // always gives false.
        binding?.fragmentLoginBottomBtnTextView?.isEnabled =
            !(text.isEmpty() ||
                    !ValidationTextUtils.isValidPassword(text.toString()))

    }

    private fun setUpInitialState() {
        binding?.fragmentLoginTextInputLayout?.typeface =
            ResourcesCompat.getFont(requireContext(), app.obtetor.audiobooks.library.base.R.font.avenir_heavy)

        binding?.fragmentLoginToolbarTextView?.text = getString(R.string.login_toolbar_title)

        // The header text changes only when both the user info and its name are present.
        extraUserInfo?.let { userInfo ->
            userInfo.name?.let { userName ->
                binding?.fragmentLoginHeaderTextView?.text = HtmlUtils.fromHtml(
                    getString(
                        R.string.login_header_msg,
                        userName
                    )
                )
            }
        }

        val underlineForgotPasswordMessage =
            getString(R.string.login_forgot_password_btn_label)
        FormatTextUtils.setUnderlineToTextView(
            underlineForgotPasswordMessage,
            binding?.fragmentLoginForgotPasswordBtnTextView
        )

        // The watcher runs only on edits, so this sets the button state for the untouched field.
        binding?.fragmentLoginBottomBtnTextView?.isEnabled = false
    }

    private fun setUpClickListeners() {
        binding?.fragmentLoginBackArrowImageView?.setOnDebouncedClickListener { requireActivity().onBackPressed() }

        binding?.fragmentLoginForgotPasswordBtnTextView?.setOnDebouncedClickListener {
            // Passes extraUserInfo along unchanged, which may be null.
            navManager.navigate(
                LoginWithPasswordFragmentDirections.navigateFromLoginWithPasswordToForgotPassword(
                    extraUserInfo
                )
            )
        }

        binding?.fragmentLoginBottomBtnTextView?.setOnDebouncedClickListener {
            val password = binding?.fragmentLoginEditText?.text
            // The value sent as the login password is the one returned by
            // saveAndReturnEncryptedPassword, not the typed text; it is stored with the
            // fingerprint flag false before the request goes out.
            login(saveAndReturnEncryptedPassword(password.toString()))
        }
    }

    /*
    * Launches a new request
    * */
    private fun login(password: String) {
        // userMsisdn may be null here when the arguments carried no positive msisdn.
        loginViewModel.login(
            LoginRequestDomainModel(userMsisdn, password)
        )
    }

    /*
    * ViewModel Observers
    * */
    private val stateObserver = Observer<LoginViewModel.ViewState> { state ->
        hideCustomDialog()
        // The previous dialog is hidden first, and then only the first matching flag in this order
        // is handled; a state with both the loading and error flags set shows only the progress
        // dialog.
        when {
            state.isLoadingState -> {
                showProgressDialog()
                ActivityExtensions.hideKeyboard(requireActivity())
            }

            state.isWrongCredentialsState -> {
                val title = getString(R.string.login_error_msg_title)
                val description = getString(R.string.login_error_msg_body)
                showCustomMsg(title, description, PopupWindowStatus.ERROR)
            }

            state.isNetworkErrorState -> showNetworkErrorMsg()

            state.isTimeoutErrorState -> showTimeoutErrorMsg()

            state.isErrorState -> {
                // Only the generic error branch logs the throwable; wrong credentials, network and
                // timeout errors only show a message.
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                showGenericErrorMsg()
            }

            state.isSuccessState -> handleSuccess()
        }
    }

    private val firebaseTokenStateObserver =
        Observer<SendFirebaseTokenViewModel.ViewState> { state ->
            hideCustomDialog()
            // Error and success both call proceedToNextStep, so a failed token upload never stops
            // the user from moving on.
            when {
                state.isLoadingState -> showProgressDialog()
                state.isErrorState -> proceedToNextStep()
                state.isSuccessState -> proceedToNextStep()
            }
        }

    private val clearAllPreviousDownloadStateObserver =
        Observer<ClearAllPreviousDownloadViewModel.ViewState> { state ->
            hideCustomDialog()
            when {
                state.isFinished -> {
                    // A stored voucher number sends the user to choose audiobooks; without one the
                    // user goes to home.
                    if (preferencesHelper.voucherNumber != null) {
                        navManager.navigate(
                            LoginWithPasswordFragmentDirections.navigateFromLoginWithPasswordToChooseAudiobooks()
                        )
                    } else {
                        navManager.navigate(
                            LoginWithPasswordFragmentDirections.navigateFromLoginWithPasswordToHome()
                        )
                    }
                }
            }
        }

    /*
     * Handle on success
     * */
    private fun handleSuccess() {
        // Set first so that biometric callbacks opened from suggestFingerPrintAccess see that the
        // login already happened.
        isLoginSucceeded = true
        sendSuccessEvent()
        setUserIdentifierForCrashlytics()
        // Uses the same two checks as onViewCreated: if either store already holds credentials,
        // the flow goes straight to the token step; otherwise the user is asked whether to enable
        // fingerprint access.
        if (hasFingerPrintAuthentication) {
            when {
                isValidEncryptPassword() -> sendFirebaseToken()
                userMsisdn != null && securityStorage.verifyFingerPrintAllowedStatus(userMsisdn.toString()) -> sendFirebaseToken()
                else -> suggestFingerPrintAccess()
            }
        } else {
            sendFirebaseToken()
        }
    }

    private fun sendSuccessEvent() {
        // The login method is reported as MSISDN for a positive msisdn and as CPF in every other
        // case, including null.
        if (userMsisdn ?: 0L > 0L) {
            firebaseAnalyticsHelper.firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.LOGIN,
                Bundle().apply {
                    putString("login_method", "MSISDN")
                }
            )
        } else {
            firebaseAnalyticsHelper.firebaseAnalytics.logEvent(
                FirebaseAnalytics.Event.LOGIN,
                Bundle().apply {
                    putString("login_method", "CPF")
                }
            )
        }
        // The user_plan property is set only when planNames is not null.
        preferencesHelper.planNames?.let { userPlanName ->
            firebaseAnalyticsHelper.firebaseAnalytics.setUserProperty("user_plan", userPlanName)
        }
    }

    private fun setUserIdentifierForCrashlytics() {
        // Both the identifier and the name get the same msisdn string.
        CrashlyticsUtils.setUserIdentifier(userMsisdn.toString())
        CrashlyticsUtils.setUserName(userMsisdn.toString())
    }

    /*
    * Suggest fingerprint access
    * */
    private fun suggestFingerPrintAccess() {
        val builder = AlertDialog.Builder(requireContext(), R.style.AlertDialogTheme)
        val alertDialog = builder.create()
        alertDialog.setTitle(getString(R.string.login_suggest_access_title))
        alertDialog.setMessage(getString(R.string.login_suggest_access_msg))
        // The negative button continues to the token step without storing anything.
        alertDialog.setButton(
            AlertDialog.BUTTON_NEGATIVE,
            getString(R.string.login_suggest_access_negative_btn_label)
        ) { _, _ ->
            alertDialog.dismiss()
            sendFirebaseToken()
        }
        // The positive button opens the biometric prompt; a success there with a positive msisdn
        // reaches the branch that saves the password with the fingerprint flag set.
        alertDialog.setButton(
            AlertDialog.BUTTON_POSITIVE,
            getString(R.string.login_suggest_access_positive_btn_label)
        ) { _, _ ->
            setBiometric()
        }
        alertDialog.show()
    }

    private fun sendFirebaseToken() {
        FirebaseTokenUtils.retrieveFirebaseToken(object :
            FirebaseTokenUtils.OnFirebaseCompleteListener {

            override fun onComplete(token: String?) {
                // The token is sent only when it is non-null and the msisdn is positive; a null
                // token or a missing msisdn calls proceedToNextStep directly, so every path ends
                // in the clear-downloads step.
                token?.let { firebaseId ->
                    if ((userMsisdn ?: 0) > 0) {
                        firebaseTokenViewModel.sendFirebaseToken(
                            FirebaseToken(
                                userMsisdn,
                                firebaseId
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
     * Reads the field again and stores it with the fingerprint flag true; the returned value is
     * not used.
     */
    private fun savePasswordWithSecurity() {
        val password = binding?.fragmentLoginEditText?.text
        saveAndReturnEncryptedPassword(password.toString(), true)
    }


    /*
    * Encrypt password
    * */
    private fun saveAndReturnEncryptedPassword(
        password: String,
        isFingerprintAllowed: Boolean = false
    ): String {
        val encryptedPassword = encryptPassword(password)
        // Runs before every login request, so the secret is written whether or not the login later
        // succeeds.
        securityStorage.saveSecret(
            SecurityStorage.SecretData(
                userMsisdn.toString(),
                encryptedPassword,
                isFingerprintAllowed
            )
        )
        return encryptedPassword
    }

    private fun encryptPassword(password: String): String {
        // The msisdn string is passed along with the password.
        return encryptionServices.saveAndReturnEncryptedPassword(userMsisdn.toString(), password)
    }

    /*
    * Biometric Authentication
    * */

    private fun setBiometric() {
        // BiometricPrompt calls the callback on this executor, so the callback bodies run on the
        // main thread.
        val executor = ContextCompat.getMainExecutor(requireContext())
        // The callback decides between logging in with stored credentials before a login and
        // continuing the flow after one.
        val biometricPrompt = BiometricPrompt(
            requireActivity(),
            executor,
            object : BiometricPrompt.AuthenticationCallback() {

                override fun onAuthenticationError(
                    errorCode: Int,
                    errString: CharSequence
                ) {
                    super.onAuthenticationError(errorCode, errString)
                    // Before a login, every error keeps the user on this screen to type a
                    // password. After a login, every error continues to the token step.
                    when (errorCode) {

                        BiometricPrompt.ERROR_NEGATIVE_BUTTON -> {
                            Timber.d("ERROR_NEGATIVE_BUTTON")
                        }

                        BiometricPrompt.ERROR_USER_CANCELED -> {
                            Timber.d("BIOMETRIC_ERROR_USER_CANCELED")
                        }
                    }
                    if (isLoginSucceeded) sendFirebaseToken()
                }

                override fun onAuthenticationSucceeded(
                    result: BiometricPrompt.AuthenticationResult
                ) {
                    super.onAuthenticationSucceeded(result)
                    Timber.d("onAuthenticationSucceeded")
                    // Hides any popup window still shown, such as an earlier error message, before
                    // the next step starts.
                    dismissPopUpWindow()

                    // Without a positive msisdn, a prompt opened after login only continues the
                    // flow, because every key below is derived from the msisdn.
                    if ((userMsisdn ?: 0L) > 0L) {
                        when {
                            // Data stored under the alias key is decrypted with FingerPrintUtils,
                            // passed through saveAndReturnEncryptedPassword again with the flag
                            // true, and the returned value is sent as the login password.
                            isValidEncryptPassword() -> {
                                val decrypted = FingerPrintUtils.decryptText(
                                    requireContext(),
                                    "AliasObtetor_" + userMsisdn
                                )
                                login(saveAndReturnEncryptedPassword(decrypted, true))
                            }

                            securityStorage.verifyFingerPrintAllowedStatus(userMsisdn.toString()) -> {
                                // The stored secret is sent as the password without passing
                                // through encryptPassword again.
                                login(securityStorage.getSecretPassword(userMsisdn.toString()))
                            }

                            else -> {
                                // Coming from suggestFingerPrintAccess neither store holds data
                                // yet, so the typed password is saved with the fingerprint flag
                                // and the flow moves on without a second login.
                                savePasswordWithSecurity()
                                sendFirebaseToken()
                            }
                        }
                    } else if (isLoginSucceeded) {
                        sendFirebaseToken()
                    }
                }

                override fun onAuthenticationFailed() {
                    super.onAuthenticationFailed()
                    Timber.d("onAuthenticationFailed")
                }
            })
        // PromptInfo needs a negative button label when device credentials are not allowed;
        // pressing that button reports ERROR_NEGATIVE_BUTTON to onAuthenticationError.
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(getString(R.string.login_using_fingerprint_title))
            .setDescription(getString(R.string.login_using_fingerprint_msg))
            .setNegativeButtonText(getString(R.string.login_using_fingerprint_cancel))
            .build()
        biometricPrompt.authenticate(promptInfo)
    }

    private fun isValidEncryptPassword(): Boolean {
        // The key is the prefix followed by the msisdn; for example, an msisdn of 42 gives the
        // prefix plus "42".
        val encryptedPasswordKey = "AliasObtetor_" + userMsisdn
        val encryptedPassword =
            SettingsRepository.getProperty(encryptedPasswordKey, requireContext())
        val data = encryptedPassword?.data
        // True only when the stored property exists and its data is not empty.
        return data != null && data.isNotEmpty()
    }


    /*
    * Clear previous downloads and proceed to the next screen
    * */
    private fun proceedToNextStep() {
        // The result arrives through clearAllPreviousDownloadStateObserver, which navigates once
        // the state reports isFinished.
        clearAllPreviousDownloadViewModel.clearAllData()
    }
}
