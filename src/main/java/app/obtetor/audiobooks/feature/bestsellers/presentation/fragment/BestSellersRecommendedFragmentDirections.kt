/*
 * Builds the navigation requests that leave the best-sellers screens for three destinations, each
 * carrying one argument. Each companion function wraps its argument in a private data class that
 * implements NavDirections. When the navigation library calls getActionId and getArguments on that
 * object, it gets an action id from R and a new Bundle that holds the argument under a fixed key.
 * Nothing is shared between calls.
 */
package app.obtetor.audiobooks.feature.bestsellers.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.bestsellers.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.io.Serializable

/**
 * The private constructor means the class is never instantiated, so it is only used through its
 * companion functions.
 */
class BestSellersRecommendedFragmentDirections private constructor() {
  private data class NavigateFromBestSellersRecommendedToDetail(
    public val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromBestSellersRecommendedToDetail

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // The Parcelable check runs first, so a model that implements both interfaces goes in as
        // Parcelable. The check looks at the declared class, not at the runtime object.
        if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          // The key EXTRA_AUDIOBOOK is the name the destination reads the argument back under.
          result.putParcelable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
        } else {
          // An unsupported model type fails only when getArguments is called, not when the
          // directions object is created.
          throw UnsupportedOperationException(AudiobookDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFromBestSellersToChapters(
    public val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromBestSellersToChapters

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putParcelable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
        } else {
          throw UnsupportedOperationException(AudiobookDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFromBestSellersRecommendedToEnter(
    public val EXTRATOKENEXPIRED: Boolean
  ) : NavDirections {
    public override fun getActionId(): Int = R.id.navigateFromBestSellersRecommendedToEnter

    @SuppressWarnings("CheckResult")
    public override fun getArguments(): Bundle {
        val result = Bundle()
        // A Boolean fits in a Bundle directly, so this branch needs no type check.
        result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
        return result
      }
  }

  public companion object {
    /**
     * The return type is declared as NavDirections so the private classes stay hidden. Because
     * they are data classes, two requests with equal arguments compare equal.
     */
    public fun navigateFromBestSellersRecommendedToDetail(EXTRAAUDIOBOOK: AudiobookDomainModel):
        NavDirections =
            NavigateFromBestSellersRecommendedToDetail(EXTRAAUDIOBOOK)

    public fun navigateFromBestSellersToChapters(EXTRAAUDIOBOOK: AudiobookDomainModel):
        NavDirections = NavigateFromBestSellersToChapters(EXTRAAUDIOBOOK)

    public fun navigateFromBestSellersRecommendedToEnter(EXTRATOKENEXPIRED: Boolean): NavDirections
        = NavigateFromBestSellersRecommendedToEnter(EXTRATOKENEXPIRED)
  }
}
