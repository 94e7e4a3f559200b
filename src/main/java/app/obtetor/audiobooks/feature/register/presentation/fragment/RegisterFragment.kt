/*
 * Implements the account registration screen, which collects a name, a password and an optional
 * profile photo and then submits them through PostRegisterViewModel. The caller passes pre-filled
 * user info in the arguments, and this info decides which fields are shown and whether the screen
 * runs in Google mode, which needs no password. Text watchers keep three validity flags, and
 * checkBtnEnableStatus combines them to enable the submit button. A successful registration stores
 * the encrypted password, reads the plan name and requests a Firebase token through
 * SendFirebaseTokenViewModel. Whatever the token outcome, the flow ends in proceedToNextStep,
 * which logs analytics and navigates. Photos come from the camera or the gallery, are cropped with
 * UCrop, and end up in preferencesHelper.userProfileImageUri.
 */
package app.obtetor.audiobooks.feature.register.presentation.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer

import app.obtetor.audiobooks.feature.register.R
import app.obtetor.audiobooks.feature.register.databinding.FragmentRegisterBinding
import app.obtetor.audiobooks.feature.register.presentation.viewmodel.PostRegisterViewModel
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.firebase.FirebaseTokenUtils
import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.presentation.SendFirebaseTokenViewModel
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.EncryptionServices
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.DialogUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ValidationTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions

import com.yalantis.ucrop.UCrop

import java.io.File
import java.util.Locale

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Every view access goes through the nullable binding, so callbacks that arrive after
 * onDestroyView do nothing to the UI instead of crashing.
 */
class RegisterFragment : BaseContainerFragment() {

    companion object {
        /**
         * Tag attached to exceptions that are sent to CrashlyticsUtils from this screen.
         */
        private const val TAG = "RegisterImageNameCpfFragment"
        /**
         * Argument key under which callers put the UserInfoPreRegisterLogin parcelable that
         * onViewCreated reads.
         */
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        private const val PROVIDER_SUFFIX = ".provider"
        /**
         * Matched as a lowercase substring of the returned plan names to decide whether the user
         * is on the free plan.
         */
        private const val FREE_PLAN_NAME = "free"
        /**
         * Sent as the voucher whenever the user info has shouldShowOffer set to true, in place of
         * any stored voucher number.
         */
        private const val OFFER_VOUCHER = "VIVO_VALORIZA"
        private const val IMAGE_GALLERY_TYPE = "image/*"
    }

    private val navManager by inject<NavManager>()

    internal val preferencesHelper by inject<PreferencesHelper>()

    private val firebaseAnalyticsHelper by inject<FirebaseAnalyticsHelper>()

    private val securityStorage by inject<SecurityStorage>()

    private val encryptionServices by inject<EncryptionServices>()

    private val postRegisterViewModel by viewModel<PostRegisterViewModel>()

    private val sendFirebaseTokenViewModel by viewModel<SendFirebaseTokenViewModel>()

    /**
     * Set in postRegister only outside Google mode, and read later by savePasswordWithSecurity
     * once registration succeeds.
     */
    private var encryptedPassword: String? = null

    /**
     * Kept up to date by the text watchers. The submit button needs all three to be true unless
     * Google mode is on.
     */
    private var isNameValid = false
    private var isPasswordValid = false
    private var isConfirmationPasswordValid = false

    /**
     * Pre-registration data from the arguments. postRegister sends nothing while it, or its
     * msisdn, is null.
     */
    private var extraUserInfo: UserInfoPreRegisterLogin? = null
    /**
     * Copied from preferences in onViewCreated and used as the voucher when no offer applies.
     */
    private var voucherNumber: String? = null
    /**
     * Destination file of the current crop, saved before UCrop starts so onActivityResult knows
     * where the cropped image is.
     */
    private var croppedImageAbsolutePath: String? = null
    /**
     * Kept in a field because the TakePicture result callback gets only a boolean and needs this
     * URI to start the crop.
     */
    private var takePictureImageUri: Uri? = null

