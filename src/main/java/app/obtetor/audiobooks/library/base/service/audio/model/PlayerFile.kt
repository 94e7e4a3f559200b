/*
 * Describes one audiobook chapter to play, with optional metadata, and makes it Parcelable.
 * writeToParcel writes the fields in a fixed order and the nested Creator reads them back in that
 * same order, so both must change together.
 */
package app.obtetor.audiobooks.library.base.service.audio.model

import android.os.Parcel
import android.os.Parcelable

data class PlayerFile(
    val audiobookId: Int,
    val chapterId: Int = 0,
    val chapterTitle: String? = null,
    val listenedPosition: Long? = null,
    val duration: Long? = null,
    val title: String? = null,
    val author: String? = null,
    val imageUrl: String? = null,
    val remoteFileName: String? = null,
    val isFinished: Boolean = false
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(audiobookId)
        parcel.writeInt(chapterId)
        parcel.writeString(chapterTitle)
        // Nullable longs are written as a presence flag followed by the value
        listenedPosition?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        duration?.let {
            parcel.writeInt(1)
            parcel.writeLong(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(title)
        parcel.writeString(author)
        parcel.writeString(imageUrl)
        parcel.writeString(remoteFileName)
        // Booleans travel as an int, 1 or 0, and are read back as true for any nonzero value.
        parcel.writeInt(if (isFinished) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<PlayerFile> {
        /**
         * The reads must mirror the write order exactly. For example, a null listenedPosition
         * wrote only the flag 0, so readInt returns 0 and no long is consumed before duration's
         * flag.
         */
        override fun createFromParcel(`in`: Parcel): PlayerFile {
            return PlayerFile(
                audiobookId = `in`.readInt(),
                chapterId = `in`.readInt(),
                chapterTitle = `in`.readString(),
                listenedPosition = if (`in`.readInt() != 0) `in`.readLong() else null,
                duration = if (`in`.readInt() != 0) `in`.readLong() else null,
                title = `in`.readString(),
                author = `in`.readString(),
                imageUrl = `in`.readString(),
                remoteFileName = `in`.readString(),
                isFinished = `in`.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<PlayerFile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlayerFile> = Creator()
    }
}
