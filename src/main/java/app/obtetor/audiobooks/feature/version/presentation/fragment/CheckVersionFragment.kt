/*
 * Shows a splash screen, waits, then checks the app version and either shows an update prompt or
 * routes the user onward. The version state observer calls validateNextStep. That method first
 * parses the clipboard for voucher and UTM markers, then falls back to the launch arguments, and
 * may start a voucher check. The voucher state observer then picks the destination screen.
 * verifyExtras must run before any routing, because every routing method reads the extras fields
 * it fills.
 */
package app.obtetor.audiobooks.feature.version.presentation.fragment

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.obtetor.audiobooks.feature.version.R
import app.obtetor.audiobooks.feature.version.VersionModule
import app.obtetor.audiobooks.feature.version.databinding.FragmentCheckVersionBinding
import app.obtetor.audiobooks.feature.version.presentation.PostUtmParamsViewModel
import app.obtetor.audiobooks.feature.version.presentation.viewmodel.CheckVersionViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ContextExtensions
import app.obtetor.audiobooks.library.base.shared.presentation.utils.HtmlUtils
import app.obtetor.audiobooks.library.base.voucher.presentation.viewmodel.CheckVoucherViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.context.loadKoinModules
import timber.log.Timber

class CheckVersionFragment : BaseContainerFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so each view update goes through binding?.
     * and is skipped when no view exists.
     */
    private var binding: FragmentCheckVersionBinding? = null

    private val navManager: NavManager by inject()
    private val preferencesHelper: PreferencesHelper by inject()
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()
    private val checkVersionViewModel: CheckVersionViewModel by viewModel()
    private val checkVoucherViewModel: CheckVoucherViewModel by viewModel()
    // The activity's: the splash leaves at once, and the returned utm uuid is still stored.
    private val postUtmParamsViewModel: PostUtmParamsViewModel by sharedViewModel()
    /**
     * No locking is used; it is only read from lifecycle callbacks and LiveData observers, which
     * run on the main thread.
     */
    private val toolbarStateViewModel by lazy(LazyThreadSafetyMode.NONE) { sharedViewModel<ToolbarStateViewModel>().value }

    /**
     * These three are filled from the fragment arguments by verifyExtras; each stays null when its
     * argument is absent.
     */
    private var tokenExtra: String? = null
    private var voucherExtra: String? = null
    private var googlePlayIdExtra: String? = null
    /**
     * Set only by validateVoucherPrefix from clipboard text and never cleared; when non-null it
     * takes precedence over both extras in validateNextStep.
     */
    private var mVoucher: String? = null

    companion object {
        /**
         * Both prefixes are matched as plain substrings and also passed to toRegex in replace;
         * neither contains a regex metacharacter, so the pattern matches literally.
         */
        const val UTM_PREFIX = "UTM="
        const val AUDIOBOOKS_PREFIX = "AUDIOBOOKS="
        private const val GOOGLE_PLAY_STORE_PREFIX = "https://play.google.com/store/apps/details?id="
        private const val MARKET_PREFIX = "market://details?id="
        private const val EXTRA_TOKEN = "token"
        private const val EXTRA_VOUCHER = "voucher"
        private const val EXTRA_GOOGLE_PLAY_ID = "googlePlayId"
        private const val TAG = "CheckVersionFragment"
    }

    /**
     * Loaded at construction so the module's definitions exist before the lazy viewModel delegates
     * first resolve in onViewCreated. They stay loaded, since AppInject holds them too.
     */
    init {
        loadKoinModules(VersionModule.modules())
    }

    override fun getContainerViewForPopupWindow(): View? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentCheckVersionBinding.inflate(inflater, container, false)
        return requireNotNull(binding).root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarStateViewModel.updateToolbar(false, true)
        // Records the OS release string, for example "13", as a user property on every view
        // creation.
        firebaseAnalyticsHelper.firebaseAnalytics.setUserProperty("android_version", Build.VERSION.RELEASE)
        verifyExtras()
        observe(checkVersionViewModel.stateLiveData, stateObserver)
        observe(checkVoucherViewModel.stateLiveData, checkVoucherStateObserver)
        // Runs in the fragment's lifecycleScope, so the delay and load are cancelled if the
        // fragment is destroyed during the wait.
        lifecycleScope.launch { fetchCheckVersion() }
    }

    private suspend fun fetchCheckVersion() {
        // Keeps the splash visible before checking the version
        delay(5000L)
        checkVersionViewModel.loadData()
    }

    private val stateObserver = Observer<CheckVersionViewModel.ViewState> {
        // The first true flag wins. An error is routed the same way as an up-to-date result, so a
        // failed version check never blocks the user.
        when {
            it.isAlreadyUpdated -> {
                validateNextStep()
            }
            it.isOptionalUpdate -> {
                setOptionalUpdate(it.version)
            }
            it.isMustUpdate -> {
                setMustUpdate(it.version)
            }
            it.isError -> {
                validateNextStep()
            }
        }
    }

    private fun verifyExtras() {
        // With no arguments bundle, all three fields become null and validateNextStep falls
        // through to navigateToNextScreen unless the clipboard holds a voucher.
        tokenExtra = arguments?.getString(EXTRA_TOKEN)
        voucherExtra = arguments?.getString(EXTRA_VOUCHER)
        googlePlayIdExtra = arguments?.getString(EXTRA_GOOGLE_PLAY_ID)
    }

    private fun setOptionalUpdate(version: String?) {
        // A null version skips the prompt and continues as if already updated; the skip button
        // also continues with validateNextStep.
        version?.let { version ->
            toolbarStateViewModel.updateToolbar(false)
            formatTexts(version)
            binding?.apply {
                fragmentCheckVersionOptionalBtnTextView.visibility = View.VISIBLE
                fragmentCheckVersionMainLayout.visibility = View.VISIBLE
                fragmentCheckVersionSplashView.visibility = View.GONE
                fragmentCheckVersionOptionalBtnTextView.setOnDebouncedClickListener {
                    validateNextStep()
                }
            }
            setUpdateAppClickListener()
        } ?:
        validateNextStep()
    }

    private fun setMustUpdate(version: String?) {
        version?.let {
            toolbarStateViewModel.updateToolbar(false)
            formatTexts(it)
            binding?.apply {
                // The skip button is hidden, so the only action left is the store button; nothing
                // on this path calls validateNextStep.
                fragmentCheckVersionOptionalBtnTextView.visibility = View.GONE
                fragmentCheckVersionMainLayout.visibility = View.VISIBLE
                fragmentCheckVersionSplashView.visibility = View.GONE
            }
            setUpdateAppClickListener()
        } ?:
        validateNextStep()
    }

    private fun formatTexts(version: String) {
        binding?.apply {
            fragmentCheckVersionHeaderMsgTextView.text = HtmlUtils.fromHtml(getString(R.string.new_version_header_msg))
            fragmentCheckVersionValueMsgTextView.text = getString(R.string.new_version_msg, version)
        }
    }

    private fun setUpdateAppClickListener() {
        binding?.fragmentCheckVersionBtnTextView?.setOnDebouncedClickListener {
            val appPackageName = context?.packageName
            // The market URI opens the store app. When no app handles it,
            // ActivityNotFoundException triggers the web store URL for the same package instead.
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(MARKET_PREFIX + appPackageName)
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(GOOGLE_PLAY_STORE_PREFIX + appPackageName)
                    )
                )
            }
        }
    }

    private val checkVoucherStateObserver = Observer<CheckVoucherViewModel.ViewState> {
        // Called first on every emission; only the isLoading branch shows the progress dialog
        // again.
        hideCustomDialog()
        when {
            it.isLoading -> {
                showProgressDialog()
            }
            // A rejected voucher shows a toast and then follows normal routing, so voucher
            // failures never stop the user from moving on.
            it.isInvalid -> {
                with(ContextExtensions) {
                    context?.longToast(getString(R.string.check_version_voucher_not_found_message))
                }
                navigateToNextScreen()
            }
            it.isAlreadyTaken -> {
                with(ContextExtensions) {
                    context?.longToast(getString(R.string.check_version_voucher_invalid_message))
                }
                navigateToNextScreen()
            }
            it.isNetworkError -> {
                navigateToNextScreen()
            }
            it.isTimeoutError -> {
                navigateToNextScreen()
            }
            it.isSuccess -> {
                callValidatedVoucher()
            }
            it.isError -> {
                // The throwable is logged only when the state carries one; routing proceeds either
                // way.
                it.throwable?.let { throwable -> CrashlyticsUtils.logException(TAG, throwable = throwable) }
                navigateToNextScreen()
            }
        }
    }

    private fun validateNextStep() {
        // Must run before mVoucher is read below, since clipboard parsing is what sets it.
        verifyValidClipBoard()
        mVoucher?.let {
            checkVoucherViewModel.checkVoucher(it)
        } ?: run {
            // The mutable properties are copied into locals so the null checks in the when
            // smart-cast to String.
            val token = tokenExtra
            val voucher = voucherExtra
            when {
                token != null -> {
                    navManager.navigate(
                        CheckVersionFragmentDirections.navigateFromCheckVersionToChangePassword(
                            token
                        )
                    )
                }
                voucher != null -> {
                    checkVoucherViewModel.checkVoucher(voucher)
                }
                else -> {
                    navigateToNextScreen()
                }
            }
        }
    }

    private fun navigateToNextScreen() {
        // Any non-null token, even an empty one, leads to Home; a null token leads to onboarding.
        if (preferencesHelper.userToken != null) {
            navManager.navigate(CheckVersionFragmentDirections.navigateFromCheckVersionToHome())
        } else {
            navManager.navigate(CheckVersionFragmentDirections.navigateFromCheckVersionToOnboard())
        }
        // Runs after the navigation call, so a stored Play id opens its store page on top of the
        // new screen.
        verifyOpenLink()
    }

    private fun callValidatedVoucher() {
        // The voucher extra is saved only when no clipboard voucher exists; a clipboard voucher
        // was already saved by validateVoucherPrefix.
        voucherExtra?.takeIf { mVoucher == null }?.let { voucherNumber ->
            preferencesHelper.voucherNumber = voucherNumber
        }
        // A null or empty token sends the user to the validated-voucher screen; otherwise they go
        // to audiobook selection.
        if (preferencesHelper.userToken.isNullOrEmpty()) {
            navManager.navigate(CheckVersionFragmentDirections.navigateFromCheckVersionToValidatedVoucher())
        } else {
            navManager.navigate(CheckVersionFragmentDirections.navigateFromCheckVersionToChooseAudiobooks())
        }
    }

    private fun verifyValidClipBoard() {
        try {
            val manager = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // Because of != false, a null description also passes. A clipboard without a
            // description is still read, and one is skipped only when it has neither plain text
            // nor HTML.
            if((manager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN) != false)
                || (manager.primaryClipDescription?.hasMimeType(ClipDescription.MIMETYPE_TEXT_HTML) != false)
            ) {
                manager.primaryClip?.getItemAt(0)?.text?.let { text ->
                    val itemList = text.split('#')
                    if(itemList.size > 1) {
                        itemList.forEach {
                            validateVoucherPrefix(it)
                            validateUTMPrefix(it)
                        }
                    } else {
                        validateVoucherPrefix(text.toString())
                        validateUTMPrefix(text.toString())
                    }
                    // Runs only when the first item had text. Clearing it stops the same voucher
                    // or UTM from being applied on a later visit.
                    clearClipBoard()
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    private fun validateVoucherPrefix(text: String) {
        if (text.contains(AUDIOBOOKS_PREFIX, ignoreCase = false)) {
            // Removes every occurrence of the prefix but keeps any other text. For example,
            // "AUDIOBOOKS=ABC123" gives "ABC123", and "xAUDIOBOOKS=1" gives "x1".
            mVoucher = text.replace(AUDIOBOOKS_PREFIX.toRegex(), "")
            preferencesHelper.voucherNumber = mVoucher
        }
    }

    private fun validateUTMPrefix(text: String) {
        if (text.contains(UTM_PREFIX, ignoreCase = false)) {
            // Everything except the removed prefix is sent, so "UTM=source=mail" sends
            // "source=mail".
            sendUtm(text.replace(UTM_PREFIX.toRegex(), ""))
        }
    }

    private fun clearClipBoard() {
        val manager = requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces the clip with an empty plain-text one rather than removing it.
        val clipData = ClipData.newPlainText("", "")
        manager.setPrimaryClip(clipData)
    }

    private fun verifyOpenLink() {
        googlePlayIdExtra?.let {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(GOOGLE_PLAY_STORE_PREFIX + it)
                )
            )
            // Removing the argument means a recreated view, whose verifyExtras rereads the
            // arguments, will not open the store again. The field keeps the id for this view.
            arguments?.remove(EXTRA_GOOGLE_PLAY_ID)
        }
    }

    private fun sendUtm(utmQuery: String) {
        // The stored utm uuid is sent together with the query so the server can match it.
        postUtmParamsViewModel.postUtmParams(preferencesHelper.utmUuid, utmQuery)
    }
}
