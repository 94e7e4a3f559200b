/*
 * Runs the reset-password screen: two password fields are checked as the user types, and the
 * submit button is enabled only when both pass. A tap encrypts the new password under a random
 * alias and sends it, with the token from the fragment arguments, to ResetPasswordViewModel. The
 * fragment observes the view model's state. On success it encrypts the password again, this time
 * under the stored phone number, saves it to SecurityStorage, shows a popup and navigates home.
 * The two validity flags are shared by both text watchers and the helper methods, and they drive
 * the button state.
 */
package app.obtetor.audiobooks.feature.resetpassword.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.resetpassword.R
import app.obtetor.audiobooks.feature.resetpassword.ResetPasswordModule
import app.obtetor.audiobooks.feature.resetpassword.databinding.FragmentResetPasswordBinding
import app.obtetor.audiobooks.feature.resetpassword.domain.model.ResetPasswordRequestDomainModel
import app.obtetor.audiobooks.feature.resetpassword.presentation.viewmodel.ResetPasswordViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.EncryptionServices
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ActivityExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ValidationTextUtils
import java.util.UUID
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

/**
 * Popup dialogs are anchored to the content layout returned by getContainerViewForPopupWindow.
 * That method returns null once the view is destroyed, because binding is cleared then.
 */
class ResetPasswordFragment : BaseContainerFragment() {

    private val navManager by inject<NavManager>()
    private val preferencesHelper by inject<PreferencesHelper>()
    private val securityStorage by inject<SecurityStorage>()
    private val encryptionServices by inject<EncryptionServices>()
    private val viewModel: ResetPasswordViewModel by viewModel()
    private val toolbarStateViewModel by sharedViewModel<ToolbarStateViewModel>()

    private var binding: FragmentResetPasswordBinding? = null

    /**
     * The modules are loaded at construction, before any lazy inject or viewModel delegate is
     * first read in onViewCreated. They stay loaded, since AppInject holds them too.
     */
    init {
        loadKoinModules(ResetPasswordModule.modules())
    }

    private var isNewPasswordValid = false
    private var isConfirmationPasswordValid = false

    /**
     * Any open dialog is hidden before each state is handled. The when takes the first true flag
     * in this order, so a loading state wins over a success or error flag set at the same time.
     */
    private val resetPasswordStateObserver = Observer<ResetPasswordViewModel.ViewState> { state ->
        hideCustomDialog()
        when {
            state.isLoadingState -> showProgressDialog()
            state.isSuccessState -> {
                // The secret is saved before navigating, while the binding still holds the typed
                // password.
                savePasswordWithSecurity()
                handlePostSubscriberSuccess()
            }
            state.isInvalidData -> showCustomMsg(
                getString(R.string.reset_password_update_error_title),
                getString(R.string.reset_password_update_error_msg),
                PopupWindowStatus.ERROR
            )
            state.isNetworkErrorState -> showNetworkErrorMsg()
            state.isTimeoutErrorState -> showTimeoutErrorMsg()
            // The generic error is the last case, so the network, timeout and invalid-data cases
            // each get their own message first. Only this case logs the throwable.
            state.isErrorState -> {
                showGenericErrorMsg()
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
            }
        }
    }

    override fun getContainerViewForPopupWindow(): View? = binding?.resetPasswordFragmentContentLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentResetPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    /**
     * Binding is nulled so the fragment holds no views after they are destroyed. All later access
     * goes through binding?.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the token first, so it is set before the submit button can call
        // fetchPutSubscriberViewModel.
        verifyExtras()
        setUpClickListeners()
        setTextWatchers()
        setUpInitialState()
        toolbarStateViewModel.updateToolbar(true)

        // The observer is tied to the fragment through observe with this as owner.
        observe(this, viewModel.stateLiveData, resetPasswordStateObserver)

        binding?.resetNewPasswordEditText?.requestFocus()
        binding?.resetNewPasswordEditText?.let {
            ActivityExtensions.showKeyboard(requireActivity(), it)
        }
    }

    /**
     * This is set only when the arguments carry a String under EXTRA_TOKEN. If it was never set,
     * reading it on submit throws UninitializedPropertyAccessException.
     */
    private lateinit var extraToken: String

