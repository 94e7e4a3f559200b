/*
 * Shows the result of a validated voucher and sends the user to the next step. In onViewCreated,
 * the fragment arguments fill two fields: user info and an already-subscriber flag.
 * setInitialState adapts the texts from the flag, and the two buttons route through nextStep or
 * the login-method chooser. nextStep sends subscribers to audiobook selection. It sends a
 * non-subscriber with a positive msisdn to registration, and everyone else to the login-method
 * chooser in register mode. The view binding exists only between onCreateView and onDestroyView.
 */
package app.obtetor.audiobooks.feature.voucher.presentation.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.obtetor.audiobooks.feature.voucher.R
import app.obtetor.audiobooks.feature.voucher.databinding.FragmentValidatedVoucherBinding
import app.obtetor.audiobooks.library.base.shared.domain.model.UserInfoPreRegisterLogin
import app.obtetor.audiobooks.library.base.shared.presentation.extension.setOnDebouncedClickListener
import app.obtetor.audiobooks.library.base.shared.presentation.fragment.BaseContainerFragment
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.utils.ViewExtensions.gone
import org.koin.android.ext.android.inject

class ValidatedVoucherFragment : BaseContainerFragment() {

  /**
   * Every use goes through a safe call, so any UI update after onDestroyView does nothing instead
   * of touching a destroyed view.
   */
  private var binding: FragmentValidatedVoucherBinding? = null

  private val navManager: NavManager by inject()

  // region INTENT VARS
  private var extraUserInfo: UserInfoPreRegisterLogin? = null
  /**
   * Stays false when no arguments arrive, which selects the non-subscriber path.
   */
  private var extraAlreadySubscriber: Boolean = false
  // endregion INTENT VARS

  companion object {
    /**
     * These keys must match the strings written by CheckVoucherFragmentDirections.getArguments.
     */
    const val EXTRA_USER_INFO = "EXTRA_USER_INFO"
    const val EXTRA_ALREADY_SUBSCRIBER = "EXTRA_ALREADY_SUBSCRIBER"
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // The base result is ignored; the inflated binding's root is returned instead.
    super.onCreateView(inflater, container, savedInstanceState)

    binding = FragmentValidatedVoucherBinding.inflate(inflater, container, false)
    return binding?.root
  }


  override fun onDestroyView() {
    // Dropping the binding here stops the fragment from holding the view hierarchy after it is
    // destroyed.
    binding = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // With no arguments, both fields keep their defaults, which are null user info and false.
    arguments?.let {
      extraUserInfo =
        it.getParcelable(EXTRA_USER_INFO)
      extraAlreadySubscriber =
        it.getBoolean(EXTRA_ALREADY_SUBSCRIBER, false)
    }

    (setInitialState())

    // The login button always opens the chooser with registerMode false. For subscribers,
    // setInitialState hides it.
    binding?.fragmentValidatedLoginBtnTextView?.setOnDebouncedClickListener {
      goToChooseRegisterLoginMethod(false)
    }

    binding?.fragmentValidatedBtnTextView?.setOnDebouncedClickListener {
      nextStep()
    }
  }

  private fun setInitialState() {

    // A subscriber gets a new header, message and button label, and the login button is hidden. A
    // non-subscriber only gets a different button label, so the header and message stay as the
    // layout defines them.
    when (extraAlreadySubscriber) {
      true -> {
        binding?.fragmentValidatedVoucherHeaderTextView?.setText(getString(R.string.validated_voucher_success_next_step_choose_header))
        binding?.fragmentValidatedVoucherMsgTextView?.setText(getString(R.string.validated_voucher_success_next_step_register_header))
        binding?.fragmentValidatedBtnTextView?.setText(getString(R.string.validated_voucher_btn_label))
        binding?.fragmentValidatedLoginBtnTextView?.gone()
      }
      else -> {
        binding?.fragmentValidatedBtnTextView?.setText(getString(R.string.validated_voucher_not_subscriber_btn_label))
      }
    }
  }

  private fun nextStep() {
    when (extraAlreadySubscriber) {
      true -> {
        goToChooseAudiobooks()
      }
      else -> {
        when {
          // For example, an msisdn of 0 or null leads to the chooser with registerMode true. A
          // positive value skips the chooser and goes straight to registration.
          extraUserInfo?.msisdn != null && extraUserInfo?.msisdn!! > 0 -> goToRegisterName()
          else -> goToChooseRegisterLoginMethod(true)
        }
      }
    }
  }

  private fun goToChooseAudiobooks() {
    navManager.navigate(
      ValidatedVoucherFragmentDirections.Companion.navigateFromValidatedVoucherToChooseAudiobooks()
    )
  }

  private fun goToRegisterName() {
    // This path is reached only when msisdn is non-null, so user info is present here.
    navManager.navigate(
      ValidatedVoucherFragmentDirections.Companion.navigateFromValidatedVoucherToRegister(
        extraUserInfo
      )
    )
  }

  private fun goToChooseRegisterLoginMethod(registerMode: Boolean) {
    // This is a copy with hasValidatedVoucher always true, whatever the incoming value. If no
    // user info arrived, every other field is null.
    val extraUserInfoPreRegister = UserInfoPreRegisterLogin(
      name = extraUserInfo?.name,
      msisdn = extraUserInfo?.msisdn,
      cpfCnpj = extraUserInfo?.cpfCnpj,
      email = extraUserInfo?.email,
      googleUserId = extraUserInfo?.googleUserId,
      externalCode = extraUserInfo?.externalCode,
      hasValidatedVoucher = true
    )
    // registerMode is true when called from nextStep and false when called from the login button.
    navManager.navigate(
      ValidatedVoucherFragmentDirections.Companion.navigateFromValidatedVoucherToChooseLoginMethod(
        extraUserInfoPreRegister,
        registerMode
      )
    )
  }

  /**
   * This screen offers no container view for popup windows.
   */
  override fun getContainerViewForPopupWindow(): View? {
    return null
  }

}
