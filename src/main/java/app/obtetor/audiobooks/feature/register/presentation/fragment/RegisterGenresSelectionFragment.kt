/*
 * Shows genres fetched from a view model as checkable chips during registration, posts the checked
 * chip titles, then clears previously downloaded data before navigating on. onViewCreated sets up
 * click listeners and LiveData observers before requesting genres, so the observers are already in
 * place when the genre states arrive. A successful post and the skip button both call
 * clearAllData, and the finished state of that clear is the only path to navigation. Navigation
 * goes to voucher selection when a voucher number was stored in preferences, otherwise home. The
 * binding is nulled in onDestroyView, so every view access uses safe calls.
 */
package app.obtetor.audiobooks.feature.register.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import app.obtetor.audiobooks.feature.register.R
import app.obtetor.audiobooks.feature.register.databinding.FragmentRegisterGenresSelectionBinding
import app.obtetor.audiobooks.feature.register.domain.model.GenresRequestDomainModel
import app.obtetor.audiobooks.feature.register.presentation.viewmodel.GetGenresViewModel
import app.obtetor.audiobooks.feature.register.presentation.viewmodel.PostGenresViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.IdTitleDomainModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.ClearAllPreviousDownloadViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ContextExtensions
import com.google.android.material.chip.Chip
import kotlin.random.Random
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RegisterGenresSelectionFragment : BaseContainerFragment() {

    private val navManager by inject<NavManager>()
    private val preferencesHelper by inject<PreferencesHelper>()

    private val postGenresViewModel by viewModel<PostGenresViewModel>()
    private val getGenresViewModel by viewModel<GetGenresViewModel>()
    private val clearAllPreviousDownloadViewModel by viewModel<ClearAllPreviousDownloadViewModel>()

    private var binding: FragmentRegisterGenresSelectionBinding? = null
    /**
     * Read once in onViewCreated and used later by goToNextStep, so a voucher stored after the
     * view is created does not change the route.
     */
    private var registerFromVoucher = false

    companion object {
        private const val TAG: String = "RegisterGenresSelectionFragment"
    }

    override fun getContainerViewForPopupWindow(): View? {
        // Returns null before onCreateView and after onDestroyView, when no binding exists.
        return binding?.registerGenresContainer
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentRegisterGenresSelectionBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the presence of a stored voucher number is checked, not its value.
        registerFromVoucher = preferencesHelper.voucherNumber != null

        setClickListeners()
        setViewObservers()
        getGenres()
    }

    private fun setClickListeners() {
        binding?.registerGenresSelectionFragmentSkipBtnTextView?.setOnDebouncedClickListener {
            // Skipping posts no genres but still runs the clear step, so navigation still happens
            // only through clearAllPreviousDownloadStateObserver.
            clearAllPreviousDownloadViewModel.clearAllData()
        }

        binding?.registerGenresSelectionFragmentBottomBtnTextView?.setOnDebouncedClickListener {
            // We get the selected genres by checking then we build the domain model
            val selectedGenres = arrayListOf<String>()

            // Each checked id is resolved back to its Chip inside the group and its displayed text
            // collected, e.g. checking the chips showing "Crime" and "Drama" yields those two
            // titles in the order checkedChipIds returns them.
            binding?.registerGenresSelectionFragmentChipGroup?.checkedChipIds?.forEach { id ->
                binding?.registerGenresSelectionFragmentChipGroup?.findViewById<Chip>(id)?.let {
                    selectedGenres.add(it.text.toString())
                }
            }

            // With zero selections a toast is shown and nothing is posted, so the screen stays
            // put.
            if (selectedGenres.size > 0) postGenresViewModel.postGenres(GenresRequestDomainModel(selectedGenres))
            else {
                with(ContextExtensions) {
                    context?.toast(getString(R.string.register_genres_selection_empty_message))
                }
            }

        }
    }

    private fun setViewObservers() {
        // Registered before getGenres is called in onViewCreated, so the loading state of the
        // first request reaches its observer.
        observe(getGenresViewModel.stateLiveData, getGenresStateObserver)
        observe(postGenresViewModel.stateLiveData, postGenresStateObserver)
        observe(clearAllPreviousDownloadViewModel.stateLiveData, clearAllPreviousDownloadStateObserver)
    }

    private fun getGenres() {
        getGenresViewModel.getGenres()
    }

    private fun handleGenresResponse(genresList: List<IdTitleDomainModel>) {
        // Build Chip elements for the ChipGroup
        binding?.registerGenresSelectionFragmentChipGroup?.removeAllViews()

        // Because the group is emptied just above, a repeated success state replaces the chips
        // instead of appending duplicates.
        genresList.forEach {
            val chip = layoutInflater.inflate(
                app.obtetor.audiobooks.library.base.R.layout.item_custom_chip_register_genre,
                binding?.registerGenresSelectionFragmentChipGroup,
                false
            ) as Chip

            // The id lets the ChipGroup report this chip in checkedChipIds and lets the bottom
            // button handler find it again with findViewById.
            chip.id = Random.nextInt()
            chip.text = it.title
            chip.tag = it.title

            // The listener only mirrors the new checked value onto the chip itself; selection is
            // read later from the group, not tracked here.
            chip.setOnCheckedChangeListener { compoundButton, b ->
                // We only change the value of checked variable
                chip.isChecked = b
            }

            binding?.registerGenresSelectionFragmentChipGroup?.addView(chip)

        }
    }

    private fun handleSuccess() {
        // Reached only from the finished state of the clear-data view model.
        goToNextStep()
    }

    private fun goToNextStep() {
        // Registration started with a stored voucher
        if (registerFromVoucher) {
            // A registration that began with a stored voucher continues to voucher choice instead
            // of going home.
            navManager.navigate(
                RegisterGenresSelectionFragmentDirections.navigateFromGenresSelectionToChooseVouchers()
            )
        } else navManager.navigate(RegisterGenresSelectionFragmentDirections.navigateFromGenresSelectionToToHome())
    }

    /**
     * hideCustomDialog runs first on every state, so a progress dialog shown for loading is
     * dismissed when any later state arrives; the when branches are checked in order and the first
     * true flag wins.
     */
    private val getGenresStateObserver: Observer<GetGenresViewModel.ViewState> =
        Observer { viewState ->
            // Check loading state
            hideCustomDialog()
            when {
                viewState.isLoadingState -> showProgressDialog()
                viewState.isErrorState -> {
                    showGenericErrorMsg()
                    CrashlyticsUtils.logException(
                        tag = TAG,
                        throwable = viewState.throwable
                    )
                }
                viewState.isNetworkErrorState -> showNetworkErrorMsg()
                viewState.isTimeoutErrorState -> showTimeoutErrorMsg()
                viewState.isSuccessState -> {
                    // Genres are sorted by title ascending before chips are built; a null response
                    // builds nothing and leaves any existing chips.
                    viewState.response?.sortedBy { it.title }
                        ?.let { handleGenresResponse(it) }
                }
            }
        }

    /**
     * Mirrors the genre observer's dialog and error handling for the post request.
     */
    private val postGenresStateObserver: Observer<PostGenresViewModel.ViewState> =
        Observer { viewState ->
            // Check loading state
            hideCustomDialog()
            when {
                viewState.isLoadingState -> showProgressDialog()
                viewState.isErrorState -> {
                    showGenericErrorMsg()
                    CrashlyticsUtils.logException(
                        tag = TAG,
                        throwable = viewState.throwable
                    )
                }
                viewState.isNetworkErrorState -> showNetworkErrorMsg()
                viewState.isTimeoutErrorState -> showTimeoutErrorMsg()
                viewState.isSuccessState -> {
                    // A successful post triggers clearing old download data rather than navigating
                    // directly; navigation waits for that clear to finish.
                    clearAllPreviousDownloadViewModel.clearAllData()
                }
            }
        }

    private val clearAllPreviousDownloadStateObserver: Observer<ClearAllPreviousDownloadViewModel.ViewState> =
        Observer { viewState ->
            hideCustomDialog()
            when {
                // Only the finished flag is acted on; any other state just hides the dialog.
                viewState.isFinished -> handleSuccess()
            }
        }


}
