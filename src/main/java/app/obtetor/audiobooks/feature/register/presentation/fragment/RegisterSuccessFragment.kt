package app.obtetor.audiobooks.feature.register.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.register.databinding.FragmentRegisterSuccessBinding
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import org.koin.android.ext.android.inject

/**
 * Last registration step for a user who is neither on the free plan nor came with an offer. Its
 * button goes on, like the genre step, to choosing the pending voucher's audiobooks or to Home.
 */
internal class RegisterSuccessFragment : BaseContainerFragment() {

    private val navManager by inject<NavManager>()
    private val preferencesHelper by inject<PreferencesHelper>()

    private var binding: FragmentRegisterSuccessBinding? = null

    override fun getContainerViewForPopupWindow(): View? = binding?.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentRegisterSuccessBinding.inflate(inflater, container, false)
        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.registerSuccessBtnTextView?.setOnDebouncedClickListener {
            // A stored voucher number means registration started from a voucher.
            if (preferencesHelper.voucherNumber != null) {
                navManager.navigate(RegisterSuccessFragmentDirections.navigateFromRegisterSuccessToChooseVouchers())
            } else navManager.navigate(RegisterSuccessFragmentDirections.navigateFromRegisterSuccessToHome())
        }
    }
}
