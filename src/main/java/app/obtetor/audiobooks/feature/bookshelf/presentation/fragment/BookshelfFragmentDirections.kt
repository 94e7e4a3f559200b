/*
 * Builds the navigation actions that leave the bookshelf screen, for its detail, chapters and
 * enter destinations. Callers get them only through the companion factories, which return plain
 * NavDirections. The navigation controller reads the action id and the argument Bundle from each
 * one. The detail and chapters actions carry one audiobook under "EXTRA_AUDIOBOOK", and the enter
 * action carries one boolean under "EXTRA_TOKEN_EXPIRED". These keys must match the argument names
 * the destinations read.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import app.obtetor.audiobooks.feature.bookshelf.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel

import java.io.Serializable

/**
 * The private constructor stops anyone from making an instance, so the companion object is the
 * only entry point.
 */
class BookshelfFragmentDirections private constructor() {
  /**
   * As a data class, two actions holding equal audiobooks compare equal.
   */
  private data class NavigateFromBookshelfToDetail(
    val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromBookshelfToDetail

    override fun getArguments(): Bundle {
      val result = Bundle()
      // The check is made on the declared class, not on the instance, and Parcelable is tried
      // first, so a model that implements both is stored as a parcel.
      if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
        result.putParcelable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
        result.putSerializable("EXTRA_AUDIOBOOK", this.EXTRAAUDIOBOOK as Serializable)
      } else {
        // This throws only when getArguments runs, not when the action is created.
        throw UnsupportedOperationException(AudiobookDomainModel::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
  }

  /**
   * This action packs its argument the same way as the detail action; only the action id differs.
   */
  private data class NavigateFromBookshelfToChapters(
    val EXTRAAUDIOBOOK: AudiobookDomainModel
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromBookshelfToChapters

    override fun getArguments(): Bundle {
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

  /**
   * A primitive boolean needs no type check and always goes into the Bundle.
   */
  private data class NavigateFromBookshelfToEnter(
    val EXTRATOKENEXPIRED: Boolean
  ) : NavDirections {
    override fun getActionId(): Int = R.id.navigateFromBookshelfToEnter

    override fun getArguments(): Bundle {
      val result = Bundle()
      result.putBoolean("EXTRA_TOKEN_EXPIRED", this.EXTRATOKENEXPIRED)
      return result
    }
  }

  companion object {
    fun navigateFromBookshelfToDetail(EXTRAAUDIOBOOK: AudiobookDomainModel): NavDirections =
        NavigateFromBookshelfToDetail(EXTRAAUDIOBOOK)

    fun navigateFromBookshelfToChapters(EXTRAAUDIOBOOK: AudiobookDomainModel): NavDirections =
        NavigateFromBookshelfToChapters(EXTRAAUDIOBOOK)

    fun navigateFromBookshelfToEnter(EXTRATOKENEXPIRED: Boolean): NavDirections =
        NavigateFromBookshelfToEnter(EXTRATOKENEXPIRED)
  }
}
