/*
 * Builds the navigation actions that lead away from the chapters screen to four destinations:
 * detail, enter, trade and PDF viewer. Each companion factory wraps its arguments in a private
 * data class that implements NavDirections. The navigation controller reads the action id and the
 * argument Bundle from that class when navigating. Because these are data classes, two directions
 * with equal arguments compare equal.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import app.obtetor.audiobooks.feature.chapters.R
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import java.io.Serializable

/**
 * The private constructor leaves the companion factories as the only way to obtain directions, so
 * callers never see the concrete classes.
 */
class ChaptersFragmentDirections private constructor() {

    companion object {
        /**
         * Returns the NavDirections interface rather than the private type, which keeps the
         * argument keys and packing hidden from callers.
         */
        fun navigateFromChaptersToDetail(
            EXTRAAUDIOBOOK: AudiobookDomainModel
        ): NavDirections {
            return NavigateFromChaptersToDetail(
                EXTRAAUDIOBOOK = EXTRAAUDIOBOOK
            )
        }

        fun navigateFromChaptersToEnter(
            EXTRATOKENEXPIRED: Boolean
        ): NavDirections {
            return NavigateFromChaptersToEnter(
                EXTRATOKENEXPIRED = EXTRATOKENEXPIRED
            )
        }

        fun navigateFromChaptersToTrade(
            EXTRAAUDIOBOOK: AudiobookDomainModel,
            EXTRAINSTANTTRADE: Boolean
        ): NavDirections {
            return NavigateFromChaptersToTrade(
                EXTRAAUDIOBOOK = EXTRAAUDIOBOOK,
                EXTRAINSTANTTRADE = EXTRAINSTANTTRADE
            )
        }

        fun navigateFromChaptersToPdfViewer(
            EXTRAAUDIOBOOKID: Int,
            EXTRAAUDIOBOOKTITLE: String?
        ): NavDirections {
            return NavigateFromChaptersToPdfViewer(
                EXTRAAUDIOBOOKID = EXTRAAUDIOBOOKID,
                EXTRAAUDIOBOOKTITLE = EXTRAAUDIOBOOKTITLE
            )
        }
    }

    private data class NavigateFromChaptersToDetail(
        val EXTRAAUDIOBOOK: AudiobookDomainModel
    ) : NavDirections {

        /**
         * The destination is resolved from this action id in the navigation graph, so the id must
         * be reachable from the current screen.
         */
        override fun getActionId(): Int = R.id.navigateFromChaptersToDetail

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Picks the Bundle method by checking the model's class at runtime. Parcelable
                // wins when the model implements both interfaces.
                if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putParcelable("EXTRA_AUDIOBOOK", EXTRAAUDIOBOOK as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putSerializable("EXTRA_AUDIOBOOK", EXTRAAUDIOBOOK as Serializable)
                } else {
                    // The failure surfaces only when getArguments runs during navigation. Creating
                    // the direction alone does not trigger it.
                    throw UnsupportedOperationException(
                        AudiobookDomainModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    private data class NavigateFromChaptersToEnter(
        val EXTRATOKENEXPIRED: Boolean
    ) : NavDirections {

        override fun getActionId(): Int = R.id.navigateFromChaptersToEnter

        override fun getArguments(): Bundle {
                val result = Bundle()
                // The receiving screen must read the same key, EXTRA_TOKEN_EXPIRED, or it gets the
                // Bundle default for a missing boolean.
                result.putBoolean("EXTRA_TOKEN_EXPIRED", EXTRATOKENEXPIRED)
                return result
            }
    }

    private data class NavigateFromChaptersToTrade(
        val EXTRAAUDIOBOOK: AudiobookDomainModel,
        val EXTRAINSTANTTRADE: Boolean
    ) : NavDirections {

        override fun getActionId(): Int = R.id.navigateFromChaptersToTrade

        override fun getArguments(): Bundle {
                val result = Bundle()
                // Uses the same Parcelable-then-Serializable check as the detail action, under the
                // same EXTRA_AUDIOBOOK key.
                if (Parcelable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putParcelable("EXTRA_AUDIOBOOK", EXTRAAUDIOBOOK as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(AudiobookDomainModel::class.java)) {
                    @Suppress("UNCHECKED_CAST")
                    result.putSerializable("EXTRA_AUDIOBOOK", EXTRAAUDIOBOOK as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        AudiobookDomainModel::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }

                // The audiobook and the flag share one Bundle under separate keys, so the order in
                // which they are put does not matter.
                result.putBoolean("EXTRA_INSTANT_TRADE", EXTRAINSTANTTRADE)
                return result
            }
    }

    private data class NavigateFromChaptersToPdfViewer(
        val EXTRAAUDIOBOOKID: Int,
        val EXTRAAUDIOBOOKTITLE: String?
    ) : NavDirections {

        override fun getActionId(): Int = R.id.navigateFromChaptersToPdfViewer

        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putInt("EXTRA_AUDIOBOOK_ID", EXTRAAUDIOBOOKID)
                // A null title is stored as a null value under the key, because putString accepts
                // null.
                result.putString("EXTRA_AUDIOBOOK_TITLE", EXTRAAUDIOBOOKTITLE)
                return result
            }
    }
}
