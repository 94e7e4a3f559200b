/*
 * A screen for changing the account password, with three fields for the current, new and confirm
 * passwords. Text watchers on all three fields update three validity flags, and the submit button
 * is enabled only while all of them are true. Submitting encrypts the current and new passwords
 * with the stored msisdn as key and sends them, with profile fields read from preferences, to the
 * put-subscriber view model. The state observer shows progress or error popups, and on success
 * saves the last encrypted password to secure storage, logs an analytics event, shows a success
 * popup and navigates back.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import app.obtetor.audiobooks.feature.account.R
import app.obtetor.audiobooks.feature.account.databinding.FragmentChangePasswordBinding
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.PutSubscriberViewModel
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.EncryptionServices
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ActivityExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ValidationTextUtils

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangePasswordFragment : BaseContainerFragment() {

    companion object {
        /**
         * Used as the tag when an error state's throwable is sent to Crashlytics.
         */
        private const val TAG = "ChangePasswordFragment"
    }

    /**
     * Empty until onViewCreated assigns it, so any encryption or secure-storage call made before
     * then would use an empty key.
     */
    private var formattedMsisdn: String = ""
    /**
     * The three flags are written by the text watchers and their helper methods, and read only by
     * verifyBtnStatus.
     */
    private var validCurrentPassword = false
    private var validNewPassword = false
    private var validConfirmNewPassword = false
    /**
     * Overwritten by every getEncryptedPassword call, so it holds whichever password was encrypted
     * last.
     */
    private lateinit var updatedPasswordString: String

    /**
     * Null from onDestroyView until the next onCreateView, so every access uses safe calls and
     * does nothing while no view exists.
     */
    private var binding: FragmentChangePasswordBinding? = null

    private val preferencesHelper: PreferencesHelper by inject()
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()
    private val securityStorage: SecurityStorage by inject()
    private val encryptionServices: EncryptionServices by inject()
    /**
     * Unlike the injected helpers, the view model comes from Koin's viewModel delegate, which
     * scopes it to this fragment.
     */
    private val putSubscriberViewModel: PutSubscriberViewModel by viewModel()

    // Put Subscriber Observer
    private val putSubscriberStateObserver = Observer<PutSubscriberViewModel.ViewState> { state ->
        hideCustomDialog()

        // Only the first true flag is handled, checked in the order loading, success, invalid
        // data, network, timeout, error. A state with none of them set just closes the dialog that
        // hideCustomDialog closed above.
        when {
            state.isLoadingState -> {
                showProgressDialog()
            }
            state.isSuccessState -> {
                // This reads updatedPasswordString, which holds the result of the last
                // getEncryptedPassword call. In fetchPutSubscriberViewModel the new password is
                // encrypted after the current one, so the new password's value is what gets saved.
                // Swapping those two lines would store the old password. If no submit ran in this
                // instance, the new password field is encrypted here first.
                if (!::updatedPasswordString.isInitialized) {
                    getEncryptedPassword(binding?.changeNewPasswordEditText?.text.toString())
                }
                savePasswordWithSecurity()
                handlePostSubscriberSuccess()
            }

            state.isInvalidData -> {
                showCustomMsg(
                    title = getString(R.string.change_password_update_error_title),
                    msg = getString(R.string.change_password_update_error_msg),
                    popupWindowStatus = PopupWindowStatus.ERROR
                )
            }

            state.isNetworkErrorState -> {
                showNetworkErrorMsg()
            }

            state.isTimeoutErrorState -> {
                showTimeoutErrorMsg()
            }

            state.isErrorState -> {
                showGenericErrorMsg()
                // Only the generic error branch reports its throwable; the other error branches
                // only show a popup.
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
            }

        }
    }

    override fun getContainerViewForPopupWindow(): View? {
        // Popups from the base fragment are shown inside this content layout; after the view is
        // destroyed this returns null.
        return binding?.changePasswordFragmentContentLayout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentChangePasswordBinding.inflate(inflater, container, false)
        // The non-null assertion cannot fail, because binding was assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the view tree alive after it is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpInitialState()
        setTextWatchers()
        setUpClickListeners()
        // This value is the key for both encryption and secure storage, the same key under which
        // the login and settings screens read the stored secret.
        formattedMsisdn = preferencesHelper.userMsisdn.toString()
        observe(putSubscriberViewModel.stateLiveData, putSubscriberStateObserver)
        // Starts the form on the current password field, with the soft keyboard open.
        binding?.changeCurrentPasswordEditText?.requestFocus()
        binding?.changeCurrentPasswordEditText?.let { editTextEmail ->
            ActivityExtensions.showKeyboard(requireActivity(), editTextEmail)
        }
    }

    private fun setUpInitialState() {
        // Starts disabled; only verifyBtnStatus enables it, once all three validity flags are
        // true.
        binding?.changePasswordFragmentBtnTextView?.isEnabled = false
        // Block Space Character Input
        binding?.changeCurrentPasswordEditText?.let { editTextEmail ->
            FormatTextUtils.setBlockCharacterSet(" ", editTextEmail)
        }
        binding?.changeNewPasswordEditText?.let { editTextEmail ->
            FormatTextUtils.setBlockCharacterSet(" ", editTextEmail)
        }
        binding?.changeConfirmPasswordEditText?.let { editTextEmail ->
            FormatTextUtils.setBlockCharacterSet(" ", editTextEmail)
        }
        // Set Fonts
        binding?.changeCurrentPasswordTextLayout?.typeface = ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)
        binding?.changeNewPasswordTextLayout?.typeface = ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)
        binding?.changeConfirmPasswordTextLayout?.typeface = ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)

        // Set Edit texts max length to 12 characters
        binding?.changeCurrentPasswordEditText?.let { editTextEmail ->
            val inputFilters = editTextEmail.filters
            // Copies the current field's filters into an array one slot longer and puts a
            // 12-character LengthFilter in the last slot. For example, with one existing filter
            // the array has size 2 and the limit sits at index 1.
            val newInputFilters = arrayOfNulls<InputFilter>(inputFilters.size + 1)
            System.arraycopy(inputFilters, 0, newInputFilters, 0, inputFilters.size)
            newInputFilters[inputFilters.size] = InputFilter.LengthFilter(12)
            editTextEmail.filters = newInputFilters

            // The new and confirm fields get this same array, so their own earlier filters are
            // replaced by the current field's filters plus the limit.
            binding?.changeNewPasswordEditText?.filters = newInputFilters
            binding?.changeConfirmPasswordEditText?.filters = newInputFilters
        }
    }

    private fun setTextWatchers() {
        binding?.changeCurrentPasswordEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let { value ->
                    if (!ValidationTextUtils.isValidPassword(value.toString())) {
                        binding?.changeCurrentPasswordTextLayout?.error = getString(R.string.change_password_invalid_current_password_msg)
                        validCurrentPassword = false
                    } else {
                        binding?.changeCurrentPasswordTextLayout?.error = ""
                        validCurrentPassword = true
                    }
                } ?: run {
                    validNewPassword = false
                }

                // Each watcher ends by recomputing the button state from the flags its branch just
                // set.
                verifyBtnStatus()
            }
        })

        binding?.changeNewPasswordEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable?) {
                p0?.let { value ->
                    if (!ValidationTextUtils.isValidPassword(value.toString())) {
                        binding?.changeNewPasswordTextLayout?.error = getString(R.string.change_password_invalid_new_password_msg)
                        validNewPassword = false
                    } else {
                        // The new password is valid on its own, so the confirm field decides the
                        // result. With fewer than 8 characters it gets the error, and with 8 or
                        // more but different text both fields show the mismatch. If they match,
                        // the current password is checked again before both are marked valid.
                        if (binding?.changeConfirmPasswordEditText?.text.toString().length <= 7) {
                            showConfirmPasswordErrorMsg()
                        } else if (binding?.changeConfirmPasswordEditText?.text.toString().length >= 8 && !passwordsMatches()) {
                            showMisMatchPasswordsMsg()
                        } else if (!validCurrentPassword()) {
                            setCurrentPasswordErrorMsg()
                        } else {
                            setPasswordsStatusOk()
                        }
                    }
                } ?: run {
                    validNewPassword = false
                }

                verifyBtnStatus()
            }
        })

        binding?.changeConfirmPasswordEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Mirrors the new-password watcher with the roles swapped: the new field's length and
            // the match between the two decide which helper sets the flags and error texts.
            override fun afterTextChanged(p0: Editable?) {
                p0?.let { value ->
                    if (!ValidationTextUtils.isValidPassword(value.toString())) {
                        binding?.changeConfirmPasswordTextLayout?.error = getString(R.string.change_password_invalid_new_password_msg)
                        validConfirmNewPassword = false
                    } else {
                        if (binding?.changeNewPasswordEditText?.text.toString().length <= 7) {
                            // Marks the new field invalid and the confirm field valid. Because the
                            // new flag is false, the button stays disabled.
                            showPasswordErrorMsg()
                        } else if (binding?.changeNewPasswordEditText?.text.toString().length >= 8 && !passwordsMatches()) {
                            showMisMatchPasswordsMsg()
                        } else if (!validCurrentPassword()) {
                            setCurrentPasswordErrorMsg()
                        } else {
                            setPasswordsStatusOk()
                        }
                    }
                } ?: run {
                    validConfirmNewPassword = false
                }

                verifyBtnStatus()
            }
        })
    }

    private fun setUpClickListeners() {
        binding?.changePasswordToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }

        binding?.changePasswordFragmentBtnTextView?.setOnDebouncedClickListener {
            // The debounced listener limits repeated taps, so quick double taps do not send
            // duplicate requests.
            fetchPutSubscriberViewModel()
        }
    }

    private fun verifyBtnStatus() {
        // Example: a valid current password and a new password with a mismatched confirmation
        // leave two flags false, so the button stays disabled.
        binding?.changePasswordFragmentBtnTextView?.isEnabled = validCurrentPassword &&
            validNewPassword && validConfirmNewPassword
    }

    private fun passwordsMatches(): Boolean {
        val newPassword = binding?.changeNewPasswordEditText?.text.toString()
        val confirmPassword = binding?.changeConfirmPasswordEditText?.text.toString()
        // Passing false makes the comparison case-sensitive, so "Abc12345" and "abc12345" count as
        // different.
        return newPassword.equals(confirmPassword, false)
    }

    /**
     * Each helper below sets both new-password flags and both error texts together, so the pair is
     * never left half updated.
     */
    private fun showPasswordErrorMsg() {
        binding?.changeNewPasswordTextLayout?.error = getString(R.string.change_password_invalid_new_password_msg)
        validNewPassword = false
        validConfirmNewPassword = true
        binding?.changeConfirmPasswordTextLayout?.error = ""
    }

    private fun showConfirmPasswordErrorMsg() {
        binding?.changeConfirmPasswordTextLayout?.error = getString(R.string.change_password_invalid_new_password_msg)
        validConfirmNewPassword = false
        binding?.changeNewPasswordTextLayout?.error = ""
        validNewPassword = true
    }

    private fun showMisMatchPasswordsMsg() {
        binding?.changeNewPasswordTextLayout?.error = getString(R.string.change_password_invalid_passwords_dont_match_msg)
        binding?.changeConfirmPasswordTextLayout?.error = getString(R.string.change_password_invalid_passwords_dont_match_msg)
        validNewPassword = false
        validConfirmNewPassword = false
    }

    private fun setPasswordsStatusOk() {
        validNewPassword = true
        validConfirmNewPassword = true
        binding?.changeNewPasswordTextLayout?.error = ""
        binding?.changeConfirmPasswordTextLayout?.error = ""
    }

    private fun validCurrentPassword(): Boolean {
        // Reads the current field's text directly, so callers get its validity at this moment,
        // whatever the stored flag says.
        return ValidationTextUtils.isValidPassword(binding?.changeCurrentPasswordEditText?.text.toString())
    }

    /**
     * Flags only the current password. The new and confirm fields are marked valid and cleared,
     * because their own checks have already passed when this runs.
     */
    private fun setCurrentPasswordErrorMsg() {
        binding?.changeCurrentPasswordTextLayout?.error = getString(R.string.change_password_invalid_current_password_msg)
        validCurrentPassword = false
        binding?.changeNewPasswordTextLayout?.error = ""
        binding?.changeConfirmPasswordTextLayout?.error = ""
        validNewPassword = true
        validConfirmNewPassword = true
    }

    private fun fetchPutSubscriberViewModel() {
        // Name, CPF and email come from preferences and are sent unchanged; only the password
        // fields come from this form.
        val email = preferencesHelper.userEmail
        val currentPassword = getEncryptedPassword(binding?.changeCurrentPasswordEditText?.text.toString())
        val newPassword = getEncryptedPassword(binding?.changeNewPasswordEditText?.text.toString())
        val cpf = preferencesHelper.userCpf
        val name = preferencesHelper.userName

        // The view model reports progress and results only through stateLiveData, which
        // putSubscriberStateObserver handles.
        putSubscriberViewModel.putSubscriber(
            RegisterSubscriberRequestDomainModel(
                name = name,
                cpf = cpf,
                email = email,
                password = currentPassword,
                newPassword = newPassword
            )
        )
    }

    private fun handlePostSubscriberSuccess() {
        // On success the steps run in order: analytics event, success popup, then navigation back
        // via the activity's back press.
        sendUpdateEvent()

        showCustomMsg(
            title = getString(R.string.change_password_success_title),
            msg = getString(R.string.change_password_success_msg),
            popupWindowStatus = PopupWindowStatus.SUCCESS
        )

        requireActivity().onBackPressed()
    }

    private fun sendUpdateEvent() {
        // The event is logged with no parameter bundle.
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("register_update", null)
    }

    private fun getEncryptedPassword(password: String): String {
        // Every call overwrites the shared field, and savePasswordWithSecurity stores the value
        // written by the last call.
        updatedPasswordString = encryptPassword(password, formattedMsisdn)
        return updatedPasswordString
    }

    private fun savePasswordWithSecurity() {
        // The record is keyed by the msisdn. It also stores the fingerprint-allowed status read
        // for that same key, so the current setting is written back with the new password.
        securityStorage.saveSecret(
            SecurityStorage.SecretData(
                formattedMsisdn,
                updatedPasswordString,
                securityStorage.verifyFingerPrintAllowedStatus(
                    formattedMsisdn
                )
            )
        )
    }

    private fun encryptPassword(password: String, msisdn: String): String {
        // The service takes the msisdn first and the password second, the reverse of this method's
        // parameter order.
        return encryptionServices.saveAndReturnEncryptedPassword(msisdn, password)
    }
}
