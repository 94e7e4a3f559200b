/*
 * Shows and edits the signed-in subscriber's profile. It renders the name, phone, CPF or CNPJ,
 * email and photo from the values cached in PreferencesHelper, and when the EXTRA_NEED_REFRESH
 * argument is true it first asks GetSubscriberViewModel to reload them. A new photo comes from the
 * camera (after a permission request) or from the gallery, goes through a square UCrop crop into a
 * local file, and its path is stored in preferences and sent with the cached profile fields
 * through PutSubscriberViewModel. Deactivation runs as a chain: confirm dialog, token clear,
 * player stop, server deactivation, then local data clear and navigation away. Each view model
 * reports through a LiveData ViewState handled by one Observer field, and all view access goes
 * through the nullable binding, so callbacks arriving after onDestroyView touch nothing.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.account.R as AccountR
import app.obtetor.audiobooks.feature.account.databinding.FragmentProfileBinding
import app.obtetor.audiobooks.feature.account.presentation.dialog.DeactivateAccountDialogFragment
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.DeactivateAccountViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.DeletePhotoViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.GetSubscriberViewModel
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.PutSubscriberViewModel
import app.obtetor.audiobooks.library.base.R
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllDataViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.firebase.domain.model.FirebaseToken
import app.obtetor.audiobooks.library.base.firebase.presentation.SendFirebaseTokenViewModel
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.DialogUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.invisible
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.setVisible
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.yalantis.ucrop.UCrop
import java.io.File
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Implements the deactivate dialog's click listener, and callDeactivateAccount sets this fragment
 * as that dialog's target, so confirmation comes back through
 * onConfirmDeactivateSubscriberBtnClick.
 */
