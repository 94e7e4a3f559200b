/*
 * Shows the terms text in a WebView under a custom toolbar. onViewCreated sets up the toolbar,
 * subscribes stateObserver to the view model's state LiveData and then asks the view model to
 * load. Each ViewState the observer receives first clears any open dialog, then shows progress, an
 * error message or the content. The binding exists only between onCreateView and onDestroyView, so
 * every later use goes through a null-safe call.
 */
package app.obtetor.audiobooks.feature.terms.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.terms.R
import app.obtetor.audiobooks.feature.terms.TermsModule
import app.obtetor.audiobooks.feature.terms.databinding.FragmentTermsBinding
import app.obtetor.audiobooks.feature.terms.presentation.viewmodel.GetTermsViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

class TermsFragment() : BaseContainerFragment()
{
    private var binding: FragmentTermsBinding? = null
    private val getTermsViewModel: GetTermsViewModel by viewModel()

    init {
        // Modules load when the fragment is constructed and stay loaded (AppInject holds them
        // too); the lazy viewModel delegate is first read in onViewCreated, after they are loaded.
        loadKoinModules(TermsModule.modules())
    }

    override fun getContainerViewForPopupWindow(): View? {
        return binding?.fragmentTermsContainerLayout
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentTermsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment holds no view references after its view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { getTermsFragmentBinding ->

            getTermsFragmentBinding.customToolbarTitleTextView.text = getString(R.string.terms_toolbar_title)

            getTermsFragmentBinding.customToolbarBackArrowImageView.setOnDebouncedClickListener {
                requireActivity().onBackPressed()
            }
        }

        observe(this, getTermsViewModel.stateLiveData, stateObserver)
        getTermsViewModel.loadData()
    }

    private val stateObserver = Observer<GetTermsViewModel.ViewState> {
        // Closes whatever dialog the previous state opened, so a progress dialog does not stay up
        // once loading ends.
        hideCustomDialog()
        // The flags are checked in this order and only the first true one acts; a state with none
        // set only clears the dialog.
        when {
            it.isLoadingState -> {
                showProgressDialog()
            }
            it.isErrorState -> {
                // Only generic errors are logged with their throwable; network and timeout errors
                // just show a message.
                CrashlyticsUtils.logException(TAG, throwable = it.throwable)
                showGenericErrorMsg()
            }
            it.isNetworkErrorState -> {
                showNetworkErrorMsg()
            }
            it.isTimeoutErrorState -> {
                showTimeoutErrorMsg()
            }
            it.isSuccessState -> {
                setContent(it.terms)
            }
        }
    }

    private fun setContent(terms: String?) {
        // A null terms value leaves the WebView unchanged.
        if (terms != null) {
            binding?.fragmentTermsWebView?.apply {
                isVerticalScrollBarEnabled = false
                // With the asset base URL, relative references in the formatted HTML resolve
                // against the app's assets folder.
                loadDataWithBaseURL("file:///android_asset/", FormatTextUtils.formatWebViewToAcceptCustomFont(terms), "text/html", "UTF-8", null)
            }
        }
    }

    companion object {
        private const val TAG = "TermsFragment"
    }
}
