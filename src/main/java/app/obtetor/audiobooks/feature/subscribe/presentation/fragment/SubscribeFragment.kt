/*
 * Shows a subscription offer screen: it loads a header image whose address comes from Firebase
 * Remote Config, shows the price from the billing view model, and runs the purchase flow when the
 * sign button is tapped. A tap asks the view model for purchase history. A record for the offered
 * sku leads to an active-subscription check; otherwise a purchase is launched. Answers arrive
 * through LiveData observed with the view lifecycle, and each one either navigates to the success
 * or login screen or starts a purchase. The sku stored in responseSkuDetail must arrive before the
 * button does anything, and a purchase also needs user info with a positive msisdn.
 */
package app.obtetor.audiobooks.feature.subscribe.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.subscribe.R
import app.obtetor.audiobooks.feature.subscribe.databinding.FragmentSubscribeBinding
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionReturnStatus
import app.obtetor.audiobooks.library.base.billing.domain.model.UserSubscriptionStatus
import app.obtetor.audiobooks.library.base.billing.presentation.viewmodel.BillingViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.image.GlideApp
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable
import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.SkuDetails
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * A simple [Fragment] subclass.
 */
class SubscribeFragment : BaseContainerFragment() {

    companion object {
        private const val TAG = "SubscribeFragment"

        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
        const val EXTRA_ALREADY_SUBSCRIBER = "EXTRA_ALREADY_SUBSCRIBER"

        const val FIREBASE_REMOTE_CONFIG_IMG_PARAM = "imageUrl"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so binding is null outside the view's
     * lifetime and every access uses a safe call.
     */
    private var _binding: FragmentSubscribeBinding? = null
    private val binding get() = _binding

    private var extraUserInfo: UserInfoPreRegisterLogin? = null
    private var extraAlreadySubscriber: Boolean = false

    private val billingViewModel: BillingViewModel by viewModel()
    private val firebaseAnalyticsHelper: FirebaseAnalyticsHelper by inject()
    private val navManager: NavManager by inject()
    private val circularProgressDrawable: CircleProgressGlideDrawable by inject()

    /**
     * Set only by the sku-details observer. The sign button and the purchase-history handler check
     * isInitialized before use, because makePurchase reads it directly.
     */
    private lateinit var responseSkuDetail: SkuDetails

    /**
     * Replaced only when the Remote Config fetch succeeds; otherwise setHeaderImage loads using
     * this initial value.
     */
    private var imageUrl: String = ""

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = FragmentSubscribeBinding
            .inflate(inflater, container, false)

        return binding?.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun getContainerViewForPopupWindow(): View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, user info stays null and the subscriber flag stays false.
        arguments?.let {
            extraUserInfo = it.getParcelable(EXTRA_USER_INFO)
            extraAlreadySubscriber = it.getBoolean(EXTRA_ALREADY_SUBSCRIBER)
        }

        firebaseAnalyticsHelper.firebaseAnalytics.logEvent("subscription_start", null)

        // Defaults are registered before the fetch so the image key has a fallback value in Remote
        // Config.
        setDefaultRemoteConfig()
        verifyRemoteConfig()
        setupClickListeners()
        observeViewModels()

        // Registered after the other observers. The price label and responseSkuDetail are filled
        // from this observer.
        getSkuDetails()
    }

