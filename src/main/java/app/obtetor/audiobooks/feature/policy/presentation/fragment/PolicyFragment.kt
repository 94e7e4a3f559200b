/*
 * Displays the policy text as HTML in a web view, driven by GetPolicyViewModel's state. The Koin
 * modules are loaded when the fragment is constructed. onCreateView inflates the binding.
 * onViewCreated sets up the toolbar, subscribes stateObserver to the view model's LiveData and
 * then asks the view model to load. Each state first hides any custom dialog, then shows progress,
 * an error message or the loaded policy. The binding is cleared in onDestroyView, so every view
 * access uses safe calls.
 */
package app.obtetor.audiobooks.feature.policy.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.policy.PolicyModule
import app.obtetor.audiobooks.feature.policy.R
import app.obtetor.audiobooks.feature.policy.databinding.FragmentPolicyBinding
import app.obtetor.audiobooks.feature.policy.presentation.viewmodel.GetPolicyViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

class PolicyFragment : BaseContainerFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so views are released while the
     * fragment itself may live on.
     */
    private var binding: FragmentPolicyBinding? = null
    private val getPolicyViewModel by viewModel<GetPolicyViewModel>()

    // initializing jit injection module for dependencies
    init {
        // Loaded in the constructor so the definitions exist before the lazy view model delegate
        // first resolves. They stay loaded, since AppInject holds them too.
        loadKoinModules(PolicyModule.modules())
    }

    /**
     * Returns null while no view exists, because the binding is read through a safe call.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.fragmentPolicyContainerLayout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentPolicyBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.customToolbarTitleTextView?.text = getString(R.string.policy_toolbar_title)

        binding?.customToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }

        // The observer is attached before loadData, so the loading state and the later result both
        // reach it.
        observe(this, getPolicyViewModel.stateLiveData, stateObserver)
        getPolicyViewModel.loadData()
    }

    /**
     * State observer handles `GetPolicyViewModel.ViewState` changes
     */
    private val stateObserver = Observer<GetPolicyViewModel.ViewState> { state ->
        hideCustomDialog()

        // The first true flag wins: a loading state is shown even if an error or success flag were
        // also set, and a state with no flag set only hides the dialog.
        when {

            state.isLoadingState -> {
                showProgressDialog()
            }

            state.isErrorState -> {
                // Only the generic error passes its throwable to crash logging. Network and
                // timeout errors just show their messages.
                CrashlyticsUtils.logException(TAG, throwable = state.throwable)
                showGenericErrorMsg()
            }

            state.isNetworkErrorState -> {
                showNetworkErrorMsg()
            }

            state.isTimeoutErrorState -> {
                showTimeoutErrorMsg()
            }

            state.isSuccessState -> {
                setContent(state.policy)
            }

        }

    }

    /**
     * A null policy leaves the web view untouched, so the screen stays blank after the dialog is
     * hidden.
     */
    private fun setContent(terms: String?) {
        if (terms != null) {
            binding?.fragmentPolicyWebView?.run { isVerticalScrollBarEnabled = false }
            // The asset folder as base URL lets the formatted HTML refer to bundled asset files
            // such as the custom font. No history URL is kept.
            binding?.fragmentPolicyWebView?.loadDataWithBaseURL(
                "file:///android_asset/",
                FormatTextUtils.formatWebViewToAcceptCustomFont(terms),
                "text/html",
                "UTF-8",
                null)
        }
    }


    companion object {
        /**
         * Tag passed to crash logging together with the error state's throwable.
         */
        private const val TAG = "PolicyFragment"
    }

}