class ProfileFragment : BaseContainerFragment(),
    DeactivateAccountDialogFragment.DeactivateSubscriberDialogFragmentClickListener {

    private val navManager: NavManager by inject()
    /**
     * The cached profile that almost every method reads: setDataFromPreferences fills the fields
     * from it, setProfileImage picks the photo source from it, sendProfileImageToApi builds the
     * upload request from it, and the photo and session handlers write to it or clear it.
     */
    internal val preferencesHelper: PreferencesHelper by inject()

    /**
     * Assigned in onCreateView and set back to null in onDestroyView. Every use goes through ?.,
     * so an observer, Glide listener or result callback that fires while no view exists does
     * nothing instead of touching a dead view.
     */
    internal var binding: FragmentProfileBinding? = null
    private val getSubscriberViewModel by viewModel<GetSubscriberViewModel>()
    private val putSubscriberViewModel by viewModel<PutSubscriberViewModel>()
    private val firebaseTokenViewModel by viewModel<SendFirebaseTokenViewModel>()
    private val deactivateAccountViewModel by viewModel<DeactivateAccountViewModel>()
    private val clearAllDataViewModel by viewModel<ClearAllDataViewModel>()
    internal val deletePhotoViewModel by viewModel<DeletePhotoViewModel>()

    /**
     * Obtained with sharedViewModel, so it is scoped to the host activity rather than to this
     * fragment. stopPlayer therefore acts on the player state the activity shares with other
     * screens.
     */
    private val activityPlayerStateViewModel by sharedViewModel<ActivityPlayerStateViewModel>()

    /**
     * Holds at most one tooltip. Each tooltip click dismisses the previous one and replaces this
     * reference, and onPause dismisses whatever is still showing.
     */
    internal var popupWindow: PopupWindow? = null
    /**
     * Written in callCropAct just before the crop activity starts, and read back in
     * onActivityResult when the crop succeeds. It becomes the userProfileImageUri that is
     * uploaded.
     */
    private var croppedImageAbsolutePath: String? = null
    /**
     * TakePicture only reports a Boolean, so the URI the camera wrote to is kept here by
     * takePictureAction and handed to the crop step when the result arrives.
     */
    private var takePictureImageUri: Uri? = null
    /**
     * Read from arguments by verifyExtras. It decides whether onViewCreated loads the subscriber
     * from the server (true) or only renders the cached preferences (false, also the default).
     */
    private var extraNeedRefresh: Boolean = false

    /**
     * Built again in onCreateView from each new view's EditText, so a recreated view is masked
     * in its own fields.
     */
    private lateinit var headerPhoneTextWatcher: TextWatcher
    /**
     * The CPF and CNPJ watchers below are both built on the same CPF field. setCpfCnpjTextWatcher
     * attaches only one of them, chosen by the stored value's length.
     */
    private lateinit var phoneTextWatcher: TextWatcher
    private lateinit var cpfTextWatcher: TextWatcher
    private lateinit var cnpjTextWatcher: TextWatcher

    /**
     * Every error state except expired session still ends in setDataFromPreferences, so the screen
     * is filled from the cache even when the reload fails. Success also renders from preferences
     * rather than from the state object, so the fields show whatever the preferences hold after
     * the load.
     */
    private val getSubscriberStateObserver = Observer<GetSubscriberViewModel.ViewState> { state ->
        hideCustomDialog()

        when {
            state.isLoadingState -> showProgressDialog()
            state.isNetworkErrorState -> {
                showNetworkErrorMsg()
                setDataFromPreferences()
            }
            state.isTimeoutErrorState -> {
                showTimeoutErrorMsg()
                setDataFromPreferences()
            }
            // No cached fallback here. showExpiredSession wipes the preferences and leaves the
            // screen.
            state.isExpiredSessionState -> showExpiredSession()
            state.isErrorState -> {
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                showGenericErrorMsg()
                setDataFromPreferences()
            }
            state.isSuccessState -> setDataFromPreferences()
        }

    }

    /**
     * Deactivation is chained: the token clear ends, the player is stopped, then the account is
     * deactivated. A failed token clear does not keep the account active.
     */
    private val firebaseTokenStateObserver = Observer<SendFirebaseTokenViewModel.ViewState> { state ->
        hideCustomDialog()

        when {
            state.isLoadingState -> showProgressDialog()
            state.isErrorState || state.isSuccessState -> deactivateAccount()
        }
    }

    /**
     * Reached from two places: after the token request ends, or directly from clearFirebaseToken
     * when no number is stored. The player is stopped before the server is asked to deactivate.
     */
    private fun deactivateAccount() {
        clearLocalFiles()
        deactivateAccountViewModel.deactivateAccount()
    }

    /**
     * Only success leads to doLogout. Every failure shows a message and leaves the user on this
     * screen, with the player already stopped by deactivateAccount.
     */
    private val deactivateAccountStateObserver = Observer<DeactivateAccountViewModel.ViewState> { state ->
        hideCustomDialog()

        when {
            state.isLoadingState -> showProgressDialog()
            state.isNetworkErrorState -> showNetworkErrorMsg()
            state.isTimeoutErrorState -> showTimeoutErrorMsg()
            state.isErrorState -> {
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                showGenericErrorMsg()
            }
            state.isSuccessState -> doLogout()
        }
    }

    /**
     * Both the network error and the success state redraw the photo through setProfileImage, which
     * reads profilePhotoUrl from preferences rather than anything from this state.
     */
    private val putSubscriberViewModelStateObserver = Observer<PutSubscriberViewModel.ViewState> { state ->
        hideCustomDialog()

        when {
            state.isLoadingState -> showProgressDialog()
            state.isNetworkErrorState -> setProfileImage()
            state.isTimeoutErrorState -> showTimeoutErrorMsg()
            state.isErrorState -> {
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                showGenericErrorMsg()
            }
            state.isSuccessState -> setProfileImage()
        }
    }

    /**
     * Does not use the progress dialog; the small progress bar over the image shows loading
     * instead. On success both the remote URL and the local URI are cleared, so setProfileImage
     * shows the default image and the chooser stops offering delete, since showDeleteBtn depends
     * on profilePhotoUrl.
     */
    private val deletePhotoStateObserver = Observer<DeletePhotoViewModel.ViewState> { state ->
        when {
            state.loading -> binding?.profileFragmentImageProgressBar?.setVisible()
            state.isSuccess -> {
                binding?.profileFragmentImageProgressBar?.invisible()

                preferencesHelper.profilePhotoUrl = null
                preferencesHelper.userProfileImageUri = null

                binding?.profileFragmentImageView?.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_default_profile, null)
                )
            }
        }
    }

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started. Only RESULT_OK with a non-null returned URI goes on to
     * cropping; a cancelled pick does nothing.
     */
    private val galleryPickItemResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                activityResult.data?.data?.let { imageUri ->
                    callCropAct(imageUri)
                }
            }
        }

    /**
     * Launched from the chooser's camera option. A grant runs takePictureAction. Any denial,
     * whether or not a rationale should be shown, shows the same short toast.
     */
    internal val cameraPermissionResult =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { isGranted ->
            binding?.root

            if (isGranted) {
                takePictureAction.run()
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.message_camera_permission_denied),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                Toast.makeText(
                    requireContext(),
                    getString(R.string.message_camera_permission_denied),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

    /**
     * Creates a file through ImageHandlerUtils and wraps it as a FileProvider content URI so the
     * camera app can write into it. The URI is stored before launching because the result callback
     * does not return it.
     */
    private val takePictureAction = Runnable {
        val imageFile: File = ImageHandlerUtils.createImageFile(requireContext())
        takePictureImageUri = getUriForFile(imageFile)
        takePictureResult.launch(takePictureImageUri)
    }

    /**
     * False means no picture was saved, for example when the user backs out of the camera, and
     * nothing happens.
     */
    private val takePictureResult =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { pictureTaken ->
            if (pictureTaken) {
                callCropAct(takePictureImageUri)
            }
        }

    /**
     * Gives the base container the layout to use for popup windows. After onDestroyView this
     * returns null.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.profileFragmentContainerLayout
    }

    /**
     * Builds a fresh binding and fresh mask watchers for every new view. Each mask has one # slot
     * per digit: 11 for the phone masks, 11 for CPF and 14 for CNPJ. The CPF and CNPJ masks both
     * target the CPF field.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        headerPhoneTextWatcher = FormatTextUtils.mask(
            binding?.profileFragmentHeaderPhoneEditText,
            "(##) #####-####",
            true
        )
        phoneTextWatcher = FormatTextUtils.mask(
            binding?.profileFragmentPhoneEditText,
            "(##) #####-####",
            true
        )
        cpfTextWatcher = FormatTextUtils.mask(
            binding?.profileFragmentCpfEditText,
            "###.###.###-##",
            false
        )
        cnpjTextWatcher = FormatTextUtils.mask(
            binding?.profileFragmentCpfEditText,
            "##.###.###/####-##",
            false
        )

        // The binding was assigned a few lines above, so the assertion cannot fail here.
        return binding?.root!!
    }

    /**
     * The binding is cleared before the base class tears down, so callbacks that arrive later see
     * null.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * verifyExtras must run before the refresh check that reads extraNeedRefresh.
     * observeViewModels runs before fetchSubscriber, so the loading and result states of the fetch
     * reach getSubscriberStateObserver.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        verifyExtras()
        setProfileImage()
        setOnClickListener()
        observeViewModels()
        setToolTipClicks()

        if (extraNeedRefresh) {
            fetchSubscriber()
        } else {
            setDataFromPreferences()
        }
    }

    /**
     * Removing a watcher that is not attached has no effect, so both the CPF and CNPJ watchers are
     * removed without knowing which one setCpfCnpjTextWatcher attached.
     */
    override fun onPause() {
        dismissPopUpWindow()

        popupWindow?.let { popWindow ->
            if (popWindow.isShowing) {
                popWindow.dismiss()
            }
        }

        binding?.profileFragmentHeaderPhoneEditText?.removeTextChangedListener(headerPhoneTextWatcher)
        binding?.profileFragmentPhoneEditText?.removeTextChangedListener(phoneTextWatcher)
        binding?.profileFragmentCpfEditText?.removeTextChangedListener(cpfTextWatcher)
        binding?.profileFragmentCpfEditText?.removeTextChangedListener(cnpjTextWatcher)

        super.onPause()
    }

    /**
     * Called by the deactivate dialog on confirmation; this is the only entry into the
     * deactivation chain.
     */
    override fun onConfirmDeactivateSubscriberBtnClick() {
        clearFirebaseToken()
    }

    /**
     * Only the crop result is sent here, because callCropAct uses startActivityForResult with
     * UCrop.REQUEST_CROP. A null data intent goes to the base class. An OK result with another
     * request code falls to the else branch and just redraws the photo.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (data != null) {
            when {
                resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP -> {
                    // The stored path is the crop output file chosen in callCropAct, so the
                    // uploaded image is the cropped square and not the original.
                    preferencesHelper.userProfileImageUri = croppedImageAbsolutePath
                    sendProfileImageToApi()
                }
                resultCode == UCrop.RESULT_ERROR -> {
                    val error = UCrop.getError(data)

                    CrashlyticsUtils.logException(tag = TAG, message = error?.message, throwable = error)
                    setProfileImage()
                }
                else -> setProfileImage()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Resends the cached name, CPF and email unchanged, together with the new local image path, so
     * the request carries the full cached profile and not only the photo. Null preference values
     * are passed through as they are.
     */
    private fun sendProfileImageToApi() {
        val cpf = preferencesHelper.userCpf
        val email = preferencesHelper.userEmail
        val name = preferencesHelper.userName
        val profileImageUri = preferencesHelper.userProfileImageUri

        putSubscriberViewModel.putSubscriber(
            RegisterSubscriberRequestDomainModel(
                name = name,
                cpf = cpf,
                email = email,
                profileLocalImageUri = profileImageUri,
            )
        )
    }

    /**
     * With a stored URL, the image is hidden and the spinner shown while Glide loads the URL that
     * ImageHandlerUtils builds from the base host and the stored value. Both listener callbacks
     * restore the image and hide the spinner. Without a URL the default drawable is shown
     * directly.
     */
    private fun setProfileImage() {
        val imageUrl = preferencesHelper.profilePhotoUrl
        if (imageUrl != null) {
            binding?.profileFragmentImageProgressBar?.setVisible()
            binding?.profileFragmentImageView?.invisible()

            binding?.profileFragmentImageView?.let { imageView ->
                GlideApp.with(this)
                    .asBitmap()
                    .centerInside()
                    .load(
                        ImageHandlerUtils.profileCustomImageUrl(
                            "https://static.audiobooks.example/",
                            0,
                            0,
                            imageUrl
                        )
                    )
                    .listener(object : RequestListener<Bitmap> {
                        // Sets the default drawable itself and returns false, which lets Glide go
                        // on to apply its own .error drawable. That drawable is the same one.
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            binding?.profileFragmentImageView?.setImageDrawable(
                                ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.ic_default_profile,
                                )
                            )
                            binding?.profileFragmentImageView?.setVisible()
                            binding?.profileFragmentImageProgressBar?.invisible()
                            return false
                        }

                        // Returning false lets Glide place the bitmap into the ImageView as usual;
                        // the listener only fixes visibility.
                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap?>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean,
                        ): Boolean {
                            binding?.profileFragmentImageView?.setVisible()
                            binding?.profileFragmentImageProgressBar?.invisible()
                            return false
                        }
                    })
                    .error(R.drawable.ic_default_profile)
                    .into(imageView)
            }
        } else {
            binding?.profileFragmentImageView?.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.ic_default_profile, null)
            )
        }
    }

    /**
     * With no arguments, or no value under the key, the flag stays false (getBoolean's default),
     * so the screen only renders the cache.
     */
    private fun verifyExtras() {
        arguments?.let { bundle ->
            extraNeedRefresh = bundle.getBoolean(EXTRA_NEED_REFRESH)
        }
    }

    /**
     * The length is taken from the string as stored, punctuation included. For example
     * "12345678901" (11 characters) gets the CPF mask and label, and a 14-digit value gets the
     * CNPJ ones. Callers attach the watcher before setting the text, so the loaded value is masked
     * as it is set.
     */
    private fun setCpfCnpjTextWatcher(cpfCnpj: String) {
        if (cpfCnpj.length <= 11) {
            binding?.profileFragmentCpfEditText?.addTextChangedListener(cpfTextWatcher)
            binding?.profileFragmentCpfTextView?.text = getString(AccountR.string.profile_cpf_label)
        } else {
            binding?.profileFragmentCpfEditText?.addTextChangedListener(cnpjTextWatcher)
            binding?.profileFragmentCpfTextView?.text = getString(AccountR.string.profile_cnpj_label)
        }
    }

    /**
     * The chooser offers delete only while a remote photo URL is stored. Camera goes through the
     * permission launcher, gallery through handleGalleryClick, and delete through
     * DeletePhotoViewModel, whose result arrives in deletePhotoStateObserver.
     */
    private fun setOnClickListener() {
        binding?.profileFragmentImageView?.setOnDebouncedClickListener {
            DialogUtils.showImageChooseDialog(
                context = requireContext(),
                showDeleteBtn = preferencesHelper.profilePhotoUrl != null,
                listener = object : DialogUtils.ImageChooseResultListener {
                    override fun onCameraClick() {
                        cameraPermissionResult.launch(Manifest.permission.CAMERA)
                    }

                    override fun onGalleryClick() {
                        handleGalleryClick()
                    }

                    override fun onDeleteClick() {
                        deletePhotoViewModel.delete()
                    }
                }
            )
        }

        binding?.profileFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }

        binding?.profileFragmentChangePasswordLayout?.setOnDebouncedClickListener {
            navManager.navigate(ProfileFragmentDirections.navigateFromProfileToChangePassword())
        }

        // Both the email field and its tooltip icon open the change-email screen, so the email is
        // edited there and not here.
        binding?.profileFragmentEmailEditText?.setOnDebouncedClickListener {
            navManager.navigate(ProfileFragmentDirections.navigateFromProfileToChangeEmail())
        }

        binding?.profileFragmentEmailTooltipImageView?.setOnDebouncedClickListener {
            navManager.navigate(ProfileFragmentDirections.navigateFromProfileToChangeEmail())
        }

        binding?.profileFragmentDeactivateAccountLayout?.setOnDebouncedClickListener {
            callDeactivateAccount()
        }
    }

    /**
     * Four of the five state streams are observed here. The token stream is observed only once
     * deactivation starts, in clearFirebaseToken.
     */
    private fun observeViewModels() {
        observe(
            this,
            getSubscriberViewModel.stateLiveData,
            getSubscriberStateObserver
        )
        observe(
            this,
            deactivateAccountViewModel.stateLiveData,
            deactivateAccountStateObserver
        )
        observe(
            this,
            putSubscriberViewModel.stateLiveData,
            putSubscriberViewModelStateObserver
        )
        observe(
            this,
            deletePhotoViewModel.stateLiveData,
            deletePhotoStateObserver
        )
    }

    /**
     * Each tooltip is shifted relative to its icon. The x offset is the popup width minus the icon
     * width times a factor, truncated by toInt. For example, a 600 px popup and a 48 px icon give
     * 600 - 247 = 353, since 48 × 5.15 = 247.2. The y offset works the same way with 0.21, so a
     * 200 px popup and a 48 px icon give 200 - 10 = 190.
     */
    private fun setToolTipClicks() {
        binding?.profileFragmentPhoneToolTipImageView?.setOnDebouncedClickListener {
            dismissPopUpWindow()
            popupWindow = DialogUtils.getPopUpWindow(
                activity = activity as AppCompatActivity,
                showText = getString(AccountR.string.profile_authorized_phone_tooltip_msg)
            )

            binding?.profileFragmentPhoneToolTipImageView?.let { anchor ->
                popupWindow?.showAsDropDown(
                    anchor,
                    popupWindow!!.width - (anchor.width * 5.15).toInt(),
                    popupWindow!!.height - (anchor.height * 0.21).toInt(),
                    0
                )
            }
        }

        binding?.profileFragmentCpfToolTipImageView?.setOnDebouncedClickListener {
            dismissPopUpWindow()

            // Uses the same 11-character threshold as setCpfCnpjTextWatcher, so the tooltip
            // matches the label. A null CPF counts as length 0 and gets the CPF message.
            val msg = if ((preferencesHelper.userCpf?.length ?: 0) <= 11) {
                getString(AccountR.string.profile_cpf_tooltip_msg)
            } else {
                getString(AccountR.string.profile_cnpj_tooltip_msg)
            }

            binding?.profileFragmentCpfToolTipImageView?.let { anchor ->
                popupWindow = DialogUtils.getPopUpWindow(
                    activity = activity as AppCompatActivity,
                    showText = msg
                )

                popupWindow?.showAsDropDown(
                    anchor,
                    popupWindow!!.width - (anchor.width * 4.75).toInt(),
                    popupWindow!!.height - (anchor.height * 0.21).toInt(),
                    0
                )
            }
        }
    }

    /**
     * Its states are handled by getSubscriberStateObserver, which renders from preferences in
     * every outcome except expired session.
     */
    private fun fetchSubscriber() {
        getSubscriberViewModel.loadData()
    }

    /**
     * Fills every field from preferences and is called again after each subscriber load. Name, CPF
     * and email are set only when non-null. userMsisdn is a Long, so it is always turned into
     * text.
     */
    private fun setDataFromPreferences() {
        preferencesHelper.userName?.let { userName ->
            binding?.profileFragmentNameTextView?.text =
                FormatTextUtils.capitalizeFirstLetterOfAllWordsRegister(userName)
        }

        val userPhone = preferencesHelper.userMsisdn

        // Each phone field is first given the full number without a watcher. After the mask is
        // attached, it is set again with the first two characters removed, so the masked text
        // comes from the shortened number. For example, 1234567890123 becomes "34567890123", whose
        // 11 digits fill the 11 mask slots.
        binding?.profileFragmentHeaderPhoneEditText?.setText(userPhone.toString())
        binding?.profileFragmentHeaderPhoneEditText?.let { view ->
            view.addTextChangedListener(headerPhoneTextWatcher)
            view.setText(
                userPhone.toString().removeRange(0, 2).toString()
            )
        }

        binding?.profileFragmentPhoneEditText?.setText(userPhone.toString())
        binding?.profileFragmentPhoneEditText?.let { view ->
            view.addTextChangedListener(phoneTextWatcher)
            view.setText(
                userPhone.toString().removeRange(0, 2).toString()
            )
        }

        preferencesHelper.userCpf?.let { cpf ->
            setCpfCnpjTextWatcher(cpf)
            binding?.profileFragmentCpfEditText?.setText(cpf)
        }

        preferencesHelper.userEmail?.let { email ->
            binding?.profileFragmentEmailEditText?.setText(email)
        }

        // The change-password row and its divider appear only for accounts that have a password.
        if (preferencesHelper.hasPassword) {
            binding?.profileFragmentChangePasswordLayout?.setVisible()
            binding?.profileFragmentDeactivateAccountDividerView?.setVisible()
        } else {
            binding?.profileFragmentChangePasswordLayout?.gone()
            binding?.profileFragmentDeactivateAccountDividerView?.gone()
        }
    }

    /**
     * Clears every cached preference before navigating, and the entry screen receives
     * extraTokenExpired = true.
     */
    private fun showExpiredSession() {
        preferencesHelper.clear()
        verifyAndClosePlayer()
        navManager.navigate(
            ProfileFragmentDirections.navigateFromProfileToEnter(extraTokenExpired = true)
        )
    }

    /**
     * Runs only after the server confirms deactivation. It clears the crash-report user id and all
     * local data, then opens the post-deactivation screen.
     */
    private fun doLogout() {
        clearCrashlyticsUserIdentifier()
        clearAllDataViewModel.clearAllData()
        navManager.navigate(ProfileFragmentDirections.navigateFromProfileToAfterDeactivateAccount())
    }

    private fun clearFirebaseToken() {
        // Deactivation only starts here. While the fragment is being removed, confirming does
        // nothing. The token is sent empty and paired with the number; with no stored number (0)
        // there is no token to clear, so the account is deactivated directly.
        if (!isRemoving) {
            if (preferencesHelper.userMsisdn > 0L) {
                observe(this, firebaseTokenViewModel.stateLiveData, firebaseTokenStateObserver)
                firebaseTokenViewModel.sendFirebaseToken(
                    FirebaseToken(
                        preferencesHelper.userMsisdn,
                        ""
                    )
                )
            } else {
                deactivateAccount()
            }
        }
    }

    private fun clearCrashlyticsUserIdentifier() {
        CrashlyticsUtils.setUserIdentifier("")
    }

    /**
     * At present its only work is stopping the shared player.
     */
    private fun clearLocalFiles() {
        verifyAndClosePlayer()
    }

    /**
     * This fragment implements the dialog's click listener and is set as its target with request
     * code 123. The dialog is shown through the parent fragment manager under its own TAG.
     */
    private fun callDeactivateAccount() {
        DeactivateAccountDialogFragment.newInstance().apply {
            setTargetFragment(this@ProfileFragment, 123)
            show(this@ProfileFragment.parentFragmentManager, DeactivateAccountDialogFragment.TAG)
        }
    }

    private fun verifyAndClosePlayer() {
        activityPlayerStateViewModel.stopPlayer()
    }

    internal fun handleGalleryClick() {
        val intent = Intent(
            Intent.ACTION_PICK,
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        ).apply {
            type = IMAGE_GALLERY_TYPE
        }

        galleryPickItemResult.launch(intent)
    }

    /**
     * A null URI, which can come from the camera path, stops here. ImageHandlerUtils makes a copy
     * of the source, and that copy file also becomes UCrop's destination, so the cropped result
     * overwrites it. If no copy is returned, nothing happens. The crop is fixed at a 1:1 aspect
     * ratio, with toolbar and active widgets in the accent color.
     */
    private fun callCropAct(originalImageUri: Uri?) {
        if (originalImageUri == null) return

        ImageHandlerUtils.createCopyAndReturnUpdatedFile(
            context = requireContext(),
            uri = originalImageUri
        )?.let { croppedImageFile ->
            // Save Image Path to get it back on `onActivityResult`
            croppedImageAbsolutePath = croppedImageFile.absolutePath

            val options = UCrop.Options()

            options.setActiveWidgetColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorAccent,
                    null
                )
            )

            options.setToolbarColor(
                ResourcesCompat.getColor(
                    resources,
                    R.color.colorAccent,
                    null,
                )
            )

            // startActivityForResult is used instead of a registered launcher, so the result goes
            // to onActivityResult, which matches it by UCrop.REQUEST_CROP.
            UCrop.of(originalImageUri, Uri.fromFile(croppedImageFile))
                .withAspectRatio(1f, 1f)
                .withOptions(options)
                .getIntent(requireContext())
                .let { startActivityForResult(it, UCrop.REQUEST_CROP) }
        }
    }

    /**
     * FileProvider needs the authority to match a provider declared in the manifest, here
     * "app.obtetor.audiobooks.provider". A mismatch throws IllegalArgumentException.
     */
    private fun getUriForFile(file: File): Uri {
        return FileProvider.getUriForFile(
            requireContext(),
            "app.obtetor.audiobooks" + PROVIDER_SUFFIX,
            file
        )
    }

    companion object {
        const val TAG = "ProfileFragment"
        /**
         * Argument key read by verifyExtras; a true value makes the screen reload the subscriber
         * on open.
         */
        const val EXTRA_NEED_REFRESH = "EXTRA_NEED_REFRESH"

        private const val IMAGE_GALLERY_TYPE = "image/*"
        /**
         * Appended to the package-style prefix in getUriForFile to form the FileProvider
         * authority.
         */
        private const val PROVIDER_SUFFIX = ".provider"
    }
}
