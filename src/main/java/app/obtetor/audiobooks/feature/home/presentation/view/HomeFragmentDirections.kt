/*
 * Builds the navigation requests that leave the home screen, each pairing an action id from R with
 * the arguments that destination expects. Callers reach them only through the companion factory
 * functions, because the wrapper's constructor and every nested class are private. Each nested
 * class stores its argument and builds a fresh Bundle only when getArguments is called. Arguments
 * go under fixed keys: a String under EXTRA_SET_MODE, an AudiobookDomainModel under
 * EXTRA_AUDIOBOOK, or a Boolean under EXTRA_TOKEN_EXPIRED.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.home.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.io.Serializable

/**
 * The private constructor means this class is never instantiated and serves only as a namespace
 * for the companion functions.
 */
class HomeFragmentDirections private constructor() {
  /**
   * Being a data class, two instances with the same mode string compare equal and share a hash
   * code.
   */
  private data class NavigateFromHomeToLatestReceived(
    val EXTRASETMODE: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromHomeToLatestReceived

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The key must match the argument name the destination reads, or that argument will be
        // missing there.
        result.putString("EXTRA_SET_MODE", this.EXTRASETMODE)
        return result
      }
  }

  private data class NavigateFromHomeToBestSellers(
    val EXTRASETMODE: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromHomeToBestSellers

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("EXTRA_SET_MODE", this.EXTRASETMODE)
        return result
      }
  }

  private data class NavigateFromHomeToRecommended(
    val EXTRASETMODE: String
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromHomeToRecommended

    override fun getArguments(): Bundle {
        val result = Bundle()
        result.putString("EXTRA_SET_MODE", this.EXTRASETMODE)
        return result
      }
  }

  private data class NavigateFromHomeToChaptersList(
    val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromHomeToChaptersList

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The test runs on the model class rather than the instance, so every audiobook takes the
        // same branch; Parcelable wins if the class implements both, and the casts cannot fail
        // once the check passes.
        if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putParcelable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
          result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
        } else {
          // The factory call still succeeds for an unsupported model type; this exception surfaces
          // only when the arguments are requested, typically during navigate.
          throw UnsupportedOperationException(AudiobookDomainModel::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  private data class NavigateFromHomeToDetail(
    val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromHomeToDetail

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Same Parcelable-then-Serializable choice as the chapters-list direction, under the same
        // EXTRA_AUDIOBOOK key.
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

  private data class NavigateFromHomeToTrade(
    val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromHomeToTrade

    override fun getArguments(): Bundle {
        val result = Bundle()
        // Same bundling rules as the detail direction, so a model type that fails there fails here
        // too.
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

  private data class NavigateFromHomeToEnter(
    val EXTRATOKENEXPIRED: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromHomeToEnter

    override fun getArguments(): Bundle {
        val result = Bundle()
        // The flag is stored as a primitive boolean; the caller must pass an explicit true or
        // false.
        result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
        return result
      }
  }

  companion object {
    /**
     * ActionOnlyNavDirections supplies an empty argument Bundle, so this destination gets only the
     * action id.
     */
    fun navigateFromHomeToLogged(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromHomeToLogged)

    fun navigateFromHomeToBookshelf(): NavDirections =
        ActionOnlyNavDirections(R.id.navigateFromHomeToBookshelf)

    /**
     * The mode string is passed through unchanged; the non-null parameter type rules out null.
     */
    fun navigateFromHomeToLatestReceived(EXTRASETMODE: String): NavDirections =
        NavigateFromHomeToLatestReceived(EXTRASETMODE)

    fun navigateFromHomeToBestSellers(EXTRASETMODE: String): NavDirections =
        NavigateFromHomeToBestSellers(EXTRASETMODE)

    fun navigateFromHomeToRecommended(EXTRASETMODE: String): NavDirections =
        NavigateFromHomeToRecommended(EXTRASETMODE)

    /**
     * Bundling of the audiobook is deferred to getArguments, so this call does no serialization
     * work.
     */
    fun navigateFromHomeToChaptersList(EXTRAAUDIOBOOK: AudiobookDomainModel):
        NavDirections = NavigateFromHomeToChaptersList(EXTRAAUDIOBOOK)

    fun navigateFromHomeToDetail(EXTRAAUDIOBOOK: AudiobookDomainModel): NavDirections =
        NavigateFromHomeToDetail(EXTRAAUDIOBOOK)

    fun navigateFromHomeToTrade(EXTRAAUDIOBOOK: AudiobookDomainModel): NavDirections =
        NavigateFromHomeToTrade(EXTRAAUDIOBOOK)

    /**
     * Wraps the flag for the Enter destination, which reads it under EXTRA_TOKEN_EXPIRED.
     */
    fun navigateFromHomeToEnter(EXTRATOKENEXPIRED: Boolean): NavDirections =
        NavigateFromHomeToEnter(EXTRATOKENEXPIRED)
  }
}
