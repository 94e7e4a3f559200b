package app.obtetor.audiobooks.feature.register.presentation.fragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.register.R

/**
 * Actions that leave the register success screen: the voucher audiobook choice or Home.
 */
class RegisterSuccessFragmentDirections private constructor() {
  companion object {
    fun navigateFromRegisterSuccessToChooseVouchers(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromRegisterSuccessToChooseVouchers)

    fun navigateFromRegisterSuccessToHome(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromRegisterSuccessToHome)
  }
}
