/*
 * Screen for changing the user's email. It pre-fills the stored email and re-validates each edit
 * to enable or disable the submit button. On submit it sends a subscriber request with the stored
 * name and the new email through the view model. The view model's state LiveData drives the
 * loading, success and error popups. A successful update sets a flag that back navigation passes
 * to the profile destination as a boolean argument. The binding exists only between onCreateView
 * and onDestroyView, so every view access uses safe calls.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.account.R
import app.obtetor.audiobooks.feature.account.databinding.FragmentChangeEmailBinding
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.PutSubscriberViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.domain.model.RegisterSubscriberRequestDomainModel
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowStatus
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ActivityExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ValidationTextUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class ChangeEmailFragment : BaseContainerFragment() {
    companion object {
        private const val TAG = "ChangeEmailFragment"
    }

    /**
     * Non-null only while the view exists. Once it is cleared, the safe calls below turn late
     * listener or observer work into no-ops.
     */
    private var binding: FragmentChangeEmailBinding? = null

    private val navManager: NavManager by inject()

    private val preferencesHelper: PreferencesHelper by inject()

    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()

    private val putSubscriberViewModel: PutSubscriberViewModel by viewModel()

    /**
     * Written only by setResultData after a successful update. Read by the back callback to choose
     * the argument for the profile destination.
     */
    private var updatedEmail = false

    /**
     * Returns null once the view is destroyed, because the binding has been cleared.
     */
    override fun getContainerViewForPopupWindow(): View? = binding?.changeEmailFragmentContentLayout

    override fun onDestroyView() {
        // Cleared before calling super so the fragment drops its reference to the view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val localBinding = FragmentChangeEmailBinding.inflate(inflater, container, false)
        binding = localBinding
        // Tied to viewLifecycleOwner, so the callback goes away with the view. Both branches
        // navigate to the profile. They differ only in the boolean, which is true after an update
        // succeeded.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (updatedEmail) {
                navManager.navigate(
                    ChangeEmailFragmentDirections.navigateFromChangeEmailToProfile(true)
                )
            } else {
                navManager.navigate(
                    ChangeEmailFragmentDirections.navigateFromChangeEmailToProfile(false)
                )
            }
        }.isEnabled = true
        return localBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpInitialState()
        setTextWatchers()
        setUpClickListeners()
        setTouchClickListener()
        // Registered after the listeners are set up, so any state that arrives here already finds
        // the buttons wired.
        observe(this, putSubscriberViewModel.stateLiveData, putSubscriberStateObserver)
        // Focus is requested first so the focus listener moves the cursor to the end before the
        // keyboard appears.
        binding?.changeEmailFragmentTextEditText?.requestFocus()
        binding?.changeEmailFragmentTextEditText?.let {
            ActivityExtensions.showKeyboard(requireActivity(), it)
        }
    }

    /**
     * Any existing dialog is hidden before anything else, so each new state replaces the previous
     * popup. The flags are tested in order and the first true one wins. A state with none set
     * leaves nothing shown.
     */
    private val putSubscriberStateObserver = Observer<PutSubscriberViewModel.ViewState> { state ->
        hideCustomDialog()
        when {
            state.isLoadingState -> showProgressDialog()
            state.isSuccessState -> handlePostSubscriberSuccess()
            state.isInvalidData -> showCustomMsg(
                title = getString(R.string.change_password_update_error_title),
                msg = getString(R.string.change_password_update_error_msg),
                popupWindowStatus = PopupWindowStatus.ERROR
            )
            state.isTimeoutErrorState -> showTimeoutErrorMsg()
            state.isNetworkErrorState -> showNetworkErrorMsg()
            state.isErrorState -> {
                // Of all the states, only the generic error is sent to crash reporting with its
                // throwable.
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                showGenericErrorMsg()
            }
        }
    }

    private fun setUpInitialState() {
        // This runs before setTextWatchers, so the pre-filled text does not trigger validation.
        // The submit button keeps its state from the layout until the first edit. A null email
        // leaves the field as inflated.
        val userEmail = preferencesHelper.userEmail
        userEmail?.let { email ->
            binding?.changeEmailFragmentTextEditText?.setText(email)
        }
        binding?.changeEmailFragmentTextInputLayout?.typeface =
            ResourcesCompat.getFont(requireContext(), app.obtetor.audiobooks.library.base.R.font.avenir_heavy)
    }

    private fun setTextWatchers() {
        binding?.changeEmailFragmentTextEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                // Empty text fails before the validator runs. For example, clearing the field
                // shows the invalid-email message and disables the button.
                if (s.length == 0 || !ValidationTextUtils.isValidEmail(s.toString())) {
                    binding?.changeEmailFragmentTextInputLayout?.error =
                        getString(R.string.change_email_invalid_email_msg)
                    binding?.changeEmailFragmentTextBtnTextView?.isEnabled = false
                } else {
                    // Setting the error to an empty string removes the message shown by the branch
                    // above.
                    binding?.changeEmailFragmentTextInputLayout?.error = ""
                    binding?.changeEmailFragmentTextBtnTextView?.isEnabled = true
                }
            }

        })
        binding?.changeEmailFragmentTextEditText?.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Moves the cursor to the end of the text. A failure is logged to Timber and
                // ignored, so focus handling continues.
                try {
                    binding?.changeEmailFragmentTextEditText?.setSelection(
                        binding?.changeEmailFragmentTextEditText?.length() ?: 0
                    )
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
    }

    private fun setUpClickListeners() {
        binding?.changeEmailFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener {
            // Goes through the activity's back handling, so the back arrow reaches the same
            // callback and passes the same profile argument.
            requireActivity().onBackPressed()
        }
        binding?.changeEmailFragmentTextBtnTextView?.setOnDebouncedClickListener {
            // The request keeps the stored user name and replaces only the email. The button that
            // triggers this is enabled only after a valid edit.
            val email = binding?.changeEmailFragmentTextEditText?.text.toString()
            val userName = preferencesHelper.userName
            val request = RegisterSubscriberRequestDomainModel(
                name = userName,
                email = email
            )
            putSubscriberViewModel.putSubscriber(request)
        }
    }

    private fun setTouchClickListener() {
        binding?.changeEmailFragmentTextEditText?.let { editText ->
            editText.setOnTouchListener { view, motionEvent ->
                // A tap on the right compound drawable clears the field
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // Index 2 of compoundDrawables is the right drawable. A release at or past its
                    // width from the right edge clears the field; for example, with width = 900
                    // and a drawable 48 wide, an x of 852 or more clears.
                    if (motionEvent.x >= (editText.width - (editText.compoundDrawables[2].bounds.width()))) {
                        // Clearing the text fires afterTextChanged with an empty value, which
                        // shows the error and disables the submit button.
                        editText.text?.clear()
                        // Returning true consumes the release, so the EditText does not also
                        // handle it.
                        return@setOnTouchListener true
                    }
                }
                // Other touches fall through to the EditText's normal handling, such as cursor
                // placement.
                return@setOnTouchListener false
            }
        }
    }

    private fun handlePostSubscriberSuccess() {
        // The steps run in order: the analytics event is logged, then the success popup is shown,
        // then the flag is set that back navigation reads.
        sendUpdateEvent()
        showCustomMsg(
            title = getString(R.string.change_email_success_title),
            msg = getString(R.string.change_email_success_message),
            popupWindowStatus = PopupWindowStatus.SUCCESS
        )
        setResultData()
    }

    private fun sendUpdateEvent() {
        // Logs the named event with no parameters.
        firebaseAnalyticsHelper.firebaseAnalytics.logEvent(
            "register_update",
            null
        )
    }

    private fun setResultData() {
        updatedEmail = true
    }
}
