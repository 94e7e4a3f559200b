/*
 * Screen where the user types a voucher code, sends it to CheckVoucherViewModel for checking and
 * reacts to each view state it publishes. onViewCreated sets up the input field and click
 * handlers, reads the arguments, then starts observing the view model. Each state first hides any
 * open dialog, then shows a progress dialog or an error popup. On success it stores the normalized
 * code in preferences and navigates to one of two destinations, chosen by the subscriber flag
 * taken from the arguments.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.feature.voucher.databinding.FragmentCheckVoucherBinding
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ActivityExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.CheckVoucherViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class CheckVoucherFragment : BaseContainerFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; every access uses safe calls, so
     * callbacks that arrive after the view is gone do nothing.
     */
    private var binding: FragmentCheckVoucherBinding? = null

    private var extraUserInfo: UserInfoPreRegisterLogin? = null

    private var extraAlreadySubscriber = false

    private val navManager: NavManager by inject()

    private val checkVoucherViewModel: CheckVoucherViewModel by viewModel()

    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * Flags are checked in a fixed order and only the first true one acts; a state with both
     * isLoading and isInvalid set shows just the progress dialog. hideCustomDialog runs for every
     * state, even one where no flag is true.
     */
    private val stateObserver = Observer<CheckVoucherViewModel.ViewState> { viewState ->
        hideCustomDialog()

        when {
            viewState.isLoading -> {
                showProgressDialog()
            }
            viewState.isInvalid -> {
                showInvalidVoucherMsg()
            }
            viewState.isAlreadyTaken -> {
                showAlreadyUsedVoucherMsg()
            }
            viewState.isNetworkError -> {
                showNetworkErrorMsg()
            }
            viewState.isTimeoutError -> {
                showTimeoutErrorMsg()
            }
            viewState.isSuccess -> {
                handleSuccess()
            }
            // Only an error that carries a throwable is logged; the generic message is shown
            // either way.
            viewState.isError -> {
                viewState.throwable?.let {
                    CrashlyticsUtils.logException(
                        TAG,
                        throwable = it
                    )
                }

                showGenericErrorMsg()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = FragmentCheckVoucherBinding.inflate(inflater, container, false)

        // binding was assigned on the line above, so the non-null assertion holds here.
        return binding?.root!!
    }

    override fun onDestroyView() {
        // Released so the fragment does not keep the destroyed view tree alive.
        binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInitialState()
        setUpClickListeners()

        // Without arguments, extraUserInfo stays null and extraAlreadySubscriber stays false, so a
        // success goes to the validated-voucher destination with null user info.
        arguments?.run {
            extraUserInfo = getParcelable(EXTRA_USER_INFO)
            extraAlreadySubscriber = getBoolean(EXTRA_ALREADY_SUBSCRIBER, false)
        }

        binding?.fragmentCheckVoucherEditText?.let {
            ActivityExtensions.showKeyboard(
                requireActivity(),
                it
            )
        }

        // Registered after the extras are read, so any state delivered as soon as observing starts
        // already sees them in callValidatedVoucher.
        observe(this, checkVoucherViewModel.stateLiveData, stateObserver)
    }

    /**
     * Popups attach to the content layout; this returns null once the view is destroyed.
     */
    override fun getContainerViewForPopupWindow(): View? = binding?.fragmentCheckVoucherContentLayout

    private fun setInitialState() {
        binding?.fragmentCheckVoucherHeaderTextView?.text = HtmlUtils.fromHtml((getString(R.string.check_voucher_header_label)))

        binding?.fragmentCheckVoucherTextLayout?.typeface = ResourcesCompat.getFont(
            requireContext(),
            app.obtetor.audiobooks.library.base.R.font.avenir_heavy
        )

        binding?.fragmentCheckVoucherBtnTextView?.isEnabled = false

        binding?.fragmentCheckVoucherEditText?.let {
            FormatTextUtils.setBlockCharacterSet(
                BLOCK_CHARACTER_SET,
                it
            )
        }

        // plus builds a new array from the current filters with the length cap appended and
        // assigns it back, so filters already on the field are kept rather than replaced.
        binding?.fragmentCheckVoucherEditText?.filters
            ?.plus(InputFilter.LengthFilter(MAX_VOUCHER_LENGTH))?.also { filters ->
                binding?.fragmentCheckVoucherEditText?.filters = filters
            }

        binding?.fragmentCheckVoucherEditText?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // The length test alone decides, since length 3 or more implies non-empty:
                    // "AB" leaves the button disabled and "ABC" enables it. The upper bound of 30
                    // comes from the input filter.
                    binding?.fragmentCheckVoucherBtnTextView?.isEnabled = it.isNotEmpty() && it.length >= MIN_VOUCHER_LENGTH
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    private fun setUpClickListeners() {
        binding?.fragmentCheckVoucherBackArrowImageView?.setOnDebouncedClickListener { requireActivity().onBackPressed() }
        binding?.fragmentCheckVoucherBtnTextView?.setOnDebouncedClickListener {
            // The code is trimmed and uppercased with the pt-BR locale before sending, so " abc1 "
            // is checked as "ABC1".
            checkVoucherViewModel.checkVoucher(binding?.fragmentCheckVoucherEditText?.text.toString().trim().uppercase(Locale("pt", "BR")))
        }
    }

    private fun showInvalidVoucherMsg() {
        val headerMsg = getString(R.string.check_voucher_invalid_header_msg)
        val contentMsg = getString(R.string.check_voucher_invalid_content_msg)

        showCustomMsg(headerMsg, contentMsg, PopupWindowStatus.ERROR)
    }

    private fun showAlreadyUsedVoucherMsg() {
        val headerMsg = getString(R.string.check_voucher_already_used_header_msg)
        val contentMsg = getString(R.string.check_voucher_already_used_content_msg)

        showCustomMsg(headerMsg, contentMsg, PopupWindowStatus.ERROR)
    }

    private fun handleSuccess() {
        // The field is read again with the same trim and uppercase, so the stored code matches the
        // one checked as long as the text was not edited in between.
        preferencesHelper.voucherNumber = binding?.fragmentCheckVoucherEditText?.text.toString().trim().uppercase(
            Locale("pt", "BR")
        )

        callValidatedVoucher()
    }

    private fun callValidatedVoucher() {
        // Subscribers go straight to choosing audiobooks without passing the user info. Others go
        // to the validated-voucher screen with the user info and the flag, which is always false
        // on that branch.
        if (extraAlreadySubscriber) {
            //when user is already subscriber
            navManager.navigate(CheckVoucherFragmentDirections.navigateFromCheckVoucherToChooseAudiobooks())
        } else {
            navManager.navigate(
                CheckVoucherFragmentDirections.navigateFromCheckVoucherToValidatedVoucher(
                    extraUserInfo,
                    extraAlreadySubscriber
                )
            )
        }
    }

    companion object {
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        const val EXTRA_ALREADY_SUBSCRIBER = "EXTRA_ALREADY_SUBSCRIBER"
        private const val TAG = "CheckVoucherFragment"
        private const val BLOCK_CHARACTER_SET = "+=/*!@#$%^&*()\"{}_[]|\\?/<>,.:-'';\u00a7\u00a3\u00a5..."
        /**
         * Enforced by the length filter added in setInitialState.
         */
        private const val MAX_VOUCHER_LENGTH = 30
        /**
         * The smallest length at which the check button becomes enabled.
         */
        private const val MIN_VOUCHER_LENGTH = 3
    }
}
