/*
 * Collects an external code from the user, sends it with the cpfCnpj received in the fragment
 * arguments to ExternalValidationViewModel, and opens the register screen when the view model
 * reports success. onViewCreated reads the arguments, disables the advance button, wires the text
 * watcher, content and click listeners, and only then starts observing stateLiveData. Each emitted
 * ViewState first clears any dialog or popup, then shows a loader or an error message, or
 * navigates. Both the request and the UserInfoPreRegisterLogin handed to the register screen read
 * the edit text at the moment they are built. The binding is nulled in onDestroyView, so every
 * view access goes through binding?.
 */
package app.obtetor.audiobooks.feature.externalvalidation.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.externalvalidation.ExternalValidationModule
import app.obtetor.audiobooks.feature.externalvalidation.R
import app.obtetor.audiobooks.feature.externalvalidation.databinding.FragmentExternalValidationBinding
import app.obtetor.audiobooks.feature.externalvalidation.domain.model.ExternalValidationRequestDomainModel
import app.obtetor.audiobooks.feature.externalvalidation.presentation.viewmodel.ExternalValidationViewModel
import app.obtetor.audiobooks.library.base.R as BaseR
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ActivityExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

class ExternalValidationFragment : BaseContainerFragment() {

    /**
     * Popups from the base class are attached to the root container layout; this returns null once
     * the view has been destroyed.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.fragmentExternalValidationContainerLayout
    }

    /**
     * Holds a value only between onCreateView and onDestroyView.
     */
    private var binding: FragmentExternalValidationBinding? = null
    /**
     * Filled from the arguments by verifyExtras. It stays null when there are no arguments or no
     * parcel under EXTRA_USER_INFO, and then the request and the register payload carry null
     * fields.
     */
    private var extraUserInfoPreRegisterLogin: UserInfoPreRegisterLogin? = null

    private val navManager: NavManager by inject()

    private val externalValidationViewModel: ExternalValidationViewModel by viewModel()
    private val toolbarStateViewModel: ToolbarStateViewModel by sharedViewModel()

    init {
        // Modules are loaded when the fragment is constructed, before the lazily resolved view
        // models and NavManager are first used. They stay loaded, since AppInject holds them too.
        loadKoinModules(ExternalValidationModule.modules())
    }

    /**
     * OBSERVERS
     */
    private val externalValidationStateObserver = Observer<ExternalValidationViewModel.ViewState> { viewState ->
        hideCustomDialog()
        // Clearing the dialog and popup first makes each new state replace what the previous one
        // showed. For example, the progress dialog from a loading state disappears when the
        // success state arrives.
        dismissPopUpWindow()
        // Flags are checked in order and only the first true one acts, so a state with both
        // loading and error set shows only the progress dialog.
        when {
            viewState.isLoadingState -> showProgressDialog()
            viewState.isErrorState -> {
                // Only generic errors are logged to Crashlytics; network and timeout errors just
                // show their message.
                CrashlyticsUtils.logException(tag = TAG, throwable = viewState.throwable)
                showGenericErrorMsg()
            }
            viewState.isNetworkErrorState -> showNetworkErrorMsg()
            viewState.isTimeoutErrorState -> showTimeoutErrorMsg()
            // Nothing is read from the state here; the navigation payload is built from the
            // arguments and the current input text.
            viewState.isSuccessState -> {
                callRegister()
            }
            // With a null errorMsg nothing is shown, and the earlier dismissals leave the screen
            // without any message.
            viewState.isValidationErrorState -> {
                viewState.errorMsg?.let { errorMsg ->
                    showCustomMsg("", errorMsg, PopupWindowStatus.WARNING)
                }
            }
        }
    }

    /**
     * ANDROID METHODS
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by the base call is ignored. The layout is inflated with attachToRoot
        // false because the fragment's container attaches the returned root.
        super.onCreateView(inflater, container, savedInstanceState)
        val localBinding = FragmentExternalValidationBinding.inflate(inflater, container, false)
        binding = localBinding
        return localBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rebinds to the same root view that onCreateView returned.
        binding = FragmentExternalValidationBinding.bind(view)

        toolbarStateViewModel.updateToolbar(isUpdateStatusBarColor = true)

        // verifyExtras must run before anything reads extraUserInfoPreRegisterLogin.
        // setUpInitialState disables the button before the watcher starts reacting to edits.
        verifyExtras()
        setUpInitialState()
        setTextWatchers()
        setUpContent()
        setUpClickListeners()
        // Registered last, so any state delivered finds the views and listeners already in place.
        observe(this, externalValidationViewModel.stateLiveData, externalValidationStateObserver)
    }

    override fun onDestroyView() {
        // Drops the view references; later calls through binding? do nothing.
        binding = null
        super.onDestroyView()
    }

    /**
     * HELPERS
     */
    private fun verifyExtras() {
        arguments?.let {
            extraUserInfoPreRegisterLogin = it.getParcelable(EXTRA_USER_INFO)
        }
    }

