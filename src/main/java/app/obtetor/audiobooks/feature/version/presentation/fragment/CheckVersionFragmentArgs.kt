/*
 * Carries the three nullable string arguments of the check-version screen through a Bundle.
 * toBundle writes each value under its key, and fromBundle reads them back into a new instance, so
 * both must use the same key names.
 */
package app.obtetor.audiobooks.feature.version.presentation.fragment

import android.os.Bundle

import androidx.navigation.NavArgs

data class CheckVersionFragmentArgs(
  val token: String?,
  val voucher: String?,
  val googlePlayId: String?
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("token", this.token)
    result.putString("voucher", this.voucher)
    result.putString("googlePlayId", this.googlePlayId)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CheckVersionFragmentArgs {
      // Sets the class loader before any value is read, so the Bundle can unparcel its contents
      // using this module's classes.
      bundle.setClassLoader(CheckVersionFragmentArgs::class.java.classLoader)
      val __token : String?
      if (bundle.containsKey("token")) {
        __token = bundle.getString("token")
      } else {
        throw IllegalArgumentException("Required argument \"token\" is missing and does not have an android:defaultValue")
      }
      val __voucher : String?
      if (bundle.containsKey("voucher")) {
        __voucher = bundle.getString("voucher")
      } else {
        throw IllegalArgumentException("Required argument \"voucher\" is missing and does not have an android:defaultValue")
      }
      val __googlePlayId : String?
      if (bundle.containsKey("googlePlayId")) {
        __googlePlayId = bundle.getString("googlePlayId")
      } else {
        throw IllegalArgumentException("Required argument \"googlePlayId\" is missing and does not have an android:defaultValue")
      }
      return CheckVersionFragmentArgs(__token, __voucher, __googlePlayId)
    }
  }
}
