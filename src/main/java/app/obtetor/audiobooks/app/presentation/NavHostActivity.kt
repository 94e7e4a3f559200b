/*
 * Hosts the app's navigation graph together with a persistent audio player that is hidden, shown
 * as a collapsed overlay above the content, or expanded over the screen. onCreate sets the screen
 * orientation, binds the bottom navigation and Cast button, registers the view-model observers and
 * click listeners, builds the optional player tutorial, and then handles any deep link, in that
 * order. A PlayerFile arrives through ActivityPlayerStateViewModel and is completed from
 * GetChapterByIdViewModel. It is then handed to the media source and PreparePlayerAndPlayAction,
 * while NowPlayingMediaViewModel feeds metadata and position back into both player views.
 * currentPlayerFile, playerState and the sleep-timer fields are shared mutable state that stop()
 * and onDestroy reset, and updateListenedData reports progress whenever the chapter changes, ends
 * or stops, or the user jumps within it.
 */
package app.obtetor.audiobooks.app.presentation

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.AssetManager
import android.graphics.drawable.Drawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.SeekBar

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupWithNavController

import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.databinding.ActivityNavHostBinding
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.AudiobookSyncViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.GetChapterByIdViewModel
import app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel.UpdateChapterProgressViewModel
import app.obtetor.audiobooks.library.base.event.EventBus
import app.obtetor.audiobooks.library.base.event.NotificationCancelledEvent
import app.obtetor.audiobooks.library.base.event.TutorialStateEvent
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.player.data.local.PlaybackManager
import app.obtetor.audiobooks.library.base.player.presentation.fragment.PlayerOptionsDialogFragment
import app.obtetor.audiobooks.library.base.player.presentation.fragment.PlayerSpeedDialogFragment
import app.obtetor.audiobooks.library.base.player.presentation.fragment.PlayerTimerDialogFragment
import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.PlayerPlaybackSpeedViewModel
import app.obtetor.audiobooks.library.base.player.presentation.viewmodel.SendProgressViewModel
import app.obtetor.audiobooks.library.base.service.audio.model.MediaItemData
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.MediaItemFragmentViewModel
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.NowPlayingMediaViewModel
import app.obtetor.audiobooks.library.base.service.audio.viewmodel.PlayerCommandsViewModel
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ImageHandlerUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions
import app.obtetor.audiobooks.library.base.social.SocialMediaHandler

import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cleveroad.blur_tutorial.BlurTutorial
import com.cleveroad.blur_tutorial.TutorialBuilder
import com.cleveroad.blur_tutorial.listener.TutorialListener
import com.cleveroad.blur_tutorial.state.tutorial.TutorialState
import com.cleveroad.blur_tutorial.state.tutorial.ViewState
import com.google.android.gms.cast.framework.CastButtonFactory
import com.google.android.gms.cast.framework.CastContext

import java.util.concurrent.TimeUnit

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

import okhttp3.internal.format

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

/**
 * Implements the listeners of the speed, timer and options dialogs, so those dialogs call back
 * into this activity once it has shown them with its supportFragmentManager.
 */