    private fun setUpContent() {
        binding?.fragmentExternalValidationHeaderTextView?.text =
            HtmlUtils.fromHtml(getString(R.string.external_validation_header))
        binding?.fragmentExternalValidationAdvanceBtnTextView?.text =
            getString(R.string.external_validation_btn_label)

        binding?.fragmentExternalValidationInputLayout?.typeface =
            ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)

        FormatTextUtils.setUnderlineToTextView(
            text = getString(R.string.external_validation_why_insert_label),
            textView = binding?.fragmentExternalValidationWhyInsertBtnTextView
        )

        // Puts the cursor in the code field when the screen opens.
        binding?.fragmentExternalValidationInputEditText?.requestFocus()
    }

    private fun setTextWatchers() {
        binding?.fragmentExternalValidationInputEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(editable: Editable?) {
                editable?.let {
                    // Any non-empty text enables the button, including text made only of spaces or
                    // dashes, which formatExternalCode reduces to an empty string.
                    binding?.fragmentExternalValidationAdvanceBtnTextView?.isEnabled = it.isNotEmpty()
                }
            }
        })
    }

    private fun setUpInitialState() {
        // The button stays disabled until the watcher sees text.
        binding?.fragmentExternalValidationAdvanceBtnTextView?.isEnabled = false
    }

    private fun setUpClickListeners() {
        binding?.fragmentExternalValidationBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
            // The keyboard is hidden through the same activity right after the back press is
            // dispatched.
            ActivityExtensions.hideKeyboard(requireActivity())
        }

        binding?.fragmentExternalValidationAdvanceBtnTextView?.setOnDebouncedClickListener {
            fetchCheckUserStatus()
        }

        binding?.fragmentExternalValidationWhyInsertBtnTextView?.setOnDebouncedClickListener {
            showAlertDialog()
        }
    }

    /**
     * The request's cnpj field receives the whole cpfCnpj value from the arguments, together with
     * the normalized code.
     */
    private fun fetchCheckUserStatus() {
        externalValidationViewModel.externalValidation(
            ExternalValidationRequestDomainModel(
                cnpj = extraUserInfoPreRegisterLogin?.cpfCnpj,
                externalCode = formatExternalCode(),
            )
        )
    }

    /**
     * Trim removes only outer whitespace, and the replaces remove inner dashes and spaces. For
     * example, " ab-12 c3 " becomes "ab-12 c3", then "AB-12 C3", then "AB12 C3", then "AB12C3".
     */
    private fun formatExternalCode(): String {
        return binding?.fragmentExternalValidationInputEditText?.text.toString()
            .trim()
            .toUpperCase()
            .replace("-", "")
            .replace(" ", "")
    }

    /**
     * Builds the explanation dialog from a shared base layout, fills its three texts from this
     * module's strings, and uses the bottom button only to dismiss it.
     */
    private fun showAlertDialog() {
        val dialogBuilder = AlertDialog.Builder(requireContext())
        val inflater = requireActivity().getSystemService(AppCompatActivity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView: View = inflater.inflate(BaseR.layout.dialog_why_insert_phone_number, null, false)
        val headerTextView = dialogView.findViewById<TextView>(BaseR.id.dialogHeaderTextView)
        headerTextView.setText(R.string.why_insert_modal_title)
        val msgTextView = dialogView.findViewById<TextView>(BaseR.id.dialogMiddleTextView)
        msgTextView.setText(R.string.why_insert_modal_msg)
        val resendTextView = dialogView.findViewById<TextView>(BaseR.id.dialogBottomBtnTextView)
        resendTextView.setText(R.string.why_insert_modal_btn)
        dialogBuilder.setView(dialogView)
        val alertDialog = dialogBuilder.create()

        // The listener is set after create() because it needs the alertDialog instance.
        resendTextView.setOnDebouncedClickListener {
            alertDialog.dismiss()
        }

        alertDialog.show()
    }

    /**
     * Runs on every success state the observer receives.
     */
    private fun callRegister() {
        navManager.navigate(
            ExternalValidationFragmentDirections.navigateFromExternalValidationToRegister(getUserInfoPreRegister()),
        )
    }

    /**
     * With no name given, the name falls back to the one from the arguments, and callRegister
     * calls it that way. The externalCode is read again from the edit text rather than taken from
     * the request.
     */
    private fun getUserInfoPreRegister(name: String? = null): UserInfoPreRegisterLogin {
        return UserInfoPreRegisterLogin(
            name = name ?: extraUserInfoPreRegisterLogin?.name,
            msisdn = extraUserInfoPreRegisterLogin?.msisdn,
            cpfCnpj = extraUserInfoPreRegisterLogin?.cpfCnpj,
            email = extraUserInfoPreRegisterLogin?.email,
            googleUserId = extraUserInfoPreRegisterLogin?.googleUserId,
            externalCode = formatExternalCode(),
            hasValidatedVoucher = extraUserInfoPreRegisterLogin?.hasValidatedVoucher,
        )
    }

    /**
     * COMPANION OBJECT
     */
    companion object {
        /**
         * Used as the tag when generic errors are logged to Crashlytics.
         */
        private const val TAG = "ExternalValidationFragment"

        /**
         * Argument key under which callers put the UserInfoPreRegisterLogin parcel that
         * verifyExtras reads.
         */
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
    }
}
