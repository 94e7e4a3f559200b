/*
 * Shows a contact form with name, email, phone and message fields and posts it through
 * PostContactViewModel. Each field's text watcher updates its own validity flag, and the send
 * button is enabled only while all four flags are true. A click builds a ContactRequestModel from
 * the fields and hands it to the view model. The view model's state LiveData drives the progress
 * dialog, the error messages, or a success popup that clears the form. The view binding is nulled
 * in onDestroyView, so every view access goes through a safe call.
 */
package app.obtetor.audiobooks.feature.contact.presentation.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.contact.ContactModule
import app.obtetor.audiobooks.feature.contact.R
import app.obtetor.audiobooks.feature.contact.databinding.FragmentContactBinding
import app.obtetor.audiobooks.feature.contact.domain.model.ContactRequestModel
import app.obtetor.audiobooks.feature.contact.presentation.viewmodel.PostContactViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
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
import org.koin.core.context.loadKoinModules

class ContactFragment: BaseContainerFragment() {

    companion object {
        /**
         * Tag for Crashlytics logs when the view model reports an error state.
         */
        private const val TAG = "ContactFragment"
    }

    init {
        // The modules load when the fragment is constructed, before the lazy inject and viewModel
        // delegates resolve. They stay loaded, since AppInject holds them too.
        loadKoinModules(ContactModule.modules())
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. Every use goes through ?. so code that
     * runs without a view does nothing.
     */
    private var binding: FragmentContactBinding? = null
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()
    /**
     * The four flags start false. Each is written only by its field's watcher and read together by
     * checkActionBtnState.
     */
    private var validName = false
    private var validEmail = false
    private var validMsisdn = false
    private var validMessage = false

    private val postContactViewModel: PostContactViewModel by viewModel()
    private val preferencesHelper: PreferencesHelper by inject()

    /**
     * Hides the current dialog first, so each new state replaces the one before. A loading state
     * shows a progress dialog, which the next state then hides. If no flag in the state is set,
     * the dialog is only hidden.
     */
    private val postContactStateObserver = Observer<PostContactViewModel.ViewState> {
        hideCustomDialog()
        when {
            it.isLoadingState -> {
                showProgressDialog()
            }
            it.isErrorState -> {
                showGenericErrorMsg()
                // Only the generic error branch sends its throwable to Crashlytics. Network and
                // timeout errors only show a message.
                CrashlyticsUtils.logException(tag = TAG, throwable = it.throwable)
            }
            it.isNetworkErrorState -> {
                showNetworkErrorMsg()
            }
            it.isTimeoutErrorState -> {
                showTimeoutErrorMsg()
            }
            it.isSuccessState -> {
                handleSuccess()
            }
        }
    }

    /**
     * Gives the content layout as the container for popup windows. It is null once the view has
     * been destroyed.
     */
    override fun getContainerViewForPopupWindow(): View? = binding?.contactContentLayout

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        binding = FragmentContactBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The watchers are added before the fields are prefilled, so the setText calls in
        // setInitialStateAndFocus already update the validity flags.
        setTextWatchers()
        setInitialStateAndFocus()
        setTouchListener()
        setOnClickListener()

        // Registers the state observer with this fragment as the lifecycle owner.
        observe(this, postContactViewModel.stateLiveData, postContactStateObserver)
    }

