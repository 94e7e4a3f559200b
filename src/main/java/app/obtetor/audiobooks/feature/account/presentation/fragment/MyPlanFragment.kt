/*
 * Shows the signed-in subscriber's plans in a vertical list and lets the user manage a plan billed
 * through Google Play. Each time the fragment resumes, it observes GetSubscriberViewModel and asks
 * it to load data. A successful response stores the plans, rebuilds the list, and checks each
 * plan's name against known slugs. Any name that matches no slug starts observing
 * BillingViewModel's SKU details, and the last SKU received is kept for the cancel and reactivate
 * actions. Reactivating observes the purchase status and refetches the subscriber when the status
 * is OK.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.obtetor.audiobooks.feature.account.R
import app.obtetor.audiobooks.feature.account.databinding.FragmentMyPlanBinding
import app.obtetor.audiobooks.feature.account.domain.model.PlanDomainModel
import app.obtetor.audiobooks.feature.account.domain.model.SubscriberDomainModel
import app.obtetor.audiobooks.feature.account.presentation.adapter.MyPlanCarouselAdapter
import app.obtetor.audiobooks.feature.account.presentation.viewmodel.GetSubscriberViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.billing.domain.model.SubscriptionReturnStatus
import app.obtetor.audiobooks.library.base.billing.presentation.viewmodel.BillingViewModel
import app.obtetor.audiobooks.library.base.crash.CrashlyticsUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.observe
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.FormatTextUtils
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.SkuDetails
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import java.util.Locale

/**
 * Acts as the click listener for the plan adapter, so the adapter's cancel and reactivate buttons
 * call back into this fragment.
 */
