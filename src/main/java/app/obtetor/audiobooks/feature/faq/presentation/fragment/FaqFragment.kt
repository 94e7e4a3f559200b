/*
 * Shows the FAQ list. On the first view creation it underlines the bottom link, wires the back and
 * contact clicks, observes the view model's state and asks it to load. Each state emission first
 * hides any dialog, then shows progress, logs and shows an error, or, on success, maps the
 * response into adapter rows, binds them to the recycler view and hooks the search box to the
 * adapter's filter. The binding exists only between onViewCreated and onDestroyView, so every view
 * access goes through a safe call.
 */
package app.obtetor.audiobooks.feature.faq.presentation.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import app.obtetor.audiobooks.feature.faq.FaqModule
import app.obtetor.audiobooks.feature.faq.R
import app.obtetor.audiobooks.feature.faq.databinding.FragmentFaqBinding
import app.obtetor.audiobooks.feature.faq.domain.model.FaqResponseModel
import app.obtetor.audiobooks.feature.faq.presentation.adapter.FaqRecyclerViewAdapter
import app.obtetor.audiobooks.feature.faq.presentation.mapper.FaqAdapterMapper
import app.obtetor.audiobooks.feature.faq.presentation.view.FaqRecyclerView
import app.obtetor.audiobooks.feature.faq.presentation.viewmodel.GetFaqViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules

class FaqFragment : BaseContainerFragment() {

    /**
     * Set only in handleSuccess, and the search watcher that reads it is added there too, so it is
     * never read before assignment.
     */
    private lateinit var faqRecyclerViewAdapter: FaqRecyclerViewAdapter
    private lateinit var faqAdapterMapper: FaqAdapterMapper
    /**
     * Null outside the view lifecycle, and cleared in onDestroyView so the destroyed view
     * hierarchy is not held.
     */
    private var binding: FragmentFaqBinding? = null

    init {
        // Modules are loaded at construction, before the lazy viewModel and inject delegates first
        // resolve. They stay loaded, since AppInject holds them too.
        loadKoinModules(modules = FaqModule.modules())
    }

    /**
     * Returns null once the view is destroyed, because it reads the nullable binding.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.faqContentLayout
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    /*View Model and dependency injection*/
    private val getFaqViewModel : GetFaqViewModel by viewModel()
    private val navManager : NavManager by inject()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return getPersistentView(
            inflater,
            container,
            savedInstanceState,
            R.layout.fragment_faq
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentFaqBinding.bind(view)
        // Setup runs once per fragment instance. The flag stays true when the view is created
        // again, so listeners, the observer and loadData are not registered or triggered a second
        // time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            setInitialState()
            setOnClickListeners()
            observe(this, getFaqViewModel.stateLiveData, getFaqStateObserver)
            getFaqViewModel.loadData()
        }
    }

    /**
     * Only the first true flag acts, so a state flagged both loading and error shows only
     * progress. hideCustomDialog runs first so the previous state's dialog never stays over the
     * new one.
     */
    private val getFaqStateObserver = Observer<GetFaqViewModel.ViewState> {
        hideCustomDialog()
        when {
            it.isLoadingState -> showProgressDialog()
            it.isErrorState -> {
                // The throwable is sent to Crashlytics under TAG before the generic message is
                // shown.
                CrashlyticsUtils.logException(TAG, throwable = it.throwable)
                showGenericErrorMsg()
            }
            it.isNetworkErrorState -> showNetworkErrorMsg()
            it.isTimeoutErrorState -> showTimeoutErrorMsg()
            it.isSuccessState -> {
                handleSuccess(it.response)
            }
        }
    }

    private fun setInitialState() {
        FormatTextUtils.setUnderlineToTextView(
            getString(R.string.faq_bottom_text_label),
            binding?.faqBottomMessageTextView
        )
    }

    private fun setOnClickListeners() {
        binding?.faqFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }

        binding?.faqBottomMessageTextView?.setOnDebouncedClickListener {
            // The action id comes from FaqFragmentDirections, and NavManager performs the
            // navigation.
            navManager.navigate(FaqFragmentDirections.navigateFromFaqToContact())
        }
    }

    /**
     * A null response does nothing, and an empty list yields an adapter with no rows. Models are
     * mapped one by one in order, so row n matches response item n.
     */
    private fun handleSuccess(responseList:  List<FaqResponseModel>?) {
        responseList?.let { list ->
            faqAdapterMapper = FaqAdapterMapper()

            val mappedList = ArrayList<FaqRecyclerView>()
            list.forEach {
                mappedList.add(faqAdapterMapper.mapToAdapterView(it))
            }
            faqRecyclerViewAdapter = FaqRecyclerViewAdapter(requireContext(),mappedList)
            val linearLayoutManager = LinearLayoutManager(requireContext())
            val dividerItemDecoration = DividerItemDecoration(
                binding?.faqRecyclerView?.context,
                linearLayoutManager.orientation
            )
            binding?.faqRecyclerView?.apply {
                addItemDecoration(dividerItemDecoration)
                layoutManager = linearLayoutManager
                adapter = faqRecyclerViewAdapter
            }

            // Each edit passes the full current text to the adapter's filter, e.g. typing "pay"
            // filters with "p", then "pa", then "pay".
            binding?.faqSearchContentEditText?.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(query: Editable?) {
                    if(query != null)
                        faqRecyclerViewAdapter.filter.filter(query.toString())
                }
                override fun beforeTextChanged(s: CharSequence?, start: Int,
                                               count: Int, after: Int) {
                }
                override fun onTextChanged(s: CharSequence?, start: Int,
                                           before: Int, count: Int) {
                }
            })
        }
    }

    companion object {
        private const val TAG = "FaqFragment"
    }
}