    private fun setTextWatchers() {

        binding?.contactNameEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int, count: Int, after: Int
            ) { /* unused */ }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* unused */ }

            override fun afterTextChanged(s: Editable?) {
                // A null or empty name counts as invalid. Otherwise the full text goes to the name
                // validator.
                validName = if (s != null) {
                    s.isNotEmpty() && ValidationTextUtils.isValidFullName(s.toString())
                } else {
                    false
                }
                binding?.contactSendMessageBtnTextView?.isEnabled = checkActionBtnState()
            }
        })

        binding?.contactMsisdnEditText?.let {
            // Blocks the listed characters from being typed into the phone field before the mask
            // listener is attached.
            FormatTextUtils.setBlockCharacterSet("~#^|$%&*!,+;", it)
            binding?.contactMsisdnEditText?.addTextChangedListener(FormatTextUtils.getMaskedTextChangeListener(
                mask = "([00]) [00000]-[0000]",
                editText = it))

            it.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int, count: Int, after: Int
                ) { /* unused */ }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* unused */ }

                override fun afterTextChanged(s: Editable?) {
                    // The region and cell checks run on the unmasked text, while the length check
                    // gets the masked text as shown. All three must pass on non-empty input.
                    validMsisdn = if (s != null) {
                        s.isNotEmpty() &&
                        ValidationTextUtils.isValidBrazilianRegionNumber(phoneNumber = FormatTextUtils.unmask(s.toString())) &&
                        ValidationTextUtils.isValidCellNumberPhone(phoneNumber = FormatTextUtils.unmask(s.toString())) &&
                        ValidationTextUtils.isValidPhoneNumberLength(s.toString())
                    } else {
                        false
                    }
                    binding?.contactSendMessageBtnTextView?.isEnabled = checkActionBtnState()
                }
            })
        }


        binding?.contactEmailEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int, count: Int, after: Int
            ) { /* unused */ }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* unused */ }

            override fun afterTextChanged(s: Editable?) {
                validEmail = if (s != null) {
                    // Uses the platform's email pattern on the whole text, which must match
                    // entirely.
                    s.isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(s.toString()).matches()
                } else {
                    false
                }
                binding?.contactSendMessageBtnTextView?.isEnabled = checkActionBtnState()
            }
        })


        binding?.contactMessageEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int, count: Int, after: Int
            ) { /* unused */ }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { /* unused */ }

            override fun afterTextChanged(s: Editable?) {
                validMessage = if (s != null) {
                    // Any non-empty message is valid, even one that is only whitespace.
                    s.isNotEmpty()
                } else {
                    false
                }
                binding?.contactSendMessageBtnTextView?.isEnabled = checkActionBtnState()
            }
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setTouchListener() {
        // While the message field has focus, the parent is told not to intercept touches, so the
        // field keeps the gesture inside its own text. A scroll action hands interception back and
        // consumes the event. Every other case returns false, so the field still handles the touch
        // normally.
        binding?.contactMessageEditText?.let { editText ->
            editText.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    if (editText.hasFocus()) {
                        v.parent.requestDisallowInterceptTouchEvent(true)
                        try {
                            if ((event.action and MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                                v.parent.requestDisallowInterceptTouchEvent(false)
                                return true
                            }
                        } catch (ignored: Exception) { /* unused */ }
                    }
                    return false
                }
            })
        }
    }

    private fun setOnClickListener() {
        binding?.contactFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener { requireActivity().onBackPressed() }
        binding?.contactSendMessageBtnTextView?.setOnDebouncedClickListener { fetchViewModel() }
    }

    /**
     * Called after every edit in any field. For example, a valid name, email and phone with an
     * empty message give false, so the button stays disabled.
     */
    private fun checkActionBtnState(): Boolean {
        return this.validName
                && this.validEmail
                && this.validMsisdn
                && this.validMessage
    }

    private fun setInitialStateAndFocus() {
        // Disabled up front. The message field is never prefilled, so the button stays disabled
        // until the user types a message.
        binding?.contactSendMessageBtnTextView?.isEnabled = false

        binding?.contactNameTextInputLayout?.typeface = ResourcesCompat.getFont(requireContext(),
            app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
        binding?.contactEmailTextInputLayout?.typeface = ResourcesCompat.getFont(requireContext(),
            app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
        binding?.contactMsisdnTextInputLayout?.typeface = ResourcesCompat.getFont(requireContext(),
            app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
        binding?.contactMessageTextInputLayout?.typeface = ResourcesCompat.getFont(requireContext(),
            app.obtetor.audiobooks.library.base.R.font.avenir_heavy)


        // Stored profile values prefill the form. Each setText runs that field's watcher, so the
        // flags match the prefilled text.
        preferencesHelper.userName?.let {
            binding?.contactNameEditText?.setText(it)
        }

        preferencesHelper.userEmail?.let {
            binding?.contactEmailEditText?.setText(it)
        }

        // Only positive stored numbers are shown. For example, 12345678901 becomes "345678901"
        // once its first two characters are removed.
        if (preferencesHelper.userMsisdn > 0L) {
            // The stored number carries two leading digits that the field doesn't show
            binding?.contactMsisdnEditText?.setText(preferencesHelper.userMsisdn
                .toString().removeRange(0..1).toString())
        }

        // With a stored token, focus and the keyboard go to the message field, and the early
        // return skips focusing the name field.
        if (preferencesHelper.userToken != null) {
            binding?.contactMessageEditText?.let {
                it.requestFocus()
                ActivityExtensions.showKeyboard(requireActivity(), it)
                return
            }
        }

        // Without a token, or when the binding is gone, focus falls through to the name field.
        binding?.contactNameEditText?.let {
            it.requestFocus()
            ActivityExtensions.showKeyboard(requireActivity(), it)
        }
    }

    private fun handleSuccess() {
        val title = getString(R.string.contact_send_message_success_bold)
        val message = getString(R.string.contact_send_message_success)
        // Shows the success popup before the fields are reset.
        showCustomMsg(title, message, PopupWindowStatus.SUCCESS)

        sendSuccessEvent()

        // Clearing each field runs its watcher with empty text, which sets every flag back to
        // false and disables the send button again.
        binding?.contactNameEditText?.text?.clear()
        binding?.contactEmailEditText?.text?.clear()
        binding?.contactMsisdnEditText?.text?.clear()
        binding?.contactMessageEditText?.text?.clear()

        // Drops focus from all four fields after the reset.
        binding?.contactNameEditText?.clearFocus()
        binding?.contactEmailEditText?.clearFocus()
        binding?.contactMsisdnEditText?.clearFocus()
        binding?.contactMessageEditText?.clearFocus()
    }

    private fun fetchViewModel() {
        // Only reachable through the send button, which is enabled only when all four flags are
        // true. So the phone text has already passed its checks when its unmasked digits are
        // parsed to a Long.
        val contactRequestModel =
            ContactRequestModel(
                binding?.contactNameEditText?.text.toString(),
                binding?.contactEmailEditText?.text.toString(),
                FormatTextUtils.unmask(binding?.contactMsisdnEditText?.text.toString()).toLong(),
                binding?.contactMessageEditText?.text.toString())

        // The result comes back through stateLiveData to postContactStateObserver, not as a return
        // value.
        postContactViewModel.postContact(request = contactRequestModel)
    }

    private fun sendSuccessEvent() {
        // The event is logged with no parameters.
        val bundle: Bundle? = null

        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("contact_message_sent", bundle)
    }
}