    private fun setDefaultRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(R.xml.remote_config_defaults)
    }

    private fun verifyRemoteConfig() {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener {
                if (it.isSuccessful) {
                    imageUrl = FirebaseRemoteConfig.getInstance().getString(FIREBASE_REMOTE_CONFIG_IMG_PARAM)
                }

                setHeaderImage()
            }
    }

    private fun setHeaderImage() {
        context?.let {
            // The fetch callback can run after the view is destroyed, so a null binding ends the
            // load before Glide is called.
            val backgroundImageView = binding?.fragmentSubscribeBackgroundImageView ?: return
            GlideApp.with(it)
                .asBitmap()
                .load(imageUrl)
                .transition(BitmapTransitionOptions.withCrossFade())
                .placeholder(circularProgressDrawable.circularProgressDrawable)
                .error(R.drawable.bg_subscribe)
                .into(backgroundImageView)
        }
    }

    private fun observeViewModels() {
        // Each observer ignores null emissions and passes non-null values to its handler.
        billingViewModel.subscriptionReturnStatusLiveData.observe(viewLifecycleOwner) { it?.let { status ->
            handleReturnStatus(status)
        }}

        billingViewModel.purchaseListLiveData.observe(viewLifecycleOwner) { it?.let { purchaseList ->
            handlePurchaseHistoryList(purchaseList)
        }}

        billingViewModel.userSubscriptionStatusLiveData.observe(viewLifecycleOwner) { it?.let { subscriptionStatus ->
            handleUserSubscriptionStatus(subscriptionStatus)
        }}
    }

    private fun getSkuDetails() {
        billingViewModel.subsSkuDetailsListLiveData.observe(viewLifecycleOwner) { skuDetailsList ->
            skuDetailsList?.let {
                // Each element overwrites both the label and the stored sku. With two skus, the
                // second one's price is shown and that sku is bought. An empty list leaves
                // responseSkuDetail unset, so the button stays inert.
                val iterator = skuDetailsList.iterator()
                while (iterator.hasNext()) {
                    val skuDetails = iterator.next()

                    binding?.fragmentSubscribeSignBtnTextView?.text =
                        getString(R.string.subscribe_sign_btn_msg, skuDetails.price)

                    responseSkuDetail = skuDetails
                }
            }
        }
    }

    private fun setupClickListeners() {
        binding?.fragmentSubscribeTermsTextView?.setOnDebouncedClickListener {
            navManager.navigate(SubscribeFragmentDirections.navigateFromSubscribeToTerms())
        }

        binding?.fragmentSubscribePolicyTextView?.setOnDebouncedClickListener {
            navManager.navigate(SubscribeFragmentDirections.navigateFromSubscribeToPolicy())
        }

        binding?.fragmentSubscribeSignBtnTextView?.setOnDebouncedClickListener {
            // Until sku details arrive, a tap does nothing. Otherwise a progress dialog is shown,
            // and the answer to the history request reaches handlePurchaseHistoryList through
            // purchaseListLiveData.
            if (::responseSkuDetail.isInitialized) {
                showProgressDialog()

                billingViewModel.getPurchaseHistoryListFromGooglePlay()
            }
        }
    }

    private fun handleReturnStatus(subscriptionReturnStatus: SubscriptionReturnStatus) {
        // Code 0 leads to the success screen. Any code other than 0 and 1 is logged to Crashlytics
        // and Timber together with its message.
        when (subscriptionReturnStatus.statusCode) {
            0 -> callNextRegisterAct()

            // Status 1 is neither a success nor reported as an error
            1 -> {
            }

            else -> {
                CrashlyticsUtils.logException(
                    TAG,
                    "${subscriptionReturnStatus.statusCode} - ${subscriptionReturnStatus.message}"
                )

                Timber.e("Erro = ${subscriptionReturnStatus.statusCode}, mensagem = ${subscriptionReturnStatus.message}")
            }
        }
    }

    private fun callNextRegisterAct() {
        firebaseAnalyticsHelper.firebaseAnalytics
            .logEvent("subscription_success", null)

        // extraUserInfo is forwarded as is and may be null.
        navManager.navigate(
            SubscribeFragmentDirections.navigateFromSubscribeToSubscribeSuccess(
                extraUserInfo
            )
        )
    }

    private fun handlePurchaseHistoryList(purchaseList: List<PurchaseHistoryRecord>) {
        // A record whose skus include the offered sku means it was bought before. The view model
        // then checks whether it is still active, and that answer arrives in
        // handleUserSubscriptionStatus. No match goes straight to a purchase.
        if (::responseSkuDetail.isInitialized) {
            val subscriptionDetail = purchaseList.filter {
                it.skus.contains(responseSkuDetail.sku)
            }

            if (subscriptionDetail.isNotEmpty()) {
                billingViewModel.verifyIfUserHasActiveSubscription()
            } else {
                makePurchase()
            }
        }

        // The dialog is hidden on every history answer, including when the sku is still unset.
        hideCustomDialog()
    }

    private fun makePurchase() {
        // A purchase starts only when user info holds a msisdn greater than zero. A null or 0
        // msisdn ends the flow with nothing launched and no message.
        if (extraUserInfo != null) {
            val msisdn = extraUserInfo?.msisdn

            if (msisdn != null && msisdn > 0) {
                billingViewModel.makePurchase(requireActivity(), responseSkuDetail, msisdn)
            }
        }
    }

    private fun handleUserSubscriptionStatus(userSubscriptionStatus: UserSubscriptionStatus) {
        hideCustomDialog()

        // The state is lowercased before comparing, so "ACTIVE" or "Active" leads to login. A null
        // state or any other value starts a purchase instead.
        if (userSubscriptionStatus.state?.toLowerCase() == "active") {
            callLoginAct()
        } else {
            makePurchase()
        }
    }

    private fun callLoginAct() {
        navManager.navigate(SubscribeFragmentDirections.navigateFromSubscribeToLogin(true))
    }
}
