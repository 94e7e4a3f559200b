/*
 * Holds one chapter as parsed from JSON by Moshi, with @Json mapping snake_case keys onto the
 * fields, and makes it Parcelable so Android components can pass it along. writeToParcel and the
 * private Parcel constructor must handle the fields in the same order, or every later read would
 * be misaligned. CREATOR is the entry point Android uses to rebuild instances from a Parcel.
 */
package app.obtetor.audiobooks.library.base.audiobook.data.remote

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class ChapterRemote(
    val id: Int = 0,
    @Json(name = "filename") val fileName: String? = null,
    @Json(name = "display_order") val displayOrder: Int? = null,
    val title: String? = null,
    val progress: Long? = null,
    val duration: String? = null,
    @Json(name = "duration_in_ms") val durationInMs: Long? = null,
    val size: String? = null
) : Parcelable {

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable numbers are written as a presence flag followed by the value
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(fileName)
        if (displayOrder != null) {
            parcel.writeInt(1)
            parcel.writeInt(displayOrder)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(title)
        if (progress != null) {
            parcel.writeInt(1)
            parcel.writeLong(progress)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(duration)
        if (durationInMs != null) {
            parcel.writeInt(1)
            parcel.writeLong(durationInMs)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(size)
    }

    /**
     * Reads in exactly the order writeToParcel wrote; for example a null displayOrder wrote only a
     * 0 flag, so readInt returns 0, no value is read and title is read next.
     */
    private constructor(`in`: Parcel) : this(
        id = `in`.readInt(),
        fileName = `in`.readString(),
        displayOrder = if (`in`.readInt() != 0) `in`.readInt() else null,
        title = `in`.readString(),
        progress = if (`in`.readInt() != 0) `in`.readLong() else null,
        duration = `in`.readString(),
        durationInMs = if (`in`.readInt() != 0) `in`.readLong() else null,
        size = `in`.readString()
    )

    companion object {
        // @JvmField exposes CREATOR as a static field, which Android's Parcelable mechanism looks
        // up by name.
        @JvmField
        val CREATOR: Parcelable.Creator<ChapterRemote> = object : Parcelable.Creator<ChapterRemote> {
            override fun createFromParcel(`in`: Parcel): ChapterRemote {
                return ChapterRemote(`in`)
            }

            override fun newArray(size: Int): Array<ChapterRemote?> {
                return arrayOfNulls(size)
            }
        }
    }
}