    /**
     * Turned on by verifyExtras when the user info carries a googleUserId. It keeps the button
     * enabled and skips password encryption and storage.
     */
    private var setRegisterWithGoogleMode = false

    /**
     * Decided from the plan names in a successful response, and used by callRegisterSuccessAct to
     * pick the next screen.
     */
    private var isUserFree = false

    /**
     * Gives the base class the container layout for popup windows, or null once the view has been
     * destroyed.
     */
    override fun getContainerViewForPopupWindow(): View? = binding?.fragmentRegisterContainerLayout

    /**
     * Exists only between onCreateView and onDestroyView.
     */
    internal var binding: FragmentRegisterBinding? = null

    /**
     * The double-bang on return cannot fail because binding was assigned on the line just before
     * it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentRegisterBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass call, so the fragment does not keep the view hierarchy
        // alive after the view is gone.
        binding = null
        super.onDestroyView()
    }

    /**
     * The order of the calls matters. verifyExtras must run before setUpInitialState because the
     * initial button state reads setRegisterWithGoogleMode, and the watchers must be registered
     * before the name is filled in below.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let {
            extraUserInfo = it.getParcelable(EXTRA_USER_INFO)
        }
        // A null stored voucher leaves voucherNumber as it was, not reset.
        preferencesHelper.voucherNumber?.let {
            voucherNumber = it
        }
        verifyExtras()
        setUpInitialState()
        setFilters()
        setTextWatchers()
        setOnClickListeners()
        setViewModelObservers()

        // Because the name watcher already exists, this setText validates the pre-filled name at
        // once and updates isNameValid and the button.
        extraUserInfo?.name?.let {
            binding?.fragmentRegisterNameEditText?.setText(it)
        }
    }

    /**
     * Handles only the UCrop result started in callCropAct. When data is null, every case goes
     * straight to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        data?.let {
            when {
                // A successful crop saves its file path in preferences, which is where
                // postRegister reads the profile image from, and shows it in the image view.
                resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP -> {
                    preferencesHelper.userProfileImageUri = croppedImageAbsolutePath
                    binding?.fragmentRegisterProfileImageView?.setImageURI(
                        croppedImageAbsolutePath?.let {
                            Uri.parse(it)
                        })
                }
                // A UCrop failure is only logged and the current image stays. This branch is
                // reached only when data is not null.
                resultCode == UCrop.RESULT_ERROR -> {
                    val error = UCrop.getError(it)
                    CrashlyticsUtils.logException(TAG, error?.message, error)
                }
                else -> super.onActivityResult(requestCode, resultCode, data)
            }
        } ?: super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Changes the form to match the extras. A known name hides the name field, and a googleUserId
     * hides both password fields and switches on Google mode.
     */
    private fun verifyExtras() {
        extraUserInfo?.run {
            name?.run {
                binding?.fragmentRegisterNameTextLayout?.let { ViewExtensions.gone(it) }
            }

            googleUserId?.run {
                binding?.fragmentRegisterHeaderTextView?.text =
                    HtmlUtils.fromHtml(getString(R.string.register_header_google_id))

                binding?.fragmentRegisterPasswordTextLayout?.let { ViewExtensions.gone(it) }
                binding?.fragmentRegisterConfirmPasswordTextLayout?.let { ViewExtensions.gone(it) }

                // From here on, checkBtnEnableStatus keeps the button enabled whatever the field
                // flags are.
                setRegisterWithGoogleMode = true
            }
        }
    }

