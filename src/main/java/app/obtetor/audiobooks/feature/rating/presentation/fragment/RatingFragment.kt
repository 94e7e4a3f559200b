/*
 * Lets the user rate the audiobook passed in the fragment arguments and send that rating through
 * SendRatingViewModel. Moving the rating bar swaps the window, toolbar and container gradients and
 * the Lottie animation to match the star count. The send button posts the audiobook id and the
 * rating. The result comes back as events on viewSendRatingStatesLiveData, which drive the button
 * spinner, error messages, navigation to the detail screen on success, or a session reset on token
 * expiry. The binding exists only between onCreateView and onDestroyView, so every view access
 * goes through it null-safely.
 */
package app.obtetor.audiobooks.feature.rating.presentation.fragment

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.airbnb.lottie.LottieAnimationView
import com.github.razir.progressbutton.attachTextChangeAnimator
import com.github.razir.progressbutton.bindProgressButton
import com.github.razir.progressbutton.hideProgress
import com.github.razir.progressbutton.showProgress
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import app.obtetor.audiobooks.feature.rating.R
import app.obtetor.audiobooks.feature.rating.RatingModule
import app.obtetor.audiobooks.feature.rating.databinding.FragmentRatingBinding
import app.obtetor.audiobooks.feature.rating.domain.model.SendRatingDomainModel
import app.obtetor.audiobooks.feature.rating.presentation.viewmodel.SendRatingViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager

class RatingFragment : BaseContainerFragment(){

    /**
     * Set in onCreateView and cleared in onDestroyView; every access uses ?., so a click or
     * observer callback arriving without a view does nothing instead of throwing.
     */
    private var binding: FragmentRatingBinding? = null

    /**
     * Popups from the base fragment attach to the content layout, and there is no container while
     * the view is gone.
     */
    override fun getContainerViewForPopupWindow(): View? = binding?.ratingFragmentContentLayout

    //#region injections
    private val navManager: NavManager by inject()
    private val preferencesHelper: PreferencesHelper by inject()
    /**
     * Scoped to this fragment, so its state events belong to this rating screen only.
     */
    private val sendRatingViewModel: SendRatingViewModel by viewModel()
    /**
     * Activity-scoped, so stopPlayer in showExpiredSession acts on the player state shared with
     * the hosting activity.
     */
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()
    //#endregion

    //#region data members
    private lateinit var extraAudiobook: AudiobookDomainModel
    /**
     * Captured in setInitialState from the button's XML label and passed back to hideProgress,
     * since the progress state replaces the button text.
     */
    private var sendBtnText: String? = null
    //#endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentRatingBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    //#region lifecycle
    override fun onDestroyView() {
        // Dropped before super so no reference to the destroyed view hierarchy outlives it.
        binding = null
        super.onDestroyView()
    }

    /**
     * Modules are loaded at construction, before any injected property or view model is first
     * read; these delegates resolve lazily, so the definitions must exist by then. They stay
     * loaded, since AppInject holds them too.
     */
    init { loadKoinModules(RatingModule.modules()) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run first: extraAudiobook is lateinit and is read by the send click and by
        // handleSuccess, so the EXTRA_AUDIOBOOK argument is a precondition of this screen.
        verifyExtras()
        setOnClickListeners()
        setInitialState()
        setObserver()
    }
    //#endregion


    //#region clicks and initial values
    private fun verifyExtras() { arguments?.getParcelable<AudiobookDomainModel>(EXTRA_AUDIOBOOK)?.let { extraAudiobook = it } }

    private fun setOnClickListeners() {

        binding?.ratingFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener { requireActivity().onBackPressed() }

        binding?.ratingFragmentSendBtnTextView?.setOnDebouncedClickListener {

            // The float rating is truncated, so a bar value of 3.5 is sent as 3.
            sendRatingViewModel.sendRequestData(SendRatingDomainModel(extraAudiobook.id, binding?.ratingFragmentRatingBar?.rating?.toInt()))

        }

        binding?.ratingFragmentCancelBtnTextView?.setOnDebouncedClickListener { requireActivity().onBackPressed() }
    }

    /**
     * The change listener is attached before setRating(5f), so if the bar reports programmatic
     * changes, the five-star look is applied on first display.
     */
    private fun setInitialState() {

        // set ratingBar listener
        binding?.ratingFragmentRatingBar?.setOnRatingChangeListener { _, rating, _ -> handleRating(rating.toInt()) }

        // set initial state
        binding?.ratingFragmentRatingBar?.setRating(5f)

        // keep the send button label so it can be restored after progress
        sendBtnText = binding?.ratingFragmentSendBtnTextView?.text?.toString()
    }

    //#endregion

    //#region business logic
    // method that checks the user rating and returns the matching background drawable
    private fun getDrawableByPosition(rating: Int): Drawable? {
        // Values 1 to 4 pick their own gradient; anything else, including 0 from an emptied bar or
        // 5, falls to the five-star gradient.
        return when (rating) {
            1 -> ContextCompat.getDrawable(requireContext(), R.drawable.rating_1_star_gradient)
            2 -> ContextCompat.getDrawable(requireContext(), R.drawable.rating_2_star_gradient)
            3 -> ContextCompat.getDrawable(requireContext(), R.drawable.rating_3_star_gradient)
            4 -> ContextCompat.getDrawable(requireContext(), R.drawable.rating_4_star_gradient)
            else -> ContextCompat.getDrawable(requireContext(), R.drawable.rating_5_star_gradient)
        }
    }

