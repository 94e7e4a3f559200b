/*
 * Screen with one button that navigates to Home through NavManager. The view binding is created in
 * onCreateView, read in onViewCreated and by the popup container lookup, and dropped in
 * onDestroyView, so outside the view's lifetime those readers see null.
 */
package app.obtetor.audiobooks.feature.register.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.register.databinding.FragmentRegisterPartnersBinding
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import org.koin.android.ext.android.inject

/**
 * Shown after a registration made with the partner offer (the offer voucher is sent with the
 * register request, so no voucher is left pending); its button goes to Home.
 */
internal class RegisterPartnersFragment : BaseContainerFragment() {

    /**
     * Resolved lazily through Koin, on the first tap.
     */
    private val navManager by inject<NavManager>()

    private var binding: FragmentRegisterPartnersBinding? = null

    override fun getContainerViewForPopupWindow(): View? = binding?.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment attaches the returned root to container
        // itself.
        binding = FragmentRegisterPartnersBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super, so the fragment keeps no views after its view is destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.registerPartnersFragmentBtnTextView?.setOnDebouncedClickListener {
            navManager.navigate(RegisterPartnersFragmentDirections.navigateFromRegisterPartnersToHome())
        }
    }
}
