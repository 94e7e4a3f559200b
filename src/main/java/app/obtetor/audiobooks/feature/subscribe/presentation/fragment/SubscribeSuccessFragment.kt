/*
 * Shows the screen after a subscription succeeds and passes the user info it received on to
 * registration. In onViewCreated it reads that info from its arguments. It then wires the button
 * to navigate through NavManager with the success-to-register direction, carrying the same value
 * onward. The view binding is held only between onCreateView and onDestroyView.
 */
package app.obtetor.audiobooks.feature.subscribe.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.obtetor.audiobooks.feature.subscribe.databinding.FragmentSubscribeSuccessBinding
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager

import org.koin.android.ext.android.inject

class SubscribeSuccessFragment : BaseContainerFragment() {

    private val navManager: NavManager by inject()

    private var extraUserInfo: UserInfoPreRegisterLogin? = null

    private var binding: FragmentSubscribeSuccessBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view returned by super is ignored, and the binding root becomes the fragment's view.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSubscribeSuccessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment keeps no reference to a view hierarchy that is
        // being torn down.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // Stays null when there are no arguments or the key is absent, and that null is then
            // forwarded to registration unchanged.
            extraUserInfo = it.getParcelable(EXTRA_USER_INFO)
        }

        binding?.run {
            // The binding exposes this view as nullable, so the listener is set only when the
            // inflated layout contains it.
            fragmentSubscribeSuccessBtnTextView?.setOnDebouncedClickListener {
                navManager.navigate(SubscribeSuccessFragmentDirections.navigateFromSubscribeSuccessToRegister(extraUserInfo))
            }
        }
    }

    override fun getContainerViewForPopupWindow(): View? = null

    companion object {
        private const val TAG = "SubscribeSuccessFragment"

        /**
         * Has to match the key the directions classes write, or the lookup above returns null.
         */
        const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
    }
}