    /**
     * The animation asset is replaced before playAnimation, so the clip that plays always matches
     * the new rating.
     */
    private fun handleRating(rating: Int) {
        // update background
        updateBackground(rating)
        // change animation
        binding?.ratingFragmentAnimationView?.let { updateAnimation(rating, it) }
        // play animation
        binding?.ratingFragmentAnimationView?.playAnimation()
    }

    // change background by rating
    private fun updateBackground(rating: Int) {
        // The window must draw system bar backgrounds and have a transparent status bar so the
        // gradient set on the next line shows behind the status bar too.
        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        requireActivity().window.statusBarColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
        // The drawable is fetched separately for the window, toolbar title and container rather
        // than one instance being shared across them.
        requireActivity().window.setBackgroundDrawable(getDrawableByPosition(rating))
        binding?.ratingFragmentToolbarTitleTextView?.background = getDrawableByPosition(rating)
        binding?.ratingFragmentContainerLayout?.background = getDrawableByPosition(rating)
    }

    // change animation by rating
    private fun updateAnimation(rating: Int, animationView: LottieAnimationView) {
        // Same fallback as getDrawableByPosition: 0 or 5 both load the five-star asset.
        when (rating) {
            1 -> animationView.setAnimation("rating_1_star_anim.json")
            2 -> animationView.setAnimation("rating_2_star_anim.json")
            3 -> animationView.setAnimation("rating_3_star_anim.json")
            4 -> animationView.setAnimation("rating_4_star_anim.json")
            else -> animationView.setAnimation("rating_5_star_anim.json")
        }
    }
    //#endregion

    //#region server requests
    private fun setObserver() =

        sendRatingViewModel.viewSendRatingStatesLiveData.observe(viewLifecycleOwner, { event -> event.contentIfNotHandled?.let { handleState(it) } })

    /**
     * Each failure state clears the spinner before showing its message. Success and TokenExpired
     * leave it, because both navigate away.
     */
    private fun handleState(state: SendRatingViewModel.ViewSendRatingStatesLiveData) {

        when (state) {

            is SendRatingViewModel.ViewSendRatingStatesLiveData.Loading -> {

                // The button is bound to viewLifecycleOwner and given a text animator before
                // showProgress, so the spinner swap is animated and tied to the view's lifecycle.
                binding?.ratingFragmentSendBtnTextView?.let { viewLifecycleOwner.bindProgressButton(it) }
                binding?.ratingFragmentSendBtnTextView?.attachTextChangeAnimator()
                binding?.ratingFragmentSendBtnTextView?.showProgress { progressColor = Color.WHITE
                    gravity = 2 }
            }

            is SendRatingViewModel.ViewSendRatingStatesLiveData.Success -> { handleSuccess() }

            is SendRatingViewModel.ViewSendRatingStatesLiveData.Error ->  { hideSendProgress()
                showGenericErrorMsg()
                // Only the generic error forwards its throwable to Crashlytics; network and
                // timeout errors are shown without logging.
                CrashlyticsUtils.logException(TAG, throwable = state.throwable) }

           // Expiry needs no progress reset because showExpiredSession leaves the screen.
           SendRatingViewModel.ViewSendRatingStatesLiveData.TokenExpired ->  showExpiredSession()

            SendRatingViewModel.ViewSendRatingStatesLiveData.NetworkError -> { hideSendProgress()
                showNetworkErrorMsg() }

            SendRatingViewModel.ViewSendRatingStatesLiveData.TimeoutError -> { hideSendProgress()
                showTimeoutErrorMsg() }
        }
    }

    /**
     * Passes the same audiobook back to the detail screen along with a true flag.
     */
    private fun handleSuccess() = navManager.navigate(RatingFragmentDirections.navigateFromRatingToDetail(extraAudiobook, true))

    /**
     * Restores the label saved in setInitialState; if that was null, the library receives null as
     * the text.
     */
    private fun hideSendProgress() { binding?.ratingFragmentSendBtnTextView?.hideProgress(sendBtnText) }

    // expired session: clear preferences, stop the player and go back to the enter screen
    private fun showExpiredSession() {
        // Preferences are cleared and the shared player stopped before navigating to the enter
        // screen, so nothing from the old session keeps playing there.
        preferencesHelper.clear()
        activityPlayerStateViewModel.stopPlayer()
        navManager.navigate(RatingFragmentDirections.navigateFromRatingToEnter(true))
    }
    //#endregion

    companion object{

        //#region constants
        const val EXTRA_AUDIOBOOK = "EXTRA_AUDIOBOOK"
        /**
         * Tag attached to exceptions logged through CrashlyticsUtils from the Error state.
         */
        private const val TAG = "RatingFragment"
        //#endregion
    }
}
