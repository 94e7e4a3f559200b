/*
 * Shows a settings screen whose switch turns fingerprint login on or off for the current user.
 * When the view is created, the back arrow is wired up and the switch is set from the fingerprint
 * flag stored for the msisdn held in preferences. After that, each toggle writes the new state
 * back into the stored secret for that msisdn. The view binding exists only between onCreateView
 * and onDestroyView.
 */
package app.obtetor.audiobooks.feature.account.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.account.databinding.FragmentSettingsBinding
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import org.koin.android.ext.android.inject

class SettingsFragment : BaseContainerFragment() {

    companion object {
        const val TAG = "SettingsFragment"
    }

    private val preferencesHelper: PreferencesHelper by inject()

    private val securityStorage: SecurityStorage by inject()

    /**
     * Non-null only while the view exists; the setup code reads it through safe calls, so it does
     * nothing once the view is gone.
     */
    private var binding: FragmentSettingsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = FragmentSettingsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before the superclass teardown so the fragment keeps no reference to the
        // destroyed view hierarchy.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnClickListeners()
        verifyBiometric()
    }

    private fun setOnClickListeners() {
        binding?.let {
            it.settingsFragmentToolbarBackArrowImageView?.let {
                it.setOnDebouncedClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    override fun getContainerViewForPopupWindow(): View? = null

    private fun verifyBiometric() {
        val msisdn = preferencesHelper.userMsisdn.toString()
        // Cleared first so the switch shows off unless the stored flag says otherwise.
        binding?.settingsFragmentSwitch?.isChecked = false

        // The switch gets its state before the listener below is attached, so showing the stored
        // value does not save it again.
        if (securityStorage.verifyFingerPrintAllowedStatus(msisdn)) {
            binding?.settingsFragmentSwitch?.isChecked = true
        }

        // Only a stored secret with a msisdn can have its fingerprint flag updated
        binding?.settingsFragmentSwitch?.setOnCheckedChangeListener { _, isChecked ->
            if (securityStorage.hasSecret(msisdn) && securityStorage.getSecret(msisdn).msisdn != null) {
                val secret = securityStorage.getSecret(msisdn)
                secret.fingerPrintAllowed = isChecked
                securityStorage.saveSecret(secret)
            }
        }
    }
}