    private fun verifyExtras() {
        arguments?.getString(EXTRA_TOKEN)?.run {
            extraToken = this
        }
    }

    private fun setUpInitialState() {
        binding?.run {
            // The button starts disabled and is enabled only by verifyBtnStatus after text
            // changes.
            resetPasswordFragmentBtnTextView.isEnabled = false
            // Spaces are blocked in both fields, so a password cannot contain them.
            FormatTextUtils.setBlockCharacterSet(" ", resetNewPasswordEditText)
            FormatTextUtils.setBlockCharacterSet(" ", resetConfirmPasswordEditText)
        }
        binding?.run {
            resetNewPasswordTextLayout.typeface =
                ResourcesCompat.getFont(requireContext(), app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
            resetConfirmPasswordTextLayout.typeface =
                ResourcesCompat.getFont(requireContext(), app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
        }
        binding?.resetNewPasswordEditText?.let { editText ->
            // Both password fields share the same filters, limited to 12 characters
            val filters = editText.filters.plus(InputFilter.LengthFilter(12))
            editText.filters = filters
            binding?.resetConfirmPasswordEditText?.filters = filters
        }
    }

    /**
     * Both watchers run the same decision on every change, with the roles of the two fields
     * swapped. Example: new = "abcdefgh1" passes isValidPassword while confirm = "abc" has 3
     * characters. Then 3 <= 7, so the confirm field shows the error, new is marked valid, confirm
     * invalid, and the button stays off.
     */
    private fun setTextWatchers() {
        binding?.resetNewPasswordEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    // An invalid value clears only this field's flag. The other flag is left as it
                    // was, but the button still stays disabled.
                    if (!ValidationTextUtils.isValidPassword(s.toString())) {
                        binding?.resetNewPasswordTextLayout?.error =
                            getString(R.string.reset_password_invalid_new_password_msg)
                        isNewPasswordValid = false
                    } else {
                        // A length of 7 or less in the other field marks that field as the one in
                        // error. The 8-character threshold is checked here, apart from
                        // isValidPassword.
                        if (binding?.resetConfirmPasswordEditText?.text.toString().length <= 7) {
                            showConfirmPasswordErrorMsg()
                        } else {
                            // With both fields at 8 or more characters, a mismatch marks both
                            // invalid. Only an exact match reaches setPasswordsStatusOk.
                            if (binding?.resetConfirmPasswordEditText?.text.toString().length >= 8 && !passwordsMatches()) {
                                showMisMatchPasswordsMsg()
                            } else {
                                setPasswordsStatusOk()
                            }
                        }
                    }
                } else {
                    // Marking the field invalid here still reaches verifyBtnStatus below, so the
                    // button is turned off.
                    isNewPasswordValid = false
                }
                verifyBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No hace nada
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No hace nada
            }
        })

        binding?.resetConfirmPasswordEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    if (!ValidationTextUtils.isValidPassword(s.toString())) {
                        binding?.resetConfirmPasswordTextLayout?.error =
                            getString(R.string.reset_password_invalid_new_password_msg)
                        isConfirmationPasswordValid = false
                    } else {
                        // This is the mirror of the new-password check, run from the confirmation
                        // side.
                        if (binding?.resetNewPasswordEditText?.text.toString().length <= 7) {
                            showPasswordErrorMsg()
                        } else {
                            if (binding?.resetNewPasswordEditText?.text.toString().length >= 8 && !passwordsMatches()) {
                                showMisMatchPasswordsMsg()
                            } else {
                                setPasswordsStatusOk()
                            }
                        }
                    }
                } else {
                    isConfirmationPasswordValid = false
                }
                verifyBtnStatus()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // No hace nada
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // No hace nada
            }
        })
    }

    private fun setUpClickListeners() {
        binding?.resetPasswordToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }
        // A debounced click limits how often a single press can start another request.
        binding?.resetPasswordFragmentBtnTextView?.setOnDebouncedClickListener {
            fetchPutSubscriberViewModel()
        }
    }

    /**
     * Each tap makes a new random UUID alias, so each request encrypts the password under a
     * different alias. The request is built from that encrypted string and the token read in
     * verifyExtras.
     */
    private fun fetchPutSubscriberViewModel() {
        val generatedAlias = UUID.randomUUID().toString()
        val password = encryptPassword(binding?.resetNewPasswordEditText?.text.toString(), generatedAlias)
        viewModel.resetPassword(
            ResetPasswordRequestDomainModel(
                token = extraToken,
                password = password
            )
        )
    }

    private fun savePasswordWithSecurity() {
        // The number is used both as the encryption alias and as the key of the stored secret,
        // the key under which the login and settings screens read it.
        val msisdn = preferencesHelper.userMsisdn.toString()
        // The password is encrypted again here, under the number instead of the random alias used
        // for the request. The stored secret and the sent value therefore come from different
        // aliases.
        val password = encryptPassword(binding?.resetNewPasswordEditText?.text.toString(), msisdn)

        securityStorage.saveSecret(
            SecurityStorage.SecretData(
                msisdn = msisdn,
                encryptedPassword = password,
                fingerPrintAllowed = securityStorage.verifyFingerPrintAllowedStatus(msisdn)
            )
        )
    }

    /**
     * The success popup is shown before navigation, and then the screen moves to home through the
     * generated navigation direction.
     */
    private fun handlePostSubscriberSuccess() {
        showCustomMsg(
            getString(R.string.reset_password_confirm_insert_hint),
            getString(R.string.reset_password_success_msg),
            PopupWindowStatus.SUCCESS
        )
        navManager.navigate(ResetPasswordFragmentDirections.navigateFromResetPasswordToHome())
    }

    /**
     * The alias and the plain text go to encryptionServices, and its returned string is used as
     * the encrypted password.
     */
    private fun encryptPassword(password: String, alias: String): String =
        encryptionServices.saveAndReturnEncryptedPassword(alias, password)

    /**
     * This runs at the end of every watcher pass, so the button always reflects the latest pair of
     * flags.
     */
    private fun verifyBtnStatus() {
        binding?.resetPasswordFragmentBtnTextView?.isEnabled =
            isNewPasswordValid && isConfirmationPasswordValid
    }

    /**
     * The texts are compared exactly, with case counted. Spaces cannot occur in either field
     * because they are blocked.
     */
    private fun passwordsMatches() =
        binding?.resetNewPasswordEditText?.text.toString() ==
                binding?.resetConfirmPasswordEditText?.text.toString()

    /**
     * This is called from the confirmation watcher when the new field is too short. Confirm is
     * marked valid and its error cleared, while only the new field is flagged.
     */
    private fun showPasswordErrorMsg() {
        binding?.resetNewPasswordTextLayout?.error =
            getString(R.string.reset_password_invalid_new_password_msg)
        isNewPasswordValid = false
        isConfirmationPasswordValid = true
        binding?.resetConfirmPasswordTextLayout?.error = ""
    }

    /**
     * This is the mirror case from the new-password watcher: the confirmation field is too short,
     * so new is marked valid and only confirm shows an error.
     */
    private fun showConfirmPasswordErrorMsg() {
        binding?.resetConfirmPasswordTextLayout?.error =
            getString(R.string.reset_password_invalid_new_password_msg)
        isConfirmationPasswordValid = false
        binding?.resetNewPasswordTextLayout?.error = ""
        isNewPasswordValid = true
    }

    /**
     * On a mismatch both fields show the same message and both flags are cleared.
     */
    private fun showMisMatchPasswordsMsg() {
        binding?.resetNewPasswordTextLayout?.error =
            getString(R.string.reset_password_invalid_passwords_dont_match_msg)
        binding?.resetConfirmPasswordTextLayout?.error =
            getString(R.string.reset_password_invalid_passwords_dont_match_msg)
        isNewPasswordValid = false
        isConfirmationPasswordValid = false
    }

    /**
     * Setting an empty error clears the message shown under each layout.
     */
    private fun setPasswordsStatusOk() {
        isNewPasswordValid = true
        isConfirmationPasswordValid = true
        binding?.resetNewPasswordTextLayout?.error = ""
        binding?.resetConfirmPasswordTextLayout?.error = ""
    }

    companion object {
        /**
         * TAG labels the exceptions logged to Crashlytics from the error state.
         */
        private const val TAG = "ResetPasswordFragment"
        /**
         * EXTRA_TOKEN is the argument key this screen reads its reset token from.
         */
        const val EXTRA_TOKEN = "EXTRA_TOKEN"
    }
}
