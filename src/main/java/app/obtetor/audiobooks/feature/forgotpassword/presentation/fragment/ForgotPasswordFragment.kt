/*
 * Lets a user request a password reset by e-mail. It prefills the header and e-mail field from
 * user info passed in its arguments, and enables the submit button only while the typed text
 * passes e-mail validation. A tap on the button sends the lowercased e-mail and the msisdn to the
 * view model, whose state LiveData then drives which dialog is shown. The binding exists only
 * between onCreateView and onDestroyView, so every view access goes through safe calls and does
 * nothing outside that window.
 */
package app.obtetor.audiobooks.feature.forgotpassword.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.forgotpassword.ForgotPasswordModule
import app.obtetor.audiobooks.feature.forgotpassword.R
import app.obtetor.audiobooks.feature.forgotpassword.databinding.FragmentForgotPasswordBinding
import app.obtetor.audiobooks.feature.forgotpassword.domain.model.ForgotPasswordRequestModel
import app.obtetor.audiobooks.feature.forgotpassword.presentation.viewmodel.PostForgotPasswordViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ActivityExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ValidationTextUtils
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.loadKoinModules
import java.util.Locale

class ForgotPasswordFragment : BaseContainerFragment() {
    companion object {
        private const val TAG = "ForgotPasswordFragment"
        /**
         * Argument key under which callers put a parcelable UserInfoPreRegisterLogin, read back in
         * verifyExtras.
         */
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
    }

    /**
     * Loaded at construction so the lazy view model below can resolve from these modules. They
     * stay loaded, since AppInject holds them too.
     */
    init {
        loadKoinModules(ForgotPasswordModule.modules())
    }

    // Fragment view components
    private var binding: FragmentForgotPasswordBinding? = null

    // EXTRA
    private var extraUserInfo: UserInfoPreRegisterLogin? = null

    /**
     * Holds the latest validation result from the text watcher and mirrors the button's enabled
     * state; starts false, so the button is enabled only after validation passes.
     */
    private var validEmail: Boolean = false

    override fun getContainerViewForPopupWindow(): View? {
        // Popups shown through the base class are placed in this content layout; after
        // onDestroyView this returns null.
        return binding?.forgotPasswordFragmentContentLayout
    }

    /**
     *  View Model and Observers
     */
    private val postForgotPasswordViewModel: PostForgotPasswordViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getViewModel()
    }

    private val postForgotPasswordStateObserver = Observer<PostForgotPasswordViewModel.ViewState> { viewState ->
        hideCustomDialog()
        if (viewState.isLoadingState) {
            showProgressDialog()
        } else if (viewState.isErrorState) {
            showCustomMsg(getString(app.obtetor.audiobooks.library.base.R.string.generic_error_title), getString(R.string.forgot_password_error_popup_msg), PopupWindowStatus.ERROR)
            // Only the generic error branch reports to Crashlytics; network and timeout states
            // only show their messages.
            logException(viewState.throwable)
        } else if (viewState.isNetworkErrorState) {
            showNetworkErrorMsg()
        } else if (viewState.isTimeoutErrorState) {
            showTimeoutErrorMsg()
        } else if (viewState.isSuccessState) {
            showCustomMsg(getString(R.string.forgot_password_success_popup_title), getString(R.string.forgot_password_success_popup_msg), PopupWindowStatus.SUCCESS)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentForgotPasswordBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Drops the view references so the fragment does not keep the destroyed hierarchy alive;
        // later binding?. calls then do nothing.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: extras must be read before setInitialState uses them. The watcher is
        // added before setInitialState, so the prefilled e-mail passes through afterTextChanged
        // and can enable the button at once.
        verifyExtras()
        setTextWatchers()
        setInitialState()
        setClickListeners()
        observe(this, postForgotPasswordViewModel.stateLiveData, postForgotPasswordStateObserver)
        binding?.forgotPasswordFragmentEditText?.requestFocus()
        binding?.forgotPasswordFragmentEditText?.let { text ->
            ActivityExtensions.showKeyboard(requireActivity(), text)
        }
    }

    override fun onPause() {
        super.onPause()
        // Popups and the keyboard are closed whenever the fragment leaves the foreground, so they
        // do not linger over the next screen.
        dismissPopUpWindow()
        ActivityExtensions.hideKeyboard(requireActivity())
    }

    /**
     * Reads the user info passed in the Fragment's arguments.
     */
    private fun verifyExtras() {
        arguments?.let { bundle ->
            extraUserInfo = bundle.getParcelable(EXTRA_USER_INFO)
        }
    }

    private fun setInitialState() {
        // The name is formatted into the header string and then parsed as HTML. Without a name,
        // the header keeps whatever text the layout gives it.
        extraUserInfo?.name?.let { userName ->
            binding?.forgotPasswordFragmentHeaderTextView?.text = HtmlUtils.fromHtml(getString(R.string.forgot_password_header_msg, userName))
        }
        extraUserInfo?.email?.let { userEmail ->
            binding?.forgotPasswordFragmentEditText?.setText(userEmail)
        }

        binding?.forgotPasswordFragmentTextLayout?.typeface = ResourcesCompat.getFont(requireContext(), app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
    }

    private fun setTextWatchers() {
        binding?.forgotPasswordFragmentEditText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an invalid e-mail and disables the button.
                s?.let {
                    validEmail = ValidationTextUtils.isValidEmail(s.toString())
                } ?: run {
                    validEmail = false
                }
                binding?.forgotPasswordFragmentBtnTextView?.isEnabled = validEmail
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                // Nothing to do
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Nothing to do
            }
        })
    }

    private fun setClickListeners() {
        binding?.forgotPasswordFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }
        // The debounced listener guards against rapid repeat taps that would post duplicate
        // requests.
        binding?.forgotPasswordFragmentBtnTextView?.setOnDebouncedClickListener {
            fetchViewModel()
        }
    }

    /**
     * Posts the forgot password request with the typed e-mail.
     */
    private fun fetchViewModel() {
        postForgotPasswordViewModel.postForgotPassword(ForgotPasswordRequestModel(binding?.forgotPasswordFragmentEditText?.text.toString().lowercase(Locale.ROOT), extraUserInfo?.msisdn))
    }

    private fun logException(throwable: Throwable?) {
        // Tags the crash report with the user's name, which may be null.
        CrashlyticsUtils.setUserName(extraUserInfo?.name)
        extraUserInfo?.let {
            // The msisdn is parsed as a number and printed back, so leading zeros are dropped:
            // "0912345" is sent as "912345".
            it.msisdn?.let { msisdn ->
                CrashlyticsUtils.setUserIdentifier(msisdn.toLong().toString())
            }
        }
        CrashlyticsUtils.logException(TAG, throwable = throwable)
    }
}
