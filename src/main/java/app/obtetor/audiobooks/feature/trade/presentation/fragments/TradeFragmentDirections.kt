/*
 * Builds the navigation actions that leave the trade screen, each pairing an action id with a
 * Bundle of arguments. Callers get them through the companion factory functions, and the concrete
 * classes stay private, so callers see only NavDirections. Each getArguments call builds a new
 * Bundle.
 */
package app.obtetor.audiobooks.feature.trade.presentation.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.trade.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.io.Serializable

/**
 * The constructor is private, so only the companion functions are used.
 */
class TradeFragmentDirections private constructor() {
  /**
   * As a data class, two directions holding the same flag compare equal.
   */
  private data class NavigateFromTradeToHome(
    val EXTRASHOWSUCCESSTRADEMSG: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromTradeToHome

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The destination reads the flag back only by this exact key string.
        result.putBoolean("EXTRA_SHOW_SUCCESS_TRADE_MSG", this.EXTRASHOWSUCCESSTRADEMSG)
        return result
      }
  }

  private data class NavigateFromTradeToPlans(
    val EXTRAREDIRECTMYPLAN: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromTradeToPlans

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("EXTRA_REDIRECT_MY_PLAN", this.EXTRAREDIRECTMYPLAN)
        return result
      }
  }

  private data class NavigateFromTradeToDetail(
    val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromTradeToDetail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override fun getArguments(): Bundle {
        val result = Bundle()
        // The check uses the declared class, not the instance. Parcelable is tried first, so a
        // model that implements both interfaces is stored as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putParcelable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
        } else {
          // This case throws only when getArguments runs, not when the direction is created.
          throw UnsupportedOperationException(AudiobookDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFromTradeToEnter(
    val EXTRATOKENEXPIRED: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromTradeToEnter

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
        return result
      }
  }

  /**
   * Each factory wraps its argument in the matching private direction class.
   */
  companion object {
    fun navigateFromTradeToHome(EXTRASHOWSUCCESSTRADEMSG: Boolean): NavDirections =
        NavigateFromTradeToHome(EXTRASHOWSUCCESSTRADEMSG)

    fun navigateFromTradeToPlans(EXTRAREDIRECTMYPLAN: Boolean): NavDirections =
        NavigateFromTradeToPlans(EXTRAREDIRECTMYPLAN)

    fun navigateFromTradeToDetail(EXTRAAUDIOBOOK: AudiobookDomainModel): NavDirections =
        NavigateFromTradeToDetail(EXTRAAUDIOBOOK)

    fun navigateFromTradeToEnter(EXTRATOKENEXPIRED: Boolean): NavDirections =
        NavigateFromTradeToEnter(EXTRATOKENEXPIRED)
  }
}