class NavHostActivity : AppCompatActivity(),
    PlayerSpeedDialogFragment.OnPlaySpeedDialogItemClickListener,
    PlayerTimerDialogFragment.OnPlayerTimerDialogItemClickListener,
    PlayerOptionsDialogFragment.OnPlayerOptionsItemClickListener {

    /**
     * Assigned in onCreate before any other member touches the views. It is internal so that
     * module-level helpers given this activity can reach the same views.
     */
    internal lateinit var binding: ActivityNavHostBinding
    /**
     * Taken from the NavHostFragment in onCreate before handlerDeepLink runs, because every
     * deep-link branch and onSupportNavigateUp navigate through it.
     */
    private lateinit var navController: NavController
    internal val preferencesHelper: PreferencesHelper by inject()
    private val navManager: NavManager by inject()
    /**
     * The file currently loaded in the player, where null means no player is open
     * (verifyPlayerAndStop tests exactly this). It is replaced through copy() whenever chapter
     * data, now-playing metadata or the finished flag changes, and stop and onDestroy clear it.
     */
    private var currentPlayerFile: PlayerFile? = null
    private val playbackManager: PlaybackManager by inject()
    /**
     * Set only inside preparePlayerAndPlay when the downloaded data converts successfully. stop
     * and onDestroy clear it again.
     */
    internal var currentMediaItemData: MediaItemData? = null
    private val mediaMetadataSource: SingleAudioMetadataSource by inject()
    private val playerPlaybackSpeedViewModel: PlayerPlaybackSpeedViewModel by viewModel()
    private val getChapterByIdViewModel: GetChapterByIdViewModel by viewModel()
    private val updateChapterProgressViewModel: UpdateChapterProgressViewModel by viewModel()
    internal val playerCommandsViewModel: PlayerCommandsViewModel by viewModel()
    private val nowPlayingViewModel: NowPlayingMediaViewModel by viewModel()
    internal val mediaItemFragmentViewModel: MediaItemFragmentViewModel by viewModel()
    private val sendProgressViewModel: SendProgressViewModel by viewModel()
    private val bottomNavigationStateViewModel: BottomNavigationStateViewModel by viewModel()
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by viewModel()
    private val toolbarStateViewModel: ToolbarStateViewModel by viewModel()
    private val audiobookSyncViewModel: AudiobookSyncViewModel by viewModel()
    /**
     * Id of the media item last seen in mediaMetadata, in the form "audiobookId_chapterId" that
     * the observer splits. Comparing against it makes the metadata observer run its chapter-change
     * work once per new item instead of on every emission.
     */
    private var currentMediaItemId: String? = null
    /**
     * Holds one of the PLAYER_STATE_* constants. Back presses and overlay taps branch on it, and
     * hidePlayer, expandPlayer, expandPlayerWithoutAnimation and collapsePlayer set it.
     */
    private var playerState = PLAYER_STATE_HIDDEN
    /**
     * The one active sleep timer. Each place that creates a timer cancels the previous one first,
     * and cancelPlaybackSleep drops the reference.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * True while the end-of-chapter sleep option is chosen. It is passed back to the timer dialog
     * so the dialog can show the current choice, and stop and the interval timer's onFinish reset
     * it.
     */
    private var playerIntervalEndOfChapter = false
    /**
     * Set by updateCountDownTimer and cleared by cancelPlaybackSleep.
     */
    private var endOfChapterPauseInterval = false
    /**
     * Milliseconds left on the interval timer, refreshed on every tick and reset to 0 by
     * cancelPlayerTimer. The timer dialog receives it as startTimer.
     */
    private var playerTimerRemaining = 0L
    /**
     * Interval of the running countdown in milliseconds. It stays 0 for the end-of-chapter option
     * and after any cancel.
     */
    private var playerIntervalSelected = 0L
    /**
     * Created only by setEndOfChapterViewModel, so every removal first checks isInitialized to
     * avoid an UninitializedPropertyAccessException.
     */
    internal lateinit var endOfChapterObserver: Observer<Boolean>
    /**
     * Built only for logged-in users who have not yet seen the player tutorial. It returns to null
     * after clearTutorial, and every use goes through ?. for that reason.
     */
    internal var tutorial: BlurTutorial? = null
    /**
     * collapsePlayer sets this to true and renderPlayerData sets it to false. startTutorial checks
     * it after its delay and skips when the player has been collapsed in the meantime.
     */
    internal var viewPlayerCollapsed = false
    /**
     * Steps built by startTutorial. onStateChanged indexes this list with state ids, so a step's
     * position has to match its id.
     */
    private val states: MutableList<TutorialState> by lazy {
        mutableListOf()
    }

    /**
     * Started and finished events go out on EventBus, where setTutorialBlockContentVisibility
     * shows or hides the view that blocks the content behind the tutorial.
     */
    private val tutorialListener: TutorialListener by lazy {
        object : TutorialListener {
            override fun onStartedTutorial() {
                EventBus.post(TutorialStateEvent.Started)
            }

            override fun onTutorialFinished() {
                EventBus.post(TutorialStateEvent.Finished)
            }

            override fun onTutorialFinishedAnimation() {
                clearTutorial()
            }

            override fun onStateChanged(currentState: TutorialState) {
                // Read once per step change. Both branches toggle the bottom bar only when the
                // view model reports Visible, so a bar that is meant to stay hidden is left alone.
                val bottomState = bottomNavigationStateViewModel.bottomNavigationState.value

                when (currentState.id) {
                    // During the change-player step the bottom bar is hidden and tap-to-advance is
                    // removed. The step then either advances or ends the tutorial, depending on
                    // the previous step.
                    PLAYER_TUTORIAL_CHANGE_PLAYER -> {
                        if (bottomState is BottomNavigationStateViewModel.BottomNavigationStateViewModelState.Visible) {
                            binding.navHostIncludeContent.navHostBottomNavigation.visibility =
                                View.GONE
                        }

                        binding.navHostTutorialBlockContentView.setOnClickListener(null)
                        // The step before this one is looked up by position id - 1, which depends
                        // on states being indexed by id.
                        val previousState = states[currentState.id - 1]
                        // The tutorial continues only when the previous step's target view has
                        // been laid out. For example, if that step was the timer button and that
                        // button is laid out, next() is called.
                        val isPreviousOnPlayerContainer = when (previousState.id) {
                            PLAYER_TUTORIAL_SPEED -> states[PLAYER_TUTORIAL_SPEED].viewInsideState.isLaidOut
                            PLAYER_TUTORIAL_TIMER -> states[PLAYER_TUTORIAL_TIMER].viewInsideState.isLaidOut
                            PLAYER_TUTORIAL_OPTIONS -> states[PLAYER_TUTORIAL_OPTIONS].viewInsideState.isLaidOut
                            else -> false
                        }

                        if (isPreviousOnPlayerContainer) {
                            tutorial?.next()
                        } else {
                            // When the previous step's view is not laid out, all steps are
                            // cleared, the tutorial is torn down, and both the blocking view and
                            // the player's tutorial layout are hidden.
                            tutorial?.clearStates()
                            clearTutorial()
                            ViewExtensions.gone(binding.navHostTutorialBlockContentView)
                            // IncludePlayerBinding binds no playerTutorialLayout, so it is looked up by id.
                            binding.navHostIncludePlayer.root.findViewById<View>(R.id.playerTutorialLayout)?.let { ViewExtensions.gone(it) }
                        }
                    }
                    else -> {
                        // Every other step restores the bottom bar when it should be visible and
                        // lets any tap on the blocking view move the tutorial to its next step.
                        if (bottomState is BottomNavigationStateViewModel.BottomNavigationStateViewModelState.Visible) {
                            binding.navHostIncludeContent.navHostBottomNavigation.visibility =
                                View.VISIBLE
                        }
                        binding.navHostTutorialBlockContentView.setOnClickListener(
                            object : View.OnClickListener {
                                override fun onClick(p0: View?) {
                                    tutorial?.next()
                                }
                            }
                        )
                    }
                }
            }

            /**
             * The factory is built with this activity and invoked, and the listener it returns
             * handles the inflated popup. Only this callback is delegated; the others are defined
             * above.
             */
            override fun onPopupViewInflated(state: TutorialState, popupView: View) =
                TutorialListenerFactory(this@NavHostActivity)().onPopupViewInflated(state, popupView)
        }
    }

    /**
     * Built lazily, so the configuration exists only once navigate-up is first handled.
     */
    private val appBarConfiguration: AppBarConfiguration by lazy {
        AppBarConfigurationFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The orientation is requested before the layout is inflated, so the first layout pass
        // already uses the forced orientation.
        verifyDeviceType()
        binding = ActivityNavHostBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The as-cast throws if the layout has no NavHostFragment with this id. The rest of
        // onCreate relies on navController existing.
        val navHostFragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        navController = navHostFragment.navController
        binding.navHostIncludeContent.navHostBottomNavigation.setupWithNavController(navController)
        // Supplying a reselect listener stops BottomNavigationView from treating a reselected tab
        // as a new selection, so tapping the current tab does not navigate again.
        binding.navHostIncludeContent.navHostBottomNavigation.setOnNavigationItemReselectedListener {
            // Ignore reselection of the current tab
        }
        // Hardware volume keys adjust the music stream while this activity is in front, even when
        // nothing is playing.
        volumeControlStream = AudioManager.STREAM_MUSIC
        // CastContext.getSharedInstance can throw when the Cast framework is unavailable on the
        // device. In that case the error is logged and the button used for the media route is
        // hidden instead of crashing onCreate.
        try {
            CastContext.getSharedInstance(this)
            CastButtonFactory.setUpMediaRouteButton(this, binding.navHostIncludePlayer.playerShareButton)
        } catch (e: Exception) {
            Timber.e(e)
            ViewExtensions.gone(binding.navHostIncludePlayer.playerShareButton)
        }

        // Marks data as needing sync. The audiobookSyncViewModel observer clears this flag and
        // syncDataStarted once a sync reports it has finished.
        preferencesHelper.shouldSyncData = true
        observeViewModels()
        setBottomSheetClickListeners()
        // setupTutorial only builds the tutorial. startTutorial starts it later, when called from
        // outside this method.
        setupTutorial()
        // Deep links are handled last so that navController and all observers already exist when
        // navigation happens.
        handlerDeepLink(intent)
        initNavManager()

        // toolbarState.collect suspends for as long as the lifecycleScope lives, so it needs its
        // own coroutine rather than a plain call from onCreate.
        lifecycleScope.launch { setToolbarCollector() }
    }

    /**
     * Returns the AssetManager of the activity's Resources object instead of the default one from
     * the base context.
     */
    override fun getAssets(): AssetManager {
        return resources.assets
    }

    /**
     * An intent delivered to the running activity goes through the same deep-link handling that
     * onCreate applies to the launching intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handlerDeepLink(intent)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(appBarConfiguration)
    }

    /**
     * stop() runs first while the player references still exist, so progress is reported and
     * playback stopped. Only then are the references dropped and the tutorial destroyed, with
     * super.onDestroy last.
     */
    override fun onDestroy() {
        verifyPlayerAndStop()
        currentMediaItemData = null
        currentMediaItemId = null
        currentPlayerFile = null
        clearTutorial()
        super.onDestroy()
    }

    override fun onBackPressed() {
        // Any back press discards the remaining tutorial steps. When the player is expanded the
        // press collapses it, and otherwise the default back handling runs.
        tutorial?.clearStates()
        if (playerState == PLAYER_STATE_EXPANDED) {
            collapsePlayer()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Goes through the view model instead of the player directly, and the playbackSpeedLiveData
     * observer forwards the new value to the player once.
     */
    override fun onPlaybackSpeedChanged(playbackSpeed: Float) {
        playerPlaybackSpeedViewModel.changePlaybackSpeed(playbackSpeed)
    }

    /**
     * Each selection starts from a clean state: the stored interval is zeroed, any running timer
     * is cancelled, and the old end-of-chapter observer is detached. One of three modes then
     * applies.
     */
    override fun onPlayerTimerItemClicked(intervalSelected: Long, endOfChapterTimer: Boolean) {
        playerIntervalEndOfChapter = endOfChapterTimer
        playerIntervalSelected = 0
        cancelPlayerTimer()
        if (this::endOfChapterObserver.isInitialized) {
            nowPlayingViewModel.atEndOfChapter.removeObserver(endOfChapterObserver)
        }
        when {
            // The end-of-chapter mode shows the active label and attaches the end-of-chapter
            // observer. updateCountDownTimer also starts a silent timer, but only when
            // intervalSelected is greater than 0.
            endOfChapterTimer -> {
                ViewExtensions.gone(binding.navHostIncludePlayer.playerSnoozeButton)
                binding.navHostIncludePlayer.playerSnoozeTimeTextView.text =
                    getString(R.string.player_timer_end_of_chapter_state_active)
                ViewExtensions.setVisible(binding.navHostIncludePlayer.playerSnoozeTimeTextView)
                setEndOfChapterViewModel()
                updateCountDownTimer(intervalSelected, endOfChapterTimer)
            }
            // Fixed-interval mode replaces the snooze button with a live countdown text and
            // records the interval so the dialog can show it when reopened.
            intervalSelected > 0 -> {
                ViewExtensions.gone(binding.navHostIncludePlayer.playerSnoozeButton)
                updateCountDownTimer(intervalSelected, endOfChapterTimer)
                playerIntervalSelected = intervalSelected
                ViewExtensions.setVisible(binding.navHostIncludePlayer.playerSnoozeTimeTextView)
                // The timer updateCountDownTimer just started is replaced, so it is stopped first.
                countDownTimer?.cancel()
                // Ticks every COUNT_DOWN_INTERVAL ms and shows minutes and seconds, each taken
                // modulo 60. For example, 3,725,000 ms left gives toMinutes 62 % 60 = 2 and
                // toSeconds 3725 % 60 = 5.
                countDownTimer = object : CountDownTimer(intervalSelected, COUNT_DOWN_INTERVAL) {
                    override fun onTick(millisUntilFinished: Long) {
                        val seconds: Long =
                            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                        val minutes: Long =
                            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                        binding.navHostIncludePlayer.playerSnoozeTimeTextView.text =
                            String.format(getString(R.string.player_timer_formatted_timer, minutes, seconds))
                        playerTimerRemaining = millisUntilFinished
                    }

                    // When the interval runs out, playback is paused, the end-of-chapter flag is
                    // cleared, and the snooze button returns.
                    override fun onFinish() {
                        playerIntervalEndOfChapter = false
                        playerCommandsViewModel.pausePlaying()
                        cancelPlayerTimer()
                    }
                }.apply { start() }
            }
            else -> {
                // An interval of 0 without end-of-chapter means the timer is off, so the snooze
                // button comes back and the countdown text is hidden.
                ViewExtensions.setVisible(binding.navHostIncludePlayer.playerSnoozeButton)
                ViewExtensions.gone(binding.navHostIncludePlayer.playerSnoozeTimeTextView)
            }
        }
    }

    /**
     * Pauses only when a timer object exists. A timer-ended callback that arrives with no timer
     * therefore leaves playback running.
     */
    override fun onPlayerTimerEnded() {
        if (countDownTimer != null) {
            playerCommandsViewModel.pausePlaying()
            cancelPlayerTimer()
        }
    }

    override fun onGoToBeginningItemClick() {
        // Progress is reported before the position is reset, so the position reached before the
        // jump is the one that gets saved.
        updateListenedData()
        handleGoToBegin()
    }

    override fun onChangeFinishedStatusItemClick(isFinished: Boolean) {
        // The new finished flag is copied into currentPlayerFile before the report, and the player
        // then jumps to the end or to the beginning to match it.
        currentPlayerFile = currentPlayerFile?.copy(isFinished = isFinished)
        updateListenedData(isFinished)
        if (isFinished) {
            handleGoToEnd()
        } else {
            handleGoToBegin()
        }
    }

    /**
     * Stops the window from drawing the system bar backgrounds and lets the layout extend under
     * them. The window background becomes white_alpha_90; updateStatusBarColor reverses these
     * flags.
     */
    private fun setFullScreenStatusBar() {
        window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        window.setBackgroundDrawableResource(R.color.white_alpha_90)
    }

    /**
     * Shows or hides the bottom bar and, in both cases, recomputes which menu items are visible
     * from the login state.
     */
    private fun setNavBottomVisibility(isVisible: Boolean) {
        when {
            isVisible -> {
                binding.navHostIncludeContent.navHostBottomNavigation.visibility =
                    View.VISIBLE
            }
            else -> {
                binding.navHostIncludeContent.navHostBottomNavigation.visibility =
                    View.GONE
                // When the bar is hidden, the main content is stretched to MATCH_PARENT so it
                // fills the freed space.
                binding.navHostIncludeContent.navHostIncludeContentMain.layoutParams.height =
                    ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        // A user counts as logged in when a token is stored. Menu items 1 and 2 are shown only to
        // logged-in users and item 4 only to logged-out users, and getItem throws if the menu has
        // fewer items than these indices need.
        val isLoggedIn = preferencesHelper.userToken != null
        binding.navHostIncludeContent.navHostBottomNavigation.menu.getItem(BOOKSHELF_MENU).isVisible =
            isLoggedIn
        binding.navHostIncludeContent.navHostBottomNavigation.menu.getItem(DOWNLOAD_MENU).isVisible =
            isLoggedIn
        binding.navHostIncludeContent.navHostBottomNavigation.menu.getItem(MORE_MENU).isVisible =
            !isLoggedIn
    }

    /**
     * Undoes the full-screen setup. The status bar becomes transparent over a window background of
     * bg_splash when isTransparentStatusBar is true, or of header_gradient otherwise.
     */
    private fun updateStatusBarColor(isTransparentStatusBar: Boolean = false) {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            addFlags(
                WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
            )
            val drawable = when (isTransparentStatusBar) {
                true -> ContextCompat.getDrawable(this@NavHostActivity, R.drawable.bg_splash)
                else -> ContextCompat.getDrawable(this@NavHostActivity, R.drawable.header_gradient)
            }

            statusBarColor = ResourcesCompat.getColor(resources, android.R.color.transparent, null)
            setBackgroundDrawable(drawable)
        }
    }

    /**
     * Stops the player only when both the audiobook id and the chapter id match the open file.
     * With no open file both comparisons are against null and fail, so nothing happens.
     */
    private fun deletedAudiobookAndCheckPlayer(audiobookId: Int, chapterId: Int) {
        if (currentPlayerFile?.audiobookId == audiobookId && currentPlayerFile?.chapterId == chapterId) {
            stop()
        }
    }

    /**
     * stop() runs only when a file is open, so calling this with no player causes no extra
     * progress report or stop command.
     */
    private fun verifyPlayerAndStop() {
        val isPlayerOpened = currentPlayerFile != null
        if (isPlayerOpened) {
            stop()
        }
    }

    private fun renderPlayerData(playerFile: PlayerFile) {
        // Before the new file replaces the old one, the old chapter's progress is reported
        // whenever the chapter id differs, because afterwards currentPlayerFile no longer
        // describes the old chapter.
        if (currentPlayerFile != null && currentPlayerFile?.chapterId != playerFile.chapterId) {
            // Chapter has changed. Make sure to report the proper listened value
            updateListenedData()
        }

        // A non-null image URL is rewritten through ImageHandlerUtils using the display metrics.
        // With a null URL playerFileCopy stays null and the original file is stored unchanged.
        val playerFileCopy: PlayerFile? = playerFile.imageUrl?.let {
            playerFile.copy(
                imageUrl = ImageHandlerUtils.concatImageHandlerURL(
                    "https://static.example/",
                    it,
                    resources.displayMetrics
                )
            )
        }

        // Chapter details are fetched for every file, with or without an image URL.
        getChapterByIdViewModel.getById(playerFile.audiobookId, playerFile.chapterId)

        // A newly rendered file counts as shown in the expanded player, which lets startTutorial
        // run.
        viewPlayerCollapsed = false
        // Re-applies the speed stored in PlaybackManager through the view model, so the speed
        // label and the player are updated for the new file.
        playerPlaybackSpeedViewModel.changePlaybackSpeed(playbackManager.playbackSpeed)
        // Stored last. The chapter-result observer later copies the fetched chapter fields onto
        // this value and may start playback.
        currentPlayerFile = playerFileCopy ?: playerFile
    }

    private fun verifyDeviceType() {
        // The isTablet boolean resource decides the orientation: sensor landscape when it is true,
        // portrait otherwise.
        requestedOrientation = if (resources.getBoolean(R.bool.isTablet)) {
            // Tablets stay in landscape
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            // Force orientation portrait for smaller devices
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    private fun initNavManager() {
        // Every navigation request from NavManager hides the bottom bar before navigating.
        navManager.setOnNavEvent { navDirections ->
            setNavBottomVisibility(false)
            navController.navigate(navDirections)
        }
    }

    private fun setBottomSheetClickListeners() {
        with(binding.navHostIncludeContent) {
            // A tap on the overlay expands the player only when it is collapsed, and does nothing
            // in the other states.
            playerOverlayContainer.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    if (playerState == PLAYER_STATE_COLLAPSED) {
                        expandPlayer()
                    }
                }
            })

            // The overlay's play and close buttons use a debounced click listener, so rapid
            // repeated taps do not send a burst of commands.
            playerOverlayPlayBtnTextView.setOnDebouncedClickListener {
                playOrPauseBtn()
            }

            playerOverlayCloseBtnTextView.setOnDebouncedClickListener {
                stop()
            }
        }

        with(binding.navHostIncludePlayer) {
            // Minimize acts only in the expanded state, which keeps playerState and the visible
            // views consistent.
            playerMinimizeTextBtn.setOnDebouncedClickListener {
                if (playerState == PLAYER_STATE_EXPANDED) {
                    collapsePlayer()
                }
            }

            playerPlayPauseButton.setOnDebouncedClickListener {
                playOrPauseBtn()
            }

            // Rewind and forward use plain click listeners, so each tap sends its own command.
            playerRewindButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    playerCommandsViewModel.rewindPlayer()
                }
            })

            playerForwardButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(p0: View?) {
                    playerCommandsViewModel.fastForwardPlayer()
                }
            })

            playerPlaybackSpeedButton.setOnDebouncedClickListener {
                // The dialog opens with the current speed, and the chosen value returns through
                // onPlaybackSpeedChanged.
                PlayerSpeedDialogFragment.newInstance(playbackManager.playbackSpeed)
                    .show(supportFragmentManager, PlayerSpeedDialogFragment.TAG)
            }

            // Both the snooze button and the countdown text open the same timer dialog, so the
            // running timer can be changed from its label.
            playerSnoozeButton.setOnDebouncedClickListener {
                showPlayerTimerFragment()
            }

            playerSnoozeTimeTextView.setOnDebouncedClickListener {
                showPlayerTimerFragment()
            }

            playerOptionsButton.setOnDebouncedClickListener {
                showPlayerOptionsFragment()
            }

            playerProgressBar.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekbar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags seek. The new position is also posted to mediaPosition so
                    // the labels follow at once. Progress set by the mediaPosition observer has
                    // fromUser false, which keeps the two from feeding each other.
                    if (fromUser) {
                        playerCommandsViewModel.updateSeekBar(progress.toLong())
                        nowPlayingViewModel.mediaPosition.postValue(progress.toLong())
                    }
                }

                override fun onStartTrackingTouch(p0: SeekBar?) {}

                override fun onStopTrackingTouch(p0: SeekBar?) {}
            })
        }
    }

    /**
     * Registers two EventBus handlers under fixed context names and observes the view-model
     * LiveData with this activity as lifecycle owner.
     */
    private fun observeViewModels() {
        // Register TutorialState
        EventBus.register(
            contextName = TUTORIAL_STATE_CONTEXT_NAME,
            eventClass = TutorialStateEvent::class.java
        ) { event -> setTutorialBlockContentVisibility(event) }

        // When the notification is cancelled, the player is hidden and progress reported.
        // currentPlayerFile is kept, so the file stays set.
        EventBus.register(
            contextName = NOTIFICATION_CANCELLED,
            eventClass = NotificationCancelledEvent::class.java
        ) {
            hidePlayer()
            updateListenedData()
        }

        playerPlaybackSpeedViewModel.playbackSpeedLiveData.observe(this,
            Observer {
                // The label is refreshed on every emission through peekContent.
                // contentIfNotHandled yields the value only once, so a re-delivered event does not
                // send the speed to the player again.
                binding.navHostIncludePlayer.playerPlaybackSpeedButton.text =
                    getString(R.string.playback_speed, it.peekContent().toString())
                it.contentIfNotHandled?.let { newPlaybackSpeed ->
                    playerCommandsViewModel.changePlaybackSpeed(newPlaybackSpeed)
                }
            })

        observe(getChapterByIdViewModel.stateLiveData,
            Observer {
                // On success the chapter fields are copied in. The listened position falls back
                // from listenedPosition to progress: null and 42,000 give 42,000. Null values
                // count as 0, and a missing duration becomes 0, which makes checkIfFinished return
                // true.
                if (it.isSuccess) {
                    it?.let { state ->
                        state.response?.let { chapterDomainModel ->
                            currentPlayerFile = currentPlayerFile?.copy(
                                audiobookId = chapterDomainModel.audiobookId,
                                chapterId = chapterDomainModel.id,
                                chapterTitle = chapterDomainModel.title,
                                listenedPosition = getListenedOrProgress(
                                    listenedPosition = chapterDomainModel.listenedPosition ?: 0,
                                    progress = chapterDomainModel.progress ?: 0
                                ),
                                duration = chapterDomainModel.durationInMs,
                                isFinished = checkIfFinished(
                                    listenedPosition = chapterDomainModel.listenedPosition ?: 0,
                                    progress = chapterDomainModel.progress ?: 0,
                                    duration = chapterDomainModel.durationInMs ?: 0L
                                )
                            )

                            // Playback starts only when the request asked for it. Otherwise the
                            // data is stored and nothing plays.
                            if (state.callPlayerAfterFinish) {
                                preparePlayerAndPlay()
                            }
                        }
                    }
                } else if (it.isNotFound) {
                    // An unknown chapter restarts from position 0, and still plays when the
                    // request asked for it.
                    currentPlayerFile =
                        currentPlayerFile?.copy(listenedPosition = 0L)
                    if (it.callPlayerAfterFinish) {
                        preparePlayerAndPlay()
                    }
                }
            })

        // Observing keeps rootMediaId active for the activity's lifecycle while the value itself
        // is ignored.
        playerCommandsViewModel.rootMediaId.observe(
            this,
            Observer {
                // The value is not used here
            })

        nowPlayingViewModel.playbackStateLiveData.observe(
            this,
            Observer { state: Int? ->
                when (state) {
                    PlaybackStateCompat.STATE_NONE,
                    PlaybackStateCompat.STATE_PAUSED -> {
                        // Do nothing
                    }
                    PlaybackStateCompat.STATE_PLAYING -> {
                        // Do nothing
                    }
                    PlaybackStateCompat.STATE_BUFFERING -> {
                        // no op
                    }
                    PlaybackStateCompat.STATE_STOPPED -> updateListenedData(isEnded = true)
                }
            }
        )

        nowPlayingViewModel.mediaMetadata.observe(
            this,
            Observer<NowPlayingMediaViewModel.NowPlayingMetadata> {
                // Runs once per new media id. If an earlier item existed, it is first reported as
                // ended, before currentPlayerFile is overwritten with the new item's data.
                if (currentMediaItemId != it.id) {
                    if (currentMediaItemId != null) {
                        updateListenedData(isEnded = true)
                    }

                    currentMediaItemId = it.id

                    // The id must have the form "a_b" with numeric parts. For example, "12_345"
                    // gives audiobook 12 and chapter 345. Without an underscore, index 1 throws,
                    // and non-numeric parts make toInt throw.
                    val audiobookId = it.id.split("_")[0]
                    val chapterId = it.id.split("_")[1]

                    currentPlayerFile = currentPlayerFile?.copy(
                        audiobookId = audiobookId.toInt(),
                        chapterId = chapterId.toInt(),
                        chapterTitle = it.chapterTitle,
                        listenedPosition = nowPlayingViewModel.mediaPosition.value,
                        duration = it.duration,
                        title = it.title,
                        author = it.author,
                        imageUrl = it.albumArtUri.toString(),
                        isFinished = it.hasFinished
                    )

                    // The percentage label is reset to 0 after a 500 ms delay, so the reset lands
                    // after any immediate updates for the new item.
                    updatePercentage(getString(R.string.playback_progress).format(0L), true)

                    updateOverlayPlayPauseBtn(it)
                    updatePlayerData(it)
                }
            })

        // A single icon resource drives both the overlay's play/pause button and the expanded
        // player's play/pause button, so the two always show the same state.
        nowPlayingViewModel.mediaButtonRes.observe(
            this,
            Observer<Int> { resId ->
                binding.navHostIncludeContent.playerOverlayPlayBtnTextView.setImageResource(resId)
                binding.navHostIncludePlayer.playerPlayPauseButton.setImageResource(resId)
            }
        )

        // Moves both progress bars and the time text. The percentage uses integer division:
        // position 30,000 with duration 120,000 gives 25. A position at or past the duration,
        // including any position when the duration is 0, shows END_PROGRESS, which avoids dividing
        // by zero.
        nowPlayingViewModel.mediaPosition.observe(
            this,
            Observer<Long> { pos ->
                binding.navHostIncludeContent.playerOverlayPeekLinearProgressBar.progress = pos.toInt()
                binding.navHostIncludePlayer.playerProgressBar.progress = pos.toInt()
                binding.navHostIncludePlayer.playerCurrentPositionTextView.text =
                    NowPlayingMediaViewModel.NowPlayingMetadata.timestampToMSS(
                        this,
                        pos
                    )
                nowPlayingViewModel.mediaMetadata.value?.duration?.let { duration ->
                    if (pos >= duration) {
                        updatePercentage(format(getString(R.string.playback_progress), END_PROGRESS), true)
                    } else {
                        val percentage = (100 * pos) / duration
                        updatePercentage(format(getString(R.string.playback_progress), percentage.toString()))
                    }
                }
            }
        )

        bottomNavigationStateViewModel.bottomNavigationState.observe(this,
            Observer<BottomNavigationStateViewModel.BottomNavigationStateViewModelState> {
                // Only Visible and NotVisible change the bar. Any other state leaves it as it is.
                if (it is BottomNavigationStateViewModel.BottomNavigationStateViewModelState.Visible) {
                    setNavBottomVisibility(true)
                } else if (it is BottomNavigationStateViewModel.BottomNavigationStateViewModelState.NotVisible) {
                    setNavBottomVisibility(false)
                }
            })

        activityPlayerStateViewModel.activityPlayerState.observe(this,
            Observer<ActivityPlayerStateViewModel.ActivityPlayerStateViewModelState> {
                // A Stop request from elsewhere in the app goes through verifyPlayerAndStop, so it
                // has no effect when no file is open.
                if (it is ActivityPlayerStateViewModel.ActivityPlayerStateViewModelState.Stop) {
                    verifyPlayerAndStop()
                }
            }
        )

        activityPlayerStateViewModel.activityPlayerRenderDataState.observe(this,
            Observer<ActivityPlayerStateViewModel.ActivityPlayerRenderDataStateViewModelState> {
                // A PlayFile request loads a new file into the player through renderPlayerData.
                if (it is ActivityPlayerStateViewModel.ActivityPlayerRenderDataStateViewModelState.PlayFile) {
                    renderPlayerData(it.playerFile)
                }
            }
        )

        activityPlayerStateViewModel.activityPlayerDeleteAudiobookState.observe(this,
            Observer<ActivityPlayerStateViewModel.DeletedAudiobookAndCheckPlayerViewModelState> {
                // When an audiobook is deleted, the player stops only if that exact chapter is the
                // one loaded.
                if (it is ActivityPlayerStateViewModel.DeletedAudiobookAndCheckPlayerViewModelState.DeletedAudiobookAndCheckPlayer) {
                    deletedAudiobookAndCheckPlayer(it.audiobookId, it.chapterId)
                }
            }
        )

        audiobookSyncViewModel.stateLiveData.observe(this, Observer {
            // A finished sync clears both sync flags, so the next onCreate sets shouldSyncData
            // again.
            if (it.isFinished) {
                preferencesHelper.shouldSyncData = false
                preferencesHelper.syncDataStarted = false
            }
        })
    }

    internal suspend fun setToolbarCollector() {
        // Maps each toolbar state to a window change. This suspends until the flow completes or
        // the lifecycleScope is cancelled.
        toolbarStateViewModel.toolbarState.collect { state ->
            when (state) {
                ToolbarStateViewModel.ToolbarStateViewModelState.UpdateStatusBarColor -> {
                    updateStatusBarColor()
                }
                ToolbarStateViewModel.ToolbarStateViewModelState.SetFullScreenStatusBar -> {
                    setFullScreenStatusBar()
                }
                ToolbarStateViewModel.ToolbarStateViewModelState.SetTransparentStatusBar -> {
                    updateStatusBarColor(true)
                }
            }
        }
    }

    private fun setupTutorial() {
        // Built only for logged-in users whose showPlayerTutorial flag is still set. startTutorial
        // clears the flag when the tutorial actually starts.
        if (preferencesHelper.userToken != null && preferencesHelper.showPlayerTutorial) {
            tutorial =
                TutorialBuilder()
                    .withParent(binding.navHostIncludePlayer.playerContainerLayout)
                    .withListener(tutorialListener)
                    .withPopupLayout(R.layout.view_tutorial)
                    .withPopupCornerRadius(POPUP_RADIUS)
                    .withOverlayColor(ContextCompat.getColor(this, R.color.black_alpha_30))
                    .withPopupAppearAnimation(R.anim.tutorial_fade_in)
                    .withPopupDisappearAnimation(R.anim.tutorial_fade_out)
                    .onPopupLayoutDismiss {
                        // When a popup is dismissed, the tutorial moves to its next step or is
                        // torn down along with the blocking view once no step remains.
                        if (tutorial?.hasNext() == true) {
                            tutorial?.next()
                        } else {
                            clearTutorial()
                            ViewExtensions.gone(binding.navHostTutorialBlockContentView)
                        }
                    }
                    .build()
        }
    }

    private fun setTutorialBlockContentVisibility(event: TutorialStateEvent) {
        // The blocking view follows the tutorial's start and finish events.
        when (event) {
            is TutorialStateEvent.Started -> {
                ViewExtensions.setVisible(binding.navHostTutorialBlockContentView)
            }
            is TutorialStateEvent.Finished -> {
                ViewExtensions.gone(binding.navHostTutorialBlockContentView)
            }
        }
    }

    internal fun clearTutorial() {
        // Clears, interrupts and destroys the tutorial, then drops the reference. Each call is
        // null-guarded, so a repeat call only hides the blocking view again.
        tutorial?.clearStates()
        tutorial?.interrupt()
        tutorial?.onDestroy()
        tutorial = null
        ViewExtensions.gone(binding.navHostTutorialBlockContentView)
    }

    private fun cancelPlayerTimer() {
        // The counters are reset only when a timer exists, but the snooze button and countdown
        // text are reset on every call.
        countDownTimer?.let {
            it.cancel()
            playerTimerRemaining = 0
            playerIntervalSelected = 0
        }
        ViewExtensions.setVisible(binding.navHostIncludePlayer.playerSnoozeButton)
        ViewExtensions.gone(binding.navHostIncludePlayer.playerSnoozeTimeTextView)
    }

    /**
     * A data URI takes precedence, and the extras are read only when the intent has no data. The
     * web scheme needs at least two path segments, otherwise the link is ignored.
     */
    private fun handlerDeepLink(intent: Intent?) {
        intent?.data?.let { uri ->
            when {
                // An app-scheme link is rebuilt from its first path segment only.
                uri.scheme == getString(R.string.deeplink_app_scheme) -> {
                    callCheckVersionDeepLink(intent)
                }
                uri.scheme == getString(R.string.deeplink_web_app_scheme) -> {
                    // A web-scheme link passes its first two path segments, trimmed. Segments [a,
                    // b, c] give path a and value b, and c is dropped. With fewer than two
                    // segments callCheckVersionDeepLinkHttps returns without navigating.
                    val path = uri.pathSegments.getOrNull(0)?.trim()
                    val pathValue = uri.pathSegments.getOrNull(1)?.trim()
                    callCheckVersionDeepLinkHttps(uri.scheme, uri.host, path, pathValue)
                }
            }
        } ?: run {
            // Extras are read only when the intent carries no data URI. Both keys are checked, so
            // one intent can trigger both actions.
            intent?.extras?.let { extras ->
                if (extras.containsKey(EXTRA_OPEN_LINK)) {
                    extras.getString(EXTRA_OPEN_LINK)?.let { openLinkValue ->
                        callCheckVersionOpenLink(openLinkValue)
                        // The extras are cleared once consumed, so the same stored intent does not
                        // trigger the link again.
                        clearIntentExtras()
                    }
                }
                if (extras.containsKey(EXTRA_OPEN_APP)) {
                    extras.getString(EXTRA_OPEN_APP)?.let { deepLinkValue ->
                        SocialMediaHandler.handleAndOpenSocialMedia(this, deepLinkValue)
                        clearIntentExtras()
                    }
                }
            }
        }
    }

    private fun callCheckVersionDeepLink(intent: Intent) {
        intent.data?.pathSegments?.firstOrNull()?.let { pathSegment ->
            val deepLink = run {
                val newUri =
                    "${intent.data?.scheme}://${intent.data?.host}/$pathSegment"
                Uri.parse(newUri)
            }

            val request = NavDeepLinkRequest.Builder
                .fromUri(deepLink)
                .build()

            navController.navigate(request)
        }
    }

    private fun callCheckVersionDeepLinkHttps(
        scheme: String?,
        host: String?,
        pathHost: String?,
        pathValue: String?
    ) {
        // Any missing part aborts the call, so a link is navigated to only when all four parts are
        // present.
        if (scheme == null || host == null || pathHost == null || pathValue == null) {
            return
        }

        val deeplink = run {
            // Scheme, host and both segments are reassembled into one URI, and navigation is
            // matched against it.
            val newUri = "$scheme://$host/$pathHost/$pathValue"
            Uri.parse(newUri)
        }

        val request = NavDeepLinkRequest.Builder
            .fromUri(deeplink)
            .build()

        navController.navigate(request)
    }

    private fun callCheckVersionOpenLink(openLinkValue: String) {
        // Navigates only when the link contains the configured store path and carries a non-empty
        // value for the configured query parameter. That value becomes the last path segment under
        // the app scheme's open-link host.
        val inviteKeyParam = getString(R.string.deeplink_query_parameter)
        val uri = Uri.parse(openLinkValue)
        val invitedKey = uri.getQueryParameter(inviteKeyParam)
        if (openLinkValue.contains(getString(R.string.deeplink_google_play_path)) && !invitedKey.isNullOrEmpty()) {
            val deeplink = run {
                val newUri =
                    "${getString(R.string.deeplink_app_scheme)}://${getString(R.string.deeplink_app_host_open_link)}/$invitedKey"
                Uri.parse(newUri)
            }

            val request = NavDeepLinkRequest.Builder
                .fromUri(deeplink)
                .build()

            navController.navigate(request)
        }
    }

    private fun clearIntentExtras() {
        // Empties the extras and clears the action, data and flags of the activity's stored
        // intent.
        intent.replaceExtras(Bundle())
        intent.action = ""
        intent.data = null
        intent.flags = 0
    }

    internal suspend fun startTutorial() {
        // Waits 1100 ms. The tutorial then starts only if the player is still expanded and the
        // tutorial was built, and the preference is turned off so it is not shown again.
        delay(1100)
        if (!viewPlayerCollapsed && tutorial != null) {
            ViewExtensions.setVisible(binding.navHostTutorialBlockContentView)

            preferencesHelper.showPlayerTutorial = false
            // The list is refilled from scratch, so a second start never duplicates steps. The
            // speed, timer and options steps use ids 0, 1 and 3.
            states.clear()
            states.addAll(
                listOf(
                    ViewState(PLAYER_TUTORIAL_SPEED, binding.navHostIncludePlayer.playerPlaybackSpeedButton),
                    ViewState(PLAYER_TUTORIAL_TIMER, binding.navHostIncludePlayer.playerSnoozeButton),
                    ViewState(PLAYER_TUTORIAL_OPTIONS, binding.navHostIncludePlayer.playerOptionsButton)
                )
            )

            // Sort states by ID
            tutorial?.addAllStates(states.sortedBy { it.id })
            // start() triggers onStartedTutorial, which makes the blocking view visible through
            // the EventBus handler.
            tutorial?.start()
        }
    }

    private fun hidePlayer() {
        // Hides both the overlay and the expanded player. currentPlayerFile and the playback state
        // are left untouched.
        ViewExtensions.gone(binding.navHostIncludeContent.playerOverlayContainer)
        ViewExtensions.gone(binding.navHostIncludePlayer.playerContainerLayout)
        playerState = PLAYER_STATE_HIDDEN
    }

    internal fun expandPlayerWithoutAnimation() {
        // Same end state as expandPlayer, but with no animation, no title marquee, and no call to
        // the animation listener helper.
        ViewExtensions.gone(binding.navHostIncludeContent.playerOverlayContainer)
        ViewExtensions.setVisible(binding.navHostIncludePlayer.playerContainerLayout)
        playerState = PLAYER_STATE_EXPANDED
    }

    internal fun expandPlayer() {
        // playerState is set to EXPANDED straight away rather than when the animation ends.
        ViewExtensions.gone(binding.navHostIncludeContent.playerOverlayContainer)
        AnimationUtils.loadAnimation(baseContext, R.anim.slide_up_fast).apply {
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                        // no-op
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        binding.navHostIncludePlayer.playerTitleTextView.apply {
                            // A marqueeRepeatLimit of -1 scrolls the title endlessly. The view has
                            // to be selected for the marquee to run.
                            ellipsize = TextUtils.TruncateAt.MARQUEE
                            marqueeRepeatLimit = -1
                            isSelected = true
                        }

                        // After the title marquee is set, the rest of the end-of-animation work is
                        // delegated to ExpandPlayerAnimationListener, which receives this activity
                        // and the finished animation.
                        ExpandPlayerAnimationListener(this@NavHostActivity).onAnimationEnd(this@apply)
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                        // no-op
                    }
                }
            )
            binding.navHostIncludePlayer.playerContainerLayout.startAnimation(this)
        }
        playerState = PLAYER_STATE_EXPANDED
    }

    private fun collapsePlayer() {
        // Collapsing ends any tutorial and sets viewPlayerCollapsed, so a pending startTutorial
        // skips. The container is set to GONE right after its slide-down animation starts.
        clearTutorial()
        viewPlayerCollapsed = true
        ViewExtensions.setVisible(binding.navHostIncludeContent.playerOverlayContainer)
        AnimationUtils.loadAnimation(baseContext, R.anim.slide_down_fast).apply {
            setAnimationListener(
                object : Animation.AnimationListener {
                    override fun onAnimationStart(p0: Animation?) {
                        // no-op
                    }

                    override fun onAnimationEnd(p0: Animation?) {
                        // The overlay title scrolls endlessly once the animation ends, just like
                        // the expanded title.
                        binding.navHostIncludeContent.playerOverlayTitleTextView.apply {
                            ellipsize = TextUtils.TruncateAt.MARQUEE
                            marqueeRepeatLimit = -1
                            isSelected = true
                        }
                    }

                    override fun onAnimationRepeat(p0: Animation?) {
                        // no-op
                    }
                }
            )
            binding.navHostIncludePlayer.playerContainerLayout.startAnimation(this)
        }
        ViewExtensions.gone(binding.navHostIncludePlayer.playerContainerLayout)
        playerState = PLAYER_STATE_COLLAPSED
    }

    private fun playOrPauseBtn() {
        // Both play and pause go through playMediaId with the current metadata id. Nothing is sent
        // before any metadata has arrived.
        nowPlayingViewModel.mediaMetadata.value?.let {
            playerCommandsViewModel.playMediaId(it.id)
        }
    }

    /**
     * Media item and download events are posted, and the chapter played (PreparePlayerAndPlayAction),
     * only when the downloaded data converts to a MediaItemData.
     */
    private fun preparePlayerAndPlay() {
        // Needs an open file. The downloaded data is loaded first, and the file is converted in
        // the callback, so conversion sees the loaded data.
        currentPlayerFile?.let { playerFile ->
            mediaMetadataSource.loadAudiobookDownloadedData(
                playerFile.audiobookId,
                true
            ) {
                // A null conversion ends the call, with no events posted and no playback.
                val mediaItemData = mediaMetadataSource.convertToMediaItemData(playerFile)
                mediaItemData?.let {
                    currentMediaItemData = it
                    // The media item event and the download event both carry the converted media
                    // id, with the audiobook id as the download's parent.
                    mediaItemFragmentViewModel.mediaItem.postValue(
                        MediaItemFragmentViewModel.MediaItemCustomEvent(
                            contentId = mediaItemData.mediaId,
                            playerFile = playerFile
                        )
                    )
                    mediaItemFragmentViewModel.download.postValue(
                        MediaItemFragmentViewModel.DownloadFragmentEvent(
                            parentId = playerFile.audiobookId.toString(),
                            contentId = mediaItemData.mediaId
                        )
                    )
                    // PreparePlayerAndPlayAction receives the file and this activity and performs
                    // the actual start of playback.
                    PreparePlayerAndPlayAction(playerFile, this).invoke()
                }
            }
        }
    }

    private fun updatePercentage(formattedPercent: String, updateWithDelay: Boolean = false) {
        // Updates with a delay land after 500 ms, others on the next main-loop pass. Posts are
        // never cancelled, so a delayed update can overwrite an immediate one posted after it.
        val delay: Long = if (updateWithDelay) {
            500L
        } else {
            0
        }

        Handler(Looper.getMainLooper()).postDelayed(
            object : Runnable {
                override fun run() {
                    binding.navHostIncludePlayer.playerCompletedPercentTextView.text =
                        formattedPercent
                }
            }, delay
        )
    }

    private fun updateOverlayPlayPauseBtn(metadata: NowPlayingMediaViewModel.NowPlayingMetadata) {
        // Uri.EMPTY shows the placeholder drawable. Any other URI loads through Glide with a
        // center crop and 5 px rounded corners.
        if (metadata.albumArtUri == Uri.EMPTY) {
            binding.navHostIncludeContent.playerOverlayImageView.setImageResource(R.drawable.ic_image_placeholder)
        } else {
            GlideApp.with(this)
                .load(metadata.albumArtUri)
                .centerInside()
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCorners(5)
                    )
                )
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_error)
                .into(binding.navHostIncludeContent.playerOverlayImageView)
        }

        // The overlay title is built from the book title and the chapter title through the
        // playback_text string.
        binding.navHostIncludeContent.playerOverlayTitleTextView.text =
            getString(R.string.playback_text, metadata.title, metadata.chapterTitle)
        binding.navHostIncludeContent.playerOverlayAuthorTextView.text = metadata.author

        // The overlay bar's maximum is the duration truncated to Int, the same scale the position
        // observer uses.
        binding.navHostIncludeContent.playerOverlayPeekLinearProgressBar.max =
            metadata.duration.toInt()
    }

    private fun updatePlayerData(metadata: NowPlayingMediaViewModel.NowPlayingMetadata) {
        // Without art, both the blurred background and the cover fall back to the placeholder.
        if (metadata.albumArtUri == Uri.EMPTY) {
            binding.navHostIncludePlayer.playerAlphaLayout.setBackgroundResource(R.drawable.ic_image_placeholder)
            binding.navHostIncludePlayer.playerCoverImageView.setBackgroundResource(R.drawable.ic_image_placeholder)
        } else {
            // One load puts a blurred copy of the art into playerAlphaLayout's background through
            // a CustomTarget. A second load fits the art into the cover with rounded corners.
            GlideApp.with(this)
                .load(metadata.albumArtUri)
                .centerInside()
                .apply(RequestOptions.bitmapTransform(BlurTransformation(20, 7)))
                .into(
                    object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                            resource: Drawable,
                            transition: Transition<in Drawable>?
                        ) {
                            binding.navHostIncludePlayer.playerAlphaLayout.background = resource
                        }

                        // Nothing is done when the load is cleared, so the last background set
                        // stays in place.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                    }
                )

            GlideApp.with(this@NavHostActivity)
                .load(metadata.albumArtUri)
                .centerInside()
                .transform(
                    MultiTransformation(
                        FitCenter(),
                        RoundedCorners(5)
                    )
                )
                .placeholder(R.drawable.ic_image_placeholder)
                .error(R.drawable.ic_image_error)
                .into(binding.navHostIncludePlayer.playerCoverImageView)
        }

        binding.navHostIncludePlayer.playerTitleTextView.text = metadata.title
        binding.navHostIncludePlayer.playerChapterTitleTextView.text = metadata.chapterTitle
        binding.navHostIncludePlayer.playerAuthorTextView.text = metadata.author

        // The seek bar's maximum is the duration truncated to Int, matching the positions its
        // listener sends back.
        binding.navHostIncludePlayer.playerProgressBar.max = metadata.duration.toInt()
        binding.navHostIncludePlayer.playerDurationTextView.text =
            NowPlayingMediaViewModel.NowPlayingMetadata.timestampToMSS(
                this,
                metadata.duration
            )
    }

    private fun updateListenedData(isEnded: Boolean = false) {
        // Needs an open file and a known position. When the chapter has ended, its full duration
        // is reported as finished, falling back to the position when the duration is null.
        currentPlayerFile?.let { playerFile ->
            nowPlayingViewModel.mediaPosition.value?.let { listenedPosition ->
                if (isEnded) {
                    updateChapterProgressViewModel.updateProgress(
                        audiobookId = playerFile.audiobookId,
                        chapterId = playerFile.chapterId,
                        listenedPosition = playerFile.duration ?: listenedPosition,
                        isFinish = true
                    )
                    sendProgressViewModel.sendProgress(
                        playerFile.chapterId,
                        playerFile.duration ?: listenedPosition
                    )
                } else {
                    // Otherwise the position is clamped to the metadata duration. Position 130,000
                    // with duration 120,000 reports 120,000 as finished.
                    var isFinished = false
                    var finalListenedPosition = listenedPosition
                    nowPlayingViewModel.mediaMetadata.value?.duration?.let {
                        if (listenedPosition >= it) {
                            isFinished = true
                            finalListenedPosition = it
                        }
                    }

                    currentPlayerFile = currentPlayerFile?.copy(isFinished = isFinished)

                    nowPlayingViewModel.mediaMetadata.value?.let { metadata ->
                        val audiobookId =
                            if (metadata.id.contains("_")) {
                                // An id without "_" is used whole for both the audiobook and the
                                // chapter. Parts that are not numbers make toInt throw.
                                metadata.id.split("_")[0]
                            } else {
                                metadata.id
                            }

                        val chapterId =
                            if (metadata.id.contains("_")) {
                                metadata.id.split("_")[1]
                            } else {
                                metadata.id
                            }

                        // Nothing is sent unless the chapter id is positive, and then the local
                        // store and the progress sender both get the same position and flag.
                        if (chapterId.toInt() > 0) {
                            updateChapterProgressViewModel.updateProgress(
                                audiobookId = audiobookId.toInt(),
                                chapterId = chapterId.toInt(),
                                listenedPosition = finalListenedPosition,
                                isFinish = isFinished
                            )
                            sendProgressViewModel.sendProgress(
                                chapterId.toInt(),
                                finalListenedPosition
                            )
                        }
                    }
                }
            }
        }
    }

    private fun showPlayerTimerFragment() {
        // The dialog opens with the remaining time, the interval and the end-of-chapter flag, so
        // it reflects the running timer.
        PlayerTimerDialogFragment.newInstance(
            startTimer = playerTimerRemaining,
            interval = playerIntervalSelected,
            endOfChapterTimer = playerIntervalEndOfChapter
        ).show(supportFragmentManager, PlayerTimerDialogFragment.TAG)
    }

    private fun showPlayerOptionsFragment() {
        // The options dialog opens only when a file is open, with that file's finished flag.
        currentPlayerFile?.let { playerFile ->
            PlayerOptionsDialogFragment.newInstance(playerFile.isFinished)
                .show(supportFragmentManager, PlayerOptionsDialogFragment.TAG)
        }
    }

    /**
     * Hides the player first. Progress is reported and playback stopped only when metadata exists,
     * because updateListenedData depends on it.
     */
    private fun stop() {
        hidePlayer()
        if (nowPlayingViewModel.mediaMetadata.value != null) {
            updateListenedData()
            playerCommandsViewModel.stopPlaying()
        }

        // The references and the end-of-chapter flag are then reset, and any sleep timer is
        // cancelled along with its UI.
        currentMediaItemData = null
        currentMediaItemId = null
        currentPlayerFile = null
        playerIntervalEndOfChapter = false

        cancelPlayerTimer()
    }

    /**
     * A positive interval starts a timer that shows no countdown and pauses playback when it
     * finishes. With 0 only the flag is stored.
     */
    private fun updateCountDownTimer(intervalSelected: Long, endOfChapterPauseInterval: Boolean) {
        this.endOfChapterPauseInterval = endOfChapterPauseInterval
        if (intervalSelected > 0) {
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(intervalSelected, COUNT_DOWN_INTERVAL) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    cancelPlayerTimer()
                    cancelPlaybackSleep()
                }
            }.apply { start() }
        }
    }

    private fun cancelPlaybackSleep() {
        // Pauses playback and drops the timer. It then posts false to atEndOfChapter and detaches
        // the observer.
        playerCommandsViewModel.pausePlaying()
        countDownTimer?.cancel()
        countDownTimer = null
        endOfChapterPauseInterval = false

        if (this::endOfChapterObserver.isInitialized) {
            nowPlayingViewModel.atEndOfChapter.postValue(false)
            nowPlayingViewModel.atEndOfChapter.removeObserver(endOfChapterObserver)
        }
    }

    private fun setEndOfChapterViewModel() {
        // Builds a fresh observer on every call. When atEndOfChapter turns true, the chapter is
        // reported as ended, 100 appears after the delay, and the sleep mode ends.
        endOfChapterObserver = Observer {
            if (it) {
                updateListenedData(isEnded = true)
                updatePercentage(getString(R.string.playback_progress).format(END_PROGRESS), true)
                cancelPlayerTimer()
                cancelPlaybackSleep()
            }
        }
        // Bound to this activity's lifecycle, and removed early by onPlayerTimerItemClicked or
        // cancelPlaybackSleep.
        nowPlayingViewModel.atEndOfChapter.observe(this, endOfChapterObserver)
    }

    private fun handleGoToBegin() {
        // The percentage, position, bars and time text are reset to 0 immediately, before
        // gotoBegin is sent to the player.
        updatePercentage(getString(R.string.playback_progress).format(START_PROGRESS))
        nowPlayingViewModel.playbackStateLiveData.postValue(PlaybackStateCompat.STATE_PAUSED)
        nowPlayingViewModel.mediaPosition.postValue(0L)
        binding.navHostIncludePlayer.playerProgressBar.progress = 0
        binding.navHostIncludePlayer.playerCurrentPositionTextView.text =
            NowPlayingMediaViewModel.NowPlayingMetadata.timestampToMSS(this, 0)
        binding.navHostIncludeContent.playerOverlayPeekLinearProgressBar.progress = 0
        playerCommandsViewModel.gotoBegin()
    }

    private fun handleGoToEnd() {
        // The player command goes out first. When the file's duration is known, it is truncated to
        // Int and shown as the position on both bars and the time text.
        playerCommandsViewModel.goToEnd()
        updatePercentage(getString(R.string.playback_progress).format(END_PROGRESS))
        currentPlayerFile?.duration?.toInt()?.let { truncatedDuration ->
            nowPlayingViewModel.mediaPosition.postValue(truncatedDuration.toLong())
            binding.navHostIncludePlayer.playerProgressBar.progress =
                truncatedDuration
            binding.navHostIncludePlayer.playerCurrentPositionTextView.text =
                NowPlayingMediaViewModel.NowPlayingMetadata.timestampToMSS(
                    this,
                    truncatedDuration.toLong()
                )
            binding.navHostIncludeContent.playerOverlayPeekLinearProgressBar.progress =
                truncatedDuration
        }
    }

    private fun checkIfFinished(
        listenedPosition: Long,
        progress: Long,
        duration: Long
    ): Boolean {
        // Finished when either value has reached the duration. With a duration of 0 this is true
        // for any non-negative input.
        return if (listenedPosition >= duration || progress >= duration) {
            true
        } else false
    }

    private fun getListenedOrProgress(listenedPosition: Long, progress: Long): Long {
        // Prefers listenedPosition, then progress, then 0. For example, (0, 42000) gives 42000 and
        // (-5, 0) gives 0.
        return if (listenedPosition > 0) listenedPosition
        else if (progress > 0) progress
        else 0L
    }

    companion object {
        /**
         * Public intent-extra keys, so other code can build intents that handlerDeepLink reads.
         */
        const val EXTRA_OPEN_LINK = "open_link"
        const val EXTRA_OPEN_APP = "open_app"
        /**
         * Context names under which observeViewModels registers its EventBus handlers.
         */
        private const val NOTIFICATION_CANCELLED = "NOTIFICATION_CANCELLED"
        private const val TUTORIAL_STATE_CONTEXT_NAME = "TutorialState"

        /**
         * Strings formatted into the playback_progress text for the start and end of a chapter.
         */
        private const val START_PROGRESS = "0"
        private const val END_PROGRESS = "100"

        /**
         * Indices into the bottom navigation menu that setNavBottomVisibility shows or hides by
         * login state.
         */
        private const val BOOKSHELF_MENU = 1
        private const val DOWNLOAD_MENU = 2
        private const val MORE_MENU = 4

        /**
         * Values of playerState; the player starts in HIDDEN.
         */
        private const val PLAYER_STATE_HIDDEN = 0
        private const val PLAYER_STATE_EXPANDED = 1
        private const val PLAYER_STATE_COLLAPSED = 2

        /**
         * Tutorial step ids, which also serve as indices into states in onStateChanged.
         * CHANGE_PLAYER is handled there but not added by startTutorial.
         */
        private const val PLAYER_TUTORIAL_SPEED = 0
        private const val PLAYER_TUTORIAL_TIMER = 1
        private const val PLAYER_TUTORIAL_CHANGE_PLAYER = 2
        private const val PLAYER_TUTORIAL_OPTIONS = 3

        private const val POPUP_RADIUS = 20F

        /**
         * Milliseconds between CountDownTimer ticks, which refreshes the countdown text once per
         * second.
         */
        private const val COUNT_DOWN_INTERVAL = 1000L
    }
}
