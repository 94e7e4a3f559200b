/*
 * Lets the user pick how to get access: free registration, a Google Play subscription, or a
 * voucher. onViewCreated first copies the user info and subscriber flag from the arguments into
 * fields. It then attaches debounced listeners, and each one navigates through NavManager with
 * generated directions. Every route carries the user info, while only the voucher route also gets
 * the subscriber flag. The binding lives between onCreateView and onDestroyView.
 */
package app.obtetor.audiobooks.feature.plans.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.plans.databinding.FragmentPlansBinding
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import org.koin.android.ext.android.inject

class PlansFragment : BaseContainerFragment() {

    companion object {
        const val EXTRA_ALREADY_SUBSCRIBER = "EXTRA_ALREADY_SUBSCRIBER"
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
    }

    /**
     * This is resolved lazily by Koin on first use, which happens inside a click listener.
     */
    private val navManager: NavManager by inject()

    private var binding: FragmentPlansBinding? = null

    /**
     * This stays null when the arguments are missing or hold no entry under EXTRA_USER_INFO, and
     * the null is passed on to every destination.
     */
    private var extraUserInfo: UserInfoPreRegisterLogin? = null
    /**
     * This defaults to false both when there are no arguments and when the key is absent.
     */
    private var extraAlreadySubscriber: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        this.binding = FragmentPlansBinding.inflate(inflater, container, false)
        return this.binding?.root
    }

    override fun onDestroyView() {
        this.binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The arguments are read before the listeners are attached, so clicks always see these
        // values.
        this.arguments?.let {
            this.extraUserInfo = it.getParcelable(EXTRA_USER_INFO)
            this.extraAlreadySubscriber = it.getBoolean(EXTRA_ALREADY_SUBSCRIBER, false)
        }
        this.setUpClickListeners()
    }

    private fun setUpClickListeners() {
        this.binding?.fragmentPlansBackArrowImageView?.setOnDebouncedClickListener {
            // This uses the nullable activity, so a click after detachment does nothing instead of
            // throwing.
            this@PlansFragment.activity?.onBackPressed()
        }
        this.binding?.fragmentPlansFreeAccessBtnTextView?.setOnDebouncedClickListener {
            this.navManager.navigate(
                PlansFragmentDirections.navigateFromPlansToRegister(
                    this.extraUserInfo
                )
            )
        }
        this.binding?.fragmentPlansGooglePlayPlanBtnTextView?.setOnDebouncedClickListener {
            this.navManager.navigate(
                PlansFragmentDirections.navigateFromPlansToSubscribe(
                    this.extraUserInfo
                )
            )
        }
        // The voucher destination is the only one given extraAlreadySubscriber alongside the user
        // info.
        this.binding?.fragmentPlansVoucherBtnTextView?.setOnDebouncedClickListener {
            this.navManager.navigate(
                PlansFragmentDirections.navigateFromPlansToVoucher(
                    this.extraUserInfo,
                    this.extraAlreadySubscriber
                )
            )
        }
    }

    override fun getContainerViewForPopupWindow(): View? = null
}
