/*
 * Collects a phone number and a CPF or CNPJ, validates both as the user types, and enables the
 * advance button only while both are valid. Tapping advance sends the unmasked values to
 * CheckStatusViewModel.checkStatus, and the observer on its stateLiveData maps each ViewState to a
 * popup, a register_fail analytics event, or navigation to register, plans, external validation or
 * login. The text watchers and handleActionBtnState share the two validity flags.
 * fetchCheckUserStatus sets mUserCpfCnpj and shouldShowOffer before the check, and
 * getUserInfoPreRegister later reads them, along with the extra read from the arguments in
 * verifyExtras, to build the navigation argument.
 */
package app.obtetor.audiobooks.feature.check.presentation.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.check.CheckModule
import app.obtetor.audiobooks.feature.check.R
import app.obtetor.audiobooks.feature.check.databinding.FragmentCheckStatusBinding
import app.obtetor.audiobooks.feature.check.presentation.viewmodel.CheckStatusViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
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
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import app.obtetor.audiobooks.library.base.R as BaseR

class CheckStatusFragment : BaseContainerFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every access goes through ?. so a
     * callback that runs after the view is gone does nothing instead of failing.
     */
    private var binding: FragmentCheckStatusBinding? = null

    /**
     * Written by the two text watchers and combined in handleActionBtnState; both start false, so
     * the button stays disabled until each field has been edited into a valid value.
     */
    private var isMsisdnValid = false
    private var isCpfCnpjValid = false

    private val checkStatusViewModel: CheckStatusViewModel by viewModel()
    private val toolbarStateViewModel: ToolbarStateViewModel by sharedViewModel()
    private val navManager: NavManager by inject()
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()

    /**
     * Holds the unmasked CPF/CNPJ taken when advance is tapped; it keeps its previous value,
     * initially empty, if the field is invalid at that moment.
     */
    private var mUserCpfCnpj: String = ""

    /**
     * Reset to false before each status check and set to true only by a shouldShowOffer state,
     * just before callFinishRegister reads it through getUserInfoPreRegister.
     */
    private var shouldShowOffer = false

    /**
     * Incoming user data from the arguments; when it is null, name, email, googleUserId and
     * hasValidatedVoucher are passed onward as null.
     */
    private var extraUserInfoPreRegisterLogin: UserInfoPreRegisterLogin? = null

    /**
     * Loaded at construction because the viewModel delegate resolves CheckStatusViewModel from
     * these modules on first access; they stay loaded, since AppInject holds them too.
     */
    init {
        loadKoinModules(CheckModule.modules())
    }

    /**
     * Gives the base class the root layout to attach its popups to; after onDestroyView this
     * returns null.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.fragmentCheckStatusContainerLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentCheckStatusBinding.inflate(
            inflater,
            container,
            false
        )

        return binding?.root
    }

    /**
     * Cleared before super so the fragment stops holding the destroyed view hierarchy.
     */
    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /**
     * Extras are read first so later navigation can copy them, the button is disabled before the
     * watchers can enable it, and the state observer is registered only after the views are set
     * up.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        toolbarStateViewModel.updateToolbar(true)

        verifyExtras()

        setUpInitialState()
        setTextWatchers()

        setUpContent()
        setUpClickListeners()

        observe(this, checkStatusViewModel.stateLiveData, checkStatusStateObserver)
    }

    private fun verifyExtras() {
        arguments?.let {
            extraUserInfoPreRegisterLogin = it.getParcelable(EXTRA_USER_INFO)
        }
    }

    private fun setUpContent() {
        binding?.fragmentCheckStatusHeaderTextView?.text =
            HtmlUtils.fromHtml(getString(R.string.check_register_header))

        binding?.fragmentCheckStatusAdvanceBtnTextView?.text =
            getString(R.string.check_register_btn_label)

        binding?.fragmentCheckStatusMsisdnInputLayout?.typeface =
            ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)

        binding?.fragmentCheckStatusCpfInputLayout?.typeface =
            ResourcesCompat.getFont(requireContext(), BaseR.font.avenir_heavy)

        binding?.fragmentCheckStatusMsisdnEditText?.let {
            FormatTextUtils.setBlockCharacterSet("~#^|$%&*!,+;", it)
        }

        FormatTextUtils.setUnderlineToTextView(
            getString(R.string.check_why_insert_my_phone_number),
            binding?.fragmentCheckStatusWhyInsertNumberBtnTextView
        )

        // Focus and keyboard start on the phone field, the first of the two inputs.
        binding?.fragmentCheckStatusMsisdnEditText?.requestFocus()
        binding?.fragmentCheckStatusMsisdnEditText?.let {
            ActivityExtensions.showKeyboard(requireActivity(), it)
        }
    }

    private fun setTextWatchers() {
        binding?.fragmentCheckStatusMsisdnEditText?.let {
            // The mask formats digits as area code in parentheses plus a 5-4 split, e.g.
            // 11987654321 shows as (11) 98765-4321; the code elsewhere calls unmask before
            // validating or sending.
            it.addTextChangedListener(
                FormatTextUtils.getMaskedTextChangeListener(
                    "([00]) [00000]-[0000]",
                    it
                )
            )
        }

        // This second watcher is added after the mask watcher. The number counts as valid only if
        // it is non-empty and passes the region, cell number and length checks. The length check
        // gets the masked text, while the other two get the unmasked digits.
        binding?.fragmentCheckStatusMsisdnEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {

                    isMsisdnValid =
                        it.isNotEmpty() &&
                                ValidationTextUtils.isValidBrazilianRegionNumber(FormatTextUtils.unmask(it.toString())) &&
                                ValidationTextUtils.isValidCellNumberPhone(FormatTextUtils.unmask(it.toString())) &&
                                ValidationTextUtils.isValidPhoneNumberLength(it.toString())

                    if (isMsisdnValid) {
                        binding?.fragmentCheckStatusMsisdnInputLayout?.error = null
                        binding?.fragmentCheckStatusMsisdnInputLayout?.isErrorEnabled = false
                    } else {
                        // An error is shown only once the number has full length, so a partly
                        // typed number is not flagged; the isErrorEnabled guard sets the message
                        // only on the switch into the error state.
                        if (ValidationTextUtils.isValidPhoneNumberLength(it.toString())) {
                            if (binding?.fragmentCheckStatusMsisdnInputLayout?.isErrorEnabled == false) {
                                binding?.fragmentCheckStatusMsisdnInputLayout?.error = null
                                binding?.fragmentCheckStatusMsisdnInputLayout?.error =
                                    getString(R.string.invalid_msisdn_msg)
                                binding?.fragmentCheckStatusMsisdnInputLayout?.isErrorEnabled =
                                    true
                            }
                        }
                    }
                }

                // Runs on every change, even when s is null, so the button always reflects the
                // current pair of flags.
                handleActionBtnState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })

        binding?.fragmentCheckStatusCpfEditText?.let {
            FormatTextUtils.addCpfCnpjMaskTextWatcher(
                it
            )
        }
        // Decides between CPF and CNPJ by the length of the unmasked digits and updates
        // isCpfCnpjValid plus the input layout's error for each change.
        binding?.fragmentCheckStatusCpfEditText?.addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    val value = FormatTextUtils.unmask(it.toString())

                    // Up to 11 digits is checked as a CPF, so partial input such as 1234 already
                    // fails and shows the CPF error while typing; 12 or more digits are checked as
                    // a CNPJ.
                    if (value.length <= VALID_CPF_LENGTH) {

                        isCpfCnpjValid = ValidationTextUtils.isValidCpf(value)
                        if (isCpfCnpjValid) {

                            binding?.fragmentCheckStatusCpfInputLayout?.error = null
                            binding?.fragmentCheckStatusCpfInputLayout?.isErrorEnabled = false
                        } else {
                            // The message is set only when the error was off, so repeated invalid
                            // keystrokes keep the current text; an error already showing, such as
                            // the CPF one when input grows past 11 digits, stays as it is.
                            if (binding?.fragmentCheckStatusCpfInputLayout?.isErrorEnabled == false) {
                                binding?.fragmentCheckStatusCpfInputLayout?.isErrorEnabled = true
                                binding?.fragmentCheckStatusCpfInputLayout?.error = null
                                binding?.fragmentCheckStatusCpfInputLayout?.error =
                                    getString(R.string.invalid_cpf_msg)
                            }
                        }
                    } else if (value.length > VALID_CPF_LENGTH) {
                        when {
                            ValidationTextUtils.isValidCnpj(value) -> {
                                isCpfCnpjValid = true
                                binding?.fragmentCheckStatusCpfInputLayout?.error = null
                                binding?.fragmentCheckStatusCpfInputLayout?.isErrorEnabled = false
                            }
                            else -> {
                                isCpfCnpjValid = false
                                if (binding?.fragmentCheckStatusCpfInputLayout?.isErrorEnabled == false) {
                                    binding?.fragmentCheckStatusCpfInputLayout?.isErrorEnabled =
                                        true
                                    binding?.fragmentCheckStatusCpfInputLayout?.error = null
                                    binding?.fragmentCheckStatusCpfInputLayout?.error =
                                        getString(R.string.invalid_cnpj_msg)
                                }
                            }
                        }
                    }
                }

                handleActionBtnState()
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
    }

    /**
     * Enables the button only when both flags are true; the keyboard is hidden on every change
     * that leaves the button enabled, so the user can see the button.
     */
    private fun handleActionBtnState() {
        binding?.fragmentCheckStatusAdvanceBtnTextView?.isEnabled = isMsisdnValid && isCpfCnpjValid

        if (binding?.fragmentCheckStatusAdvanceBtnTextView?.isEnabled == true) {
            ActivityExtensions.hideKeyboard(requireActivity())
        }
    }

    private fun setUpInitialState() {
        binding?.fragmentCheckStatusAdvanceBtnTextView?.isEnabled = false
    }

    private fun setUpClickListeners() {
        // Keyboard is hidden after the back press so it does not stay open over the previous
        // screen.
        binding?.fragmentCheckStatusBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
            ActivityExtensions.hideKeyboard(requireActivity())
        }

        binding?.fragmentCheckStatusAdvanceBtnTextView?.setOnDebouncedClickListener {
            fetchCheckUserStatus()
        }

        binding?.fragmentCheckStatusWhyInsertNumberBtnTextView?.setOnDebouncedClickListener {
            showAlertDialog()
        }
    }

    /**
     * The CPF/CNPJ is stored only while it is valid, and shouldShowOffer is cleared so an offer
     * flag from an earlier check does not reach the next navigation.
     */
    private fun fetchCheckUserStatus() {
        if (isCpfCnpjValid) mUserCpfCnpj =
            FormatTextUtils.unmask(binding?.fragmentCheckStatusCpfEditText?.text.toString())
        shouldShowOffer = false
        checkStatusViewModel.checkStatus(
            FormatTextUtils.unmask(binding?.fragmentCheckStatusMsisdnEditText?.text.toString()), mUserCpfCnpj
        )
    }

    /**
     * On a not-found result, users whose extra has hasValidatedVoucher true go to finish
     * registration; everyone else, including when the extra is null, goes to plans.
     */
    private fun handleNotFound() {
        if (extraUserInfoPreRegisterLogin?.hasValidatedVoucher == true) {
            callFinishRegister()
        } else {
            callPlansAct()
        }
    }

    /**
     * Inflates a shared dialog layout and sets its texts; the dismiss listener is attached after
     * create() because it needs the dialog instance.
     */
    private fun showAlertDialog() {
        val builder = AlertDialog.Builder(requireContext())
        val inflater =
            requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(
            BaseR.layout.dialog_why_insert_phone_number,
            null,
            false
        )

        dialogView.findViewById<TextView>(BaseR.id.dialogHeaderTextView)
            .setText(R.string.why_insert_my_phone_number_modal_title)
        dialogView.findViewById<TextView>(BaseR.id.dialogMiddleTextView)
            .setText(R.string.why_insert_my_phone_number_modal_msg)

        val dialogBottomBtn =
            dialogView.findViewById<TextView>(BaseR.id.dialogBottomBtnTextView)
        dialogBottomBtn.setText(R.string.why_insert_my_phone_number_modal_btn)

        builder.setView(dialogView)

        val dialog = builder.create()

        dialogBottomBtn.setOnDebouncedClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    private fun callFinishRegister() {
        val direction = CheckStatusFragmentDirections.navigateFromCheckStatusToRegister(
            getUserInfoPreRegister()
        )

        navManager.navigate(direction)
    }

    private fun callPlansAct() {
        val direction =
            CheckStatusFragmentDirections.navigateFromCheckStatusToPlans(
                getUserInfoPreRegister()
            )
        navManager.navigate(direction)
    }

    private fun callExternalValidation() {
        val direction =
            CheckStatusFragmentDirections.navigateFromCheckStatusToExternalValidation(
                getUserInfoPreRegister()
            )
        navManager.navigate(direction)
    }

    /**
     * Copies name, email, googleUserId and hasValidatedVoucher from the incoming extra, adds the
     * phone as a Long plus the stored CPF/CNPJ and offer flag; toLong throws NumberFormatException
     * unless the unmasked phone text is a plain digit string.
     */
    private fun getUserInfoPreRegister() =
        UserInfoPreRegisterLogin(
            extraUserInfoPreRegisterLogin?.name,
            FormatTextUtils.unmask(binding?.fragmentCheckStatusMsisdnEditText?.text.toString()).toLong(),
            mUserCpfCnpj,
            extraUserInfoPreRegisterLogin?.email,
            extraUserInfoPreRegisterLogin?.googleUserId,
            null,
            extraUserInfoPreRegisterLogin?.hasValidatedVoucher,
            shouldShowOffer
        )

    /**
     * All three failure events use the register_fail event name and differ only in
     * register_fail_id: 1 not found, 2 API error, 3 network or timeout.
     */
    private fun sendRegisterFailNotFoundEvent() {
        val firebaseAnalytics = firebaseAnalyticsHelper.firebaseAnalytics
        val bundle = Bundle()

        bundle.putInt(REGISTER_FAIL_ID, REGISTER_FAIL_NOT_FOUND)

        firebaseAnalytics.logEvent(REGISTER_FAIL, bundle)
    }

    private fun sendRegisterFailNetworkErrorEvent() {
        val firebaseAnalytics = firebaseAnalyticsHelper.firebaseAnalytics
        val bundle = Bundle()

        bundle.putInt(REGISTER_FAIL_ID, REGISTER_FAIL_NETWORK_ERROR)

        firebaseAnalytics.logEvent(REGISTER_FAIL, bundle)
    }

    private fun sendErrorApiEvent() {
        val firebaseAnalytics = firebaseAnalyticsHelper.firebaseAnalytics
        val bundle = Bundle()

        bundle.putInt(REGISTER_FAIL_ID, REGISTER_FAIL_ERROR_API)

        firebaseAnalytics.logEvent(REGISTER_FAIL, bundle)
    }

    private fun showValidationError() {
        val title = getString(R.string.check_validation_error_title)
        val msg = getString(R.string.check_validation_error_msg)

        showCustomMsg(title, msg, PopupWindowStatus.ERROR)
    }

    /**
     * Warns that an account already exists; its action button leads to login, passing false and
     * the incoming extra unchanged.
     */
    private fun showAlreadyExistsMsg() {
        val title = getString(R.string.check_already_related_email_exist_title)
        val msg = getString(R.string.check_already_related_email_exist_msg)
        val btnMsg = getString(R.string.check_already_related_email_exist_msg_click)

        showCustomMsgWithActionButton(title, msg, PopupWindowStatus.WARNING, btnMsg) {
            navManager.navigate(
                CheckStatusFragmentDirections.navigateFromCheckStatusToLogin(
                    false,
                    extraUserInfoPreRegisterLogin
                )
            )
        }
    }

    /**
     * Each emission first hides any custom dialog, so a loading dialog from the previous state is
     * removed. The when then handles only the first true flag in this order, so a state with both
     * isErrorState and shouldShowOffer set only shows the error.
     */
    private val checkStatusStateObserver = Observer<CheckStatusViewModel.ViewState> {
        hideCustomDialog()

        when {
            it.isLoadingState -> showProgressDialog()
            it.isErrorState -> {
                sendErrorApiEvent()

                // Send context and exception to crashlytics
                CrashlyticsUtils.logException(TAG, throwable = it.throwable)

                showValidationError()
            }
            it.isNotFoundState -> {
                sendRegisterFailNotFoundEvent()
                handleNotFound()
            }
            it.isAlreadyExistsState -> showAlreadyExistsMsg()
            it.isMustFinishRegisterState -> {
                callFinishRegister()
            }
            it.isNetworkErrorState -> {
                showNetworkErrorMsg()

                sendRegisterFailNetworkErrorEvent()
            }
            // Timeouts reuse the network-error event id, so analytics does not tell them apart
            // from network errors.
            it.isTimeoutErrorState -> {
                showTimeoutErrorMsg()

                sendRegisterFailNetworkErrorEvent()
            }
            it.isExternalValidationState -> {
                callExternalValidation()
            }
            // Checked last; the flag is set before callFinishRegister because
            // getUserInfoPreRegister reads it when building the argument.
            it.shouldShowOffer -> {
                shouldShowOffer = true
                callFinishRegister()
            }
        }
    }

    companion object {
        /**
         * Argument key read by verifyExtras; public so callers can put the
         * UserInfoPreRegisterLogin under it.
         */
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        private const val TAG = "CheckStatusFragment"

        // Unmasked CPF length; longer values are validated as CNPJ
        private const val VALID_CPF_LENGTH = 11

        /**
         * Event name and parameter key shared by the three sendRegisterFail/sendErrorApi methods;
         * the ids below are the values they log.
         */
        private const val REGISTER_FAIL = "register_fail"
        private const val REGISTER_FAIL_ID = "register_fail_id"
        private const val REGISTER_FAIL_NOT_FOUND = 1
        private const val REGISTER_FAIL_ERROR_API = 2
        private const val REGISTER_FAIL_NETWORK_ERROR = 3
    }
}