    /**
     * Sets the typeface of the three input layouts and the first state of the button.
     */
    private fun setUpInitialState() {
        binding?.fragmentRegisterNameTextLayout?.typeface = ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)
        binding?.fragmentRegisterPasswordTextLayout?.typeface = ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)
        binding?.fragmentRegisterConfirmPasswordTextLayout?.typeface = ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)

        // The button starts enabled only in Google mode. Otherwise it waits until the watchers
        // mark all three fields valid.
        binding?.fragmentRegisterBtnTextView?.isEnabled = setRegisterWithGoogleMode

        // Clears any profile image left in preferences by an earlier visit, so a stale photo is
        // not sent with this registration.
        preferencesHelper.userProfileImageUri = null
    }

    /**
     * Both password fields are called with a single space as the blocked character set, and both
     * are limited to 12 characters.
     */
    private fun setFilters() {
        binding?.fragmentRegisterPasswordEditText?.let {
            FormatTextUtils.setBlockCharacterSet(" ", it)
        }
        binding?.fragmentRegisterConfirmPasswordEditText?.let {
            FormatTextUtils.setBlockCharacterSet(" ", it)
        }
        binding?.fragmentRegisterPasswordEditText?.let {
            val filters = it.filters
            // The limit is appended to the password field's current filters. Assigning the same
            // array to the confirmation field replaces that field's own filters with the password
            // field's set plus the limit.
            val newFilters = filters + InputFilter.LengthFilter(12)
            it.filters = newFilters
            binding?.fragmentRegisterConfirmPasswordEditText?.filters = newFilters
        }
    }

    /**
     * Each watcher recomputes its flags in afterTextChanged and then calls checkBtnEnableStatus,
     * so the button follows every edit.
     */
    private fun setTextWatchers() {
        binding?.fragmentRegisterNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    // A name is valid only when it passes the full-name check and is not also a
                    // valid email address.
                    isNameValid = ValidationTextUtils.isValidFullName(it.toString()) &&
                            !ValidationTextUtils.isValidEmail(it.toString())
                    if (isNameValid) {
                        binding?.fragmentRegisterNameTextLayout?.error = null
                        binding?.fragmentRegisterNameTextLayout?.isErrorEnabled = false
                    } else {
                        // The error is set only while errors are disabled, which avoids
                        // reassigning the same message on every keystroke of an invalid name.
                        if (binding?.fragmentRegisterNameTextLayout?.isErrorEnabled == false) {
                            binding?.fragmentRegisterNameTextLayout?.isErrorEnabled = true
                            binding?.fragmentRegisterNameTextLayout?.error = null
                            binding?.fragmentRegisterNameTextLayout?.error =
                                getString(R.string.register_name_invalid_msg)
                        }
                    }
                    checkBtnEnableStatus()
                }
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            })

            // Once the password passes isValidPassword, the state of the confirmation field
            // decides the messages. With 7 characters or fewer there it flags the confirmation,
            // with 8 or more and a different value it flags a mismatch, and otherwise it marks
            // both as fine.
            binding?.fragmentRegisterPasswordEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    if (!ValidationTextUtils.isValidPassword(it.toString())) {
                        binding?.fragmentRegisterPasswordTextLayout?.error =
                            getString(R.string.register_new_password_invalid_msg)
                        isPasswordValid = false
                    } else {
                        // For example, a valid password with a 3-character confirmation leads to
                        // showConfirmPasswordErrorMsg. That marks the password valid and the
                        // confirmation invalid, so the button stays disabled.
                        if (binding?.fragmentRegisterConfirmPasswordEditText?.text.toString().length <= 7) {
                            showConfirmPasswordErrorMsg()
                        } else if (binding?.fragmentRegisterConfirmPasswordEditText?.text.toString().length >= 8 && !passwordsMatches()) {
                            showMisMatchPasswordsMsg()
                        } else {
                            setPasswordsStatusOk()
                        }
                    }
                } ?: kotlin.run {
                    // Null text counts as an invalid password, and the button is still rechecked
                    // afterwards.
                    isPasswordValid = false
                }
                checkBtnEnableStatus()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

        })

        // The mirror of the password watcher. When the confirmation is valid, the length and match
        // checks are made against the password field instead.
        binding?.fragmentRegisterConfirmPasswordEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(p0: Editable?) {
                p0?.let {
                    if (!ValidationTextUtils.isValidPassword(it.toString())) {
                        binding?.fragmentRegisterConfirmPasswordTextLayout?.error =
                            getString(R.string.register_new_password_invalid_msg)
                        isConfirmationPasswordValid = false
                    } else {
                        // For example, a valid confirmation while the password holds 5 characters
                        // leads to showPasswordErrorMsg. That marks the password invalid and the
                        // confirmation valid.
                        if (binding?.fragmentRegisterPasswordEditText?.text.toString().length <= 7) {
                            showPasswordErrorMsg()
                        } else if (binding?.fragmentRegisterPasswordEditText?.text.toString().length >= 8 && !passwordsMatches()) {
                            showMisMatchPasswordsMsg()
                        } else {
                            setPasswordsStatusOk()
                        }
                    }
                } ?: kotlin.run {
                    isConfirmationPasswordValid = false
                }
                checkBtnEnableStatus()
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }
        })
    }

    /**
     * Combines the three flags with OR on Google mode. For example, a valid name with a mismatched
     * password disables the button, unless Google mode is on.
     */
    private fun checkBtnEnableStatus() {
        binding?.fragmentRegisterBtnTextView?.isEnabled =
            (isNameValid && isPasswordValid && isConfirmationPasswordValid) || setRegisterWithGoogleMode
    }

    /**
     * Compares the two fields as strings. A null Editable in either field turns into the text
     * "null" before the comparison.
     */
    private fun passwordsMatches(): Boolean =
        binding?.fragmentRegisterPasswordEditText?.text
            .toString().equals(binding?.fragmentRegisterConfirmPasswordEditText?.text.toString())

    /**
     * Flags only the password field and clears the confirmation error. The confirmation is marked
     * valid because its own watcher has already passed it.
     */
    private fun showPasswordErrorMsg() {
        binding?.fragmentRegisterPasswordTextLayout?.error =
            getString(R.string.register_new_password_invalid_msg)
        isPasswordValid = false

        isConfirmationPasswordValid = true
        binding?.fragmentRegisterConfirmPasswordTextLayout?.error = ""
    }

    /**
     * Mirror of showPasswordErrorMsg. It flags the confirmation and marks the already validated
     * password as valid.
     */
    private fun showConfirmPasswordErrorMsg() {
        binding?.fragmentRegisterConfirmPasswordTextLayout?.error =
            getString(R.string.register_new_password_invalid_msg)
        isConfirmationPasswordValid = false

        binding?.fragmentRegisterPasswordTextLayout?.error = ""
        isPasswordValid = true
    }

    /**
     * A mismatch marks both fields invalid and shows the same message on both, whichever field was
     * being edited.
     */
    private fun showMisMatchPasswordsMsg() {
        binding?.fragmentRegisterPasswordTextLayout?.error =
            getString(R.string.register_passwords_dont_match_invalid_msg)
        binding?.fragmentRegisterConfirmPasswordTextLayout?.error =
            getString(R.string.register_passwords_dont_match_invalid_msg)

        isPasswordValid = false
        isConfirmationPasswordValid = false
    }

    /**
     * Both fields are valid and match, so both flags are set and both errors are cleared with an
     * empty string.
     */
    private fun setPasswordsStatusOk() {
        isPasswordValid = true
        isConfirmationPasswordValid = true

        binding?.fragmentRegisterPasswordTextLayout?.error = ""
        binding?.fragmentRegisterConfirmPasswordTextLayout?.error = ""
    }

    /**
     * The profile image opens a chooser dialog. The dialog also gets whether a stored image
     * exists, and its delete action removes that image and restores the default drawable.
     */
    private fun setOnClickListeners() {
        binding?.fragmentRegisterProfileImageView?.setOnDebouncedClickListener {
            requireContext().let {
                DialogUtils.showImageChooseDialog(
                    it,
                    preferencesHelper.userProfileImageUri != null,
                    object : DialogUtils.ImageChooseResultListener {
                        override fun onCameraClick() {
                            // The camera is not opened directly. Permission is requested first,
                            // and cameraPermissionResult takes over from there.
                            cameraPermissionResult.launch(Manifest.permission.CAMERA)
                        }

                        override fun onGalleryClick() {
                            handleGalleryClick()
                        }

                        override fun onDeleteClick() {
                            preferencesHelper.userProfileImageUri = null
                            binding?.fragmentRegisterProfileImageView?.setImageDrawable(
                                ResourcesCompat.getDrawable(resources, BaseR.drawable.ic_default_profile, null)
                            )
                        }
                    })
            }
        }
        // The back arrow does the same as pressing the system Back button.
        binding?.fragmentRegisterBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }
        // The debounced listener lowers the chance that a double tap submits the registration
        // twice.
        binding?.fragmentRegisterBtnTextView?.setOnDebouncedClickListener {
            postRegister()
        }
    }

    /**
     * Launchers are registered when the property is initialized, because AndroidX requires
     * registerForActivityResult to be called before the fragment is started.
     */
    private val galleryPickItemResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only a successful pick that returns a content URI starts a crop. A cancelled pick is
            // ignored.
            if (it.resultCode == RESULT_OK) {
                it.data?.data?.let { uri ->
                    callCropAct(uri)
                }
            }
        }

    /**
     * A granted permission runs takePictureAction. A denial shows the same short toast in both
     * branches of the rationale check.
     */
    internal val cameraPermissionResult =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            binding?.root.run {
                if (it) {
                    takePictureAction.run()
                } else {
                    if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                        Toast.makeText(
                            requireContext(),
                            getString(BaseR.string.message_camera_permission_denied),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        Toast.makeText(
                            requireContext(),
                            getString(BaseR.string.message_camera_permission_denied),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

    /**
     * Creates an empty image file through ImageHandlerUtils and exposes it through the
     * FileProvider URI, so the camera app can write the photo into it.
     */
    private val takePictureAction = Runnable {
        val photoFile: File = ImageHandlerUtils.createImageFile(requireContext())
        // Saved to a field so that takePictureResult can pass the same URI to callCropAct.
        takePictureImageUri = photoFile.getUriForFile()
        takePictureResult.launch(takePictureImageUri)
    }

    /**
     * The boolean tells whether the camera saved a photo. A false result leaves the current image
     * unchanged.
     */
    private val takePictureResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) {
            when (it) {
                true -> {
                    callCropAct(takePictureImageUri)
                }
                false -> {}
            }
        }

    /**
     * Both view models report through a single state LiveData each, and the two observers below
     * turn those states into the screen's actions.
     */
    private fun setViewModelObservers() {
        observe(postRegisterViewModel.stateLiveData, postRegisterStateObserver)
        observe(sendFirebaseTokenViewModel.stateLiveData, firebaseTokenStateObserver)
    }

    /**
     * Runs only when the user info and its msisdn exist. The msisdn is converted to Long to serve
     * as the encryption key, and the request takes its name from the extras, falling back to the
     * typed name.
     */
    private fun postRegister() {
        extraUserInfo?.run {
            msisdn?.run {
                val subscriberRegisterMsisdn = toLong()

                // Outside Google mode, the typed password is encrypted here. In Google mode
                // encryptedPassword stays null, so no password is sent.
                if (!setRegisterWithGoogleMode) {
                    encryptedPassword =
                        encryptPassword(subscriberRegisterMsisdn, binding?.fragmentRegisterPasswordEditText?.text.toString())
                }

                var voucherToSubmit: String? = null

                // Voucher priority is the offer constant first, then the stored voucher number,
                // then null.
                if (shouldShowOffer == true) {
                    voucherToSubmit = OFFER_VOUCHER
                } else {
                    if (voucherNumber != null) {
                        voucherToSubmit = voucherNumber
                    }
                }

                // The profile image comes from preferences, which the crop result and the delete
                // action keep up to date.
                postRegisterViewModel.postRegister(
                    RegisterSubscriberRequestDomainModel(
                        msisdn = msisdn.toString(),
                        name = name ?: binding?.fragmentRegisterNameEditText?.text.toString(),
                        cpf = cpfCnpj,
                        email = email,
                        password = encryptedPassword,
                        profileLocalImageUri = preferencesHelper.userProfileImageUri,
                        voucher = voucherToSubmit,
                        googleUserId = googleUserId,
                        externalCode = externalCode
                    )
                )
            }
        }
    }

    /**
     * Stores the encrypted password, keyed by the msisdn, in SecurityStorage. It does nothing if
     * either value is missing.
     */
    private fun savePasswordWithSecurity() {
        extraUserInfo?.msisdn?.let {
            encryptedPassword?.let { rawPassword ->
                securityStorage.saveSecret(
                    SecurityStorage.SecretData(
                        msisdn = it.toString(),
                        encryptedPassword = rawPassword
                    )
                )
            }
        }
    }

    /**
     * Each state first hides the current dialog, so the loading dialog disappears when any later
     * state arrives. Network and timeout errors log fail id 3, and generic errors log fail id 2.
     */
    private val postRegisterStateObserver =
        Observer<PostRegisterViewModel.ViewState> {
            hideCustomDialog()

            when {
                it.isLoadingState -> {
                    showProgressDialog()
                }
                it.isNetworkErrorState -> {
                    sendRegisterFailNetworkErrorEvent()
                    showNetworkErrorMsg()
                }
                it.isTimeoutErrorState -> {
                    sendRegisterFailNetworkErrorEvent()
                    showTimeoutErrorMsg()
                }
                it.isAlreadyExists -> {
                    // The account already exists, so a warning popup is shown whose clickable text
                    // opens the login screen.
                    showLoginPopup()
                }
                it.isErrorState -> {
                    sendErrorEvent()
                    showGenericErrorMsg()
                    CrashlyticsUtils.logException(TAG, throwable = it.throwable)
                }
                // On success it saves the password (outside Google mode) and works out the plan.
                // For example, a plan name of "Free Premium" lowercases to "free premium", which
                // contains "free", so isUserFree becomes true.
                it.isSuccessState -> {
                    if (!setRegisterWithGoogleMode) {
                        savePasswordWithSecurity()
                    }
                    it.response?.run {
                        planNames?.let { planName ->
                            isUserFree =
                                planName.lowercase(Locale("pt", "BR")).contains(FREE_PLAN_NAME)
                        }
                    }
                    // Success does not navigate straight away. The flow continues through the
                    // Firebase token step first.
                    handlePostRegisterSuccess()
                }
            }
        }

    /**
     * Both the error and the success of the token upload call proceedToNextStep, so a failed
     * upload never blocks registration.
     */
    private val firebaseTokenStateObserver =
        Observer<SendFirebaseTokenViewModel.ViewState> {
            hideCustomDialog()

            when {
                it.isLoadingState -> {
                    showProgressDialog()
                }
                it.isErrorState -> {
                    proceedToNextStep()
                }
                it.isSuccessState -> {
                    proceedToNextStep()
                }
            }
        }

    private fun handlePostRegisterSuccess() {
        sendFirebaseToken()
    }

    /**
     * Logs register_fail with id 2. It is used only for the generic error state.
     */
    private fun sendErrorEvent() {
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("register_fail", Bundle().apply {
            putInt("register_fail_id", 2)
        })
    }

    /**
     * Logs register_fail with id 3, for both network and timeout errors.
     */
    private fun sendRegisterFailNetworkErrorEvent() {
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("register_fail", Bundle().apply {
            putInt("register_fail_id", 3)
        })
    }

    /**
     * Logs register_ok and, when preferences hold plan names, sets them as the user_plan user
     * property.
     */
    private fun sendSuccessEvent() {
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("register_ok", null)
        preferencesHelper.planNames?.let {
            firebaseAnalyticsHelper.firebaseAnalytics.setUserProperty("user_plan", it)
        }
    }

    /**
     * Picks the destination in order: the partner offer when shouldShowOffer is true, then genre
     * selection for free users, and otherwise the register success screen.
     */
    private fun callRegisterSuccessAct() {
        when {
            extraUserInfo?.shouldShowOffer == true -> {
                navManager.navigate(RegisterFragmentDirections.navigateFromRegisterToRegisterPartners())
            }
            isUserFree -> {
                navManager.navigate(RegisterFragmentDirections.navigateFromRegisterToGenresSelection())
            }
            else -> {
                navManager.navigate(RegisterFragmentDirections.navigateFromRegisterToRegisterSuccess())
            }
        }
    }

    /**
     * The msisdn, as a string, is passed together with the plain password to EncryptionServices,
     * and the encrypted result is returned.
     */
    private fun encryptPassword(msisdn: Long, password: String): String {
        return encryptionServices.saveAndReturnEncryptedPassword(msisdn.toString(), password)
    }

    private fun showLoginPopup() {
        showCustomMsgWithActionButton(
            title = getString(R.string.register_email_already_subscriber_title),
            msg = getString(R.string.register_email_already_subscriber_full_text),
            popupWindowStatus = PopupWindowStatus.WARNING,
            clickableText = getString(R.string.register_email_already_subscriber_clickable_text)
        ) {
            callLogin()
        }
    }

    private fun callLogin() {
        navManager.navigate(RegisterFragmentDirections.navigateFromRegisterToLogin())
    }

    /**
     * The token is uploaded only when both the token and the msisdn are present. When the listener
     * gets a null token, the screen goes straight to proceedToNextStep.
     */
    private fun sendFirebaseToken() {
        FirebaseTokenUtils.retrieveFirebaseToken(object : FirebaseTokenUtils.OnFirebaseCompleteListener {
            override fun onComplete(firebaseToken: String?) {
                firebaseToken?.let { token ->
                    extraUserInfo?.msisdn?.let {
                        sendFirebaseTokenViewModel.sendFirebaseToken(FirebaseToken(it.toLong(), token))
                    }
                } ?: kotlin.run {
                    proceedToNextStep()
                }
            }
        })
    }

    /**
     * The end of a successful registration: it logs analytics and then navigates.
     */
    private fun proceedToNextStep() {
        sendSuccessEvent()
        callRegisterSuccessAct()
    }

    /**
     * The authority must match a FileProvider declared in the app manifest, otherwise
     * FileProvider.getUriForFile throws.
     */
    private fun File.getUriForFile(): Uri {
        return FileProvider.getUriForFile(
            requireContext(),
            "app.obtetor.audiobooks" + PROVIDER_SUFFIX,
            this
        )
    }

    /**
     * Opens a picker over external media images, limited to the image MIME type. The result goes
     * to galleryPickItemResult.
     */
    internal fun handleGalleryClick() {
        val photoPickerIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        photoPickerIntent.type = IMAGE_GALLERY_TYPE
        galleryPickItemResult.launch(photoPickerIntent)
    }

    /**
     * A null URI does nothing. Otherwise a new file is created and prepared as the crop
     * destination before UCrop starts.
     */
    private fun callCropAct(originalImageUri: Uri?) {
        originalImageUri?.run {

            val file: File = ImageHandlerUtils.createImageFile(requireContext())
            val copyUri: Uri = file.getUriForFile()

            // A null result from ImageHandlerUtils stops the crop, and croppedImageAbsolutePath
            // keeps its previous value.
            val copyFile: File? = ImageHandlerUtils.createCopyAndReturnUpdatedFile(requireContext(), copyUri)

            copyFile?.let { croppedImage ->
                croppedImageAbsolutePath = croppedImage.absolutePath
                // The active widgets and the toolbar of the crop screen both use the app's accent
                // color.
                val options = UCrop.Options().apply {
                    setActiveWidgetColor(
                        ResourcesCompat.getColor(resources, BaseR.color.colorAccent, null)
                    )
                    setToolbarColor(ResourcesCompat.getColor(resources, BaseR.color.colorAccent, null))
                }
                // UCrop started with this fragment sends its result to onActivityResult with
                // UCrop.REQUEST_CROP. The output is forced to a square (1:1) crop. (ucrop 2.2.0's
                // start(Context, Fragment) takes a support-library Fragment, so its intent is started here.)
                startActivityForResult(UCrop.of(originalImageUri, Uri.fromFile(croppedImage))
                    .withAspectRatio(1f, 1f)
                    .withOptions(options)
                    .getIntent(requireContext()), UCrop.REQUEST_CROP)
            }
        }
    }
}