class MyPlanFragment : BaseContainerFragment(),
    MyPlanCarouselAdapter.OnMyPlanActionBtnClickListeners {

    private val preferencesHelper by inject<PreferencesHelper>()
    private val navManager by inject<NavManager>()
    private val billingViewModel by viewModel<BillingViewModel>()
    private val getSubscriberViewModel: GetSubscriberViewModel by viewModel()
    private val activityPlayerStateViewModel: ActivityPlayerStateViewModel by sharedViewModel()

    /**
     * Holds the binding only while a view exists, so all view access uses safe calls and does
     * nothing after the view is destroyed.
     */
    private var binding: FragmentMyPlanBinding? = null
    /**
     * Assigned only when a subscriber response has a non-null plan list; setPlanList reads it, so
     * setPlanList must run only after this assignment.
     */
    private lateinit var mPlanList: List<PlanDomainModel>
    /**
     * Set to true when any plan name matches none of the slugs, and not reset anywhere in this
     * class.
     */
    private var mHasGooglePlayPlan: Boolean = false
    /**
     * Holds the most recent SKU received from billing; cancel and reactivate do nothing while it
     * is null.
     */
    private var mGooglePlaySkuDetails: SkuDetails? = null

    /**
     * Lets the base class attach popups to this layout; returns null when no view exists.
     */
    override fun getContainerViewForPopupWindow(): View? {
        return binding?.myPlanFragmentContainerLayout
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentMyPlanBinding.inflate(inflater, container, false)

        // The !! cannot fail here because binding is assigned on the line above.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Clears the binding before the base teardown so the view tree is not held after
        // destruction.
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        setOnClickListener()
        // Uses the fragment as the lifecycle owner and runs on each resume, so the subscriber is
        // reloaded every time the screen returns.
        observe(
            owner = this,
            liveData = getSubscriberViewModel.stateLiveData,
            observer = getSubscriberStateObserver
        )
        fetchSubscriber()
    }

    override fun onCancelGooglePlayClick(position: Int, plan: PlanDomainModel) {
        // Builds a Google Play link from a string resource filled with the SKU id and the app
        // package name, then opens it with ACTION_VIEW.
        mGooglePlaySkuDetails?.let {
            val uri = Uri.parse(
                getString(
                    R.string.my_plan_subscription_google_play_link,
                    it.sku, requireActivity().application.packageName
                )
            )
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }
    }

    override fun onReactivateGooglePlayClick(position: Int, plan: PlanDomainModel) {
        // Reactivation starts a new purchase of the stored SKU rather than changing the existing
        // plan.
        makeGoogleBillingPurchase()
    }

    private fun setOnClickListener() {
        binding?.myPlanFragmentToolbarBackArrowImageView?.setOnDebouncedClickListener {
            requireActivity().onBackPressed()
        }
    }

    private val getSubscriberStateObserver =
        object : Observer<GetSubscriberViewModel.ViewState> {
            override fun onChanged(value: GetSubscriberViewModel.ViewState) {
                // Dismisses any dialog left by the previous state before the new state is shown;
                // in the loading state this happens just before the progress dialog reopens.
                hideCustomDialog()
                value.apply {
                    if (isLoadingState) {
                        showProgressDialog()
                        // Hides the list while loading, and the success branch shows it again.
                        binding?.myPlanFragmentRecyclerView?.let { ViewExtensions.gone(it) }
                    } else if (isNetworkErrorState) {
                        showNetworkErrorMsg()
                    } else if (isTimeoutErrorState) {
                        showTimeoutErrorMsg()
                    } else if (isExpiredSessionState) {
                        showExpiredSession()
                    } else if (isErrorState) {
                        // Only generic errors are reported to Crashlytics; network, timeout and
                        // expired-session states only show a message or navigate.
                        CrashlyticsUtils.logException(
                            tag = MyPlanFragment.TAG,
                            throwable = throwable
                        )
                        showGenericErrorMsg()
                    } else if (isSuccessState) {
                        // A success state with a null response leaves the list hidden if an
                        // earlier loading state hid it.
                        response?.let { subscriber ->
                            handleGetSubscriberResponseSuccess(subscriberDomainModel = subscriber)
                            binding?.myPlanFragmentRecyclerView?.let { ViewExtensions.setVisible(it) }
                        }
                    }
                }
            }
        }

    private fun fetchSubscriber() {
        getSubscriberViewModel.loadData()
    }

    private fun handleGetSubscriberResponseSuccess(subscriberDomainModel: SubscriberDomainModel) {
        with(subscriberDomainModel) {
            plansList?.let {
                mPlanList = it
                // The toolbar title uses a plural resource chosen by the plan count, for example
                // the singular form for one plan and the plural form for three.
                binding?.myPlanFragmentToolbarTitleTextView?.text =
                    resources.getQuantityString(
                        R.plurals.my_plan_toolbar_title,
                        it.size
                    )
                setPlanList()
                verifySlug(it)
            }
        }
    }

    /**
     * Called only from the expired-session branch of the subscriber observer. It resets stored
     * preferences and playback before navigating to the Enter screen with a true argument.
     */
    private fun showExpiredSession() {
        // Clear Shared Preferences
        preferencesHelper.clear()
        // Stops player
        activityPlayerStateViewModel.stopPlayer()
        // Navigates to Enter screen
        val directions = MyPlanFragmentDirections.navigateFromMyPlanToEnter(true)
        navManager.navigate(directions)
    }

    /**
     * Checks each plan name in lowercase using the default locale. A name such as "Bundle" matches
     * SLUG_BUNDLE and only rebuilds the list. An unknown name flags a Google Play plan and starts
     * observing SKU details, once per unknown plan.
     */
    private fun verifySlug(planList: List<PlanDomainModel>?) {
        planList?.let {
            for (plan in it) {
                plan.name?.let { name->
                    when (name.toLowerCase(Locale.getDefault())){
                        SLUG_BUNDLE, SLUG_STAND_ALONE, SLUG_WHITE_LIST, SLUG_APPLE_STORE -> {
                            setPlanList()
                        }
                        else -> {
                            mHasGooglePlayPlan = true
                            getGoogleBillingSkuDetail()
                        }
                    }
                }
            }
        }
    }

    private fun getGoogleBillingSkuDetail(){
        // Tied to the view lifecycle, so the callback stops when the view is destroyed.
        billingViewModel.subsSkuDetailsListLiveData.observe(
            viewLifecycleOwner,
            object : Observer<List<SkuDetails>?> {
                override fun onChanged(skuDetailsList: List<SkuDetails>?) {
                    skuDetailsList?.let {
                        // Every SKU in the list overwrites the stored one and rebuilds the
                        // adapter. With two SKUs, the list is rebuilt twice and the second SKU is
                        // kept.
                        for (skuDetail in it) {
                            mGooglePlaySkuDetails = skuDetail
                            setPlanList()
                        }
                    }
                }
            }
        )
    }

    /**
     * Creates a new adapter from mPlanList on every call instead of updating the existing one, so
     * repeated calls from verifySlug and the SKU callback each replace the list contents.
     */
    private fun setPlanList() {
        binding?.myPlanFragmentRecyclerView?.apply {
            val adapter = MyPlanCarouselAdapter(
                context = requireContext(),
                planList = mPlanList,
                onMyPlanActionBtnClickListeners = this@MyPlanFragment,
            )
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false
            )
            this.adapter = adapter
        }
    }

    private fun makeGoogleBillingPurchase() {
        // Observes with the fragment, not the view, as the lifecycle owner, and a new observer is
        // added on every reactivate click.
        billingViewModel.subscriptionReturnStatusLiveData.observe(
            this,
            object : Observer<SubscriptionReturnStatus?> {
                override fun onChanged(value: SubscriptionReturnStatus?) {
                    value?.let {
                        handleBillingResponse(it)
                    }
                }
            }
        )

        // Buys only when a stored MSISDN above zero and a SKU both exist. The number is turned
        // into a string, passed through FormatTextUtils.unmask, and converted back to a Long for
        // the purchase call.
        if (preferencesHelper.userMsisdn > 0 && mGooglePlaySkuDetails != null){
            billingViewModel.makePurchase(
                requireActivity(),
                mGooglePlaySkuDetails!!,
                FormatTextUtils.unmask(preferencesHelper.userMsisdn.toString()).toLong()
            )
        }
    }

    private fun handleBillingResponse(subscriptionReturnStatus: SubscriptionReturnStatus) {
        // OK closes the dialog and reloads the subscriber so the list shows the new plan state.
        // USER_CANCELED matches neither branch, so it is ignored silently.
        when {
            subscriptionReturnStatus.statusCode == BillingClient.BillingResponseCode.OK -> {
                hideCustomDialog()
                fetchSubscriber()
            }
            // Every other status code is logged to Crashlytics and Timber, and nothing is shown to
            // the user.
            subscriptionReturnStatus.statusCode != BillingClient.BillingResponseCode.OK && subscriptionReturnStatus.statusCode != BillingClient.BillingResponseCode.USER_CANCELED -> {
                CrashlyticsUtils.log(
                    TAG,
                    "StatusCode = ${subscriptionReturnStatus.statusCode} - Message = ${subscriptionReturnStatus.message}"
                )
                Timber.e(
                    "Erro = ${subscriptionReturnStatus.statusCode}, mensagem = ${subscriptionReturnStatus.message}"
                )
            }
        }
    }

    companion object {
        /**
         * Used as the Crashlytics tag for exceptions and billing logs.
         */
        const val TAG = "MyPlanFragment"

        /**
         * These slugs are compared against lowercased plan names, so they must stay lowercase.
         * Plans with these names are not treated as Google Play plans.
         */
        private const val SLUG_BUNDLE = "bundle"
        private const val SLUG_STAND_ALONE = "avulso"
        private const val SLUG_WHITE_LIST = "whitelist"
        private const val SLUG_APPLE_STORE = "app-store"

    }
}
