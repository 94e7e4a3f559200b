/*
 * Carries an audiobook's hidden flag and shelf position, with JSON names given for Moshi, and
 * implements Parcelable by hand. writeToParcel and Creator.createFromParcel must write and read
 * the same ints in the same order, or fields shift.
 */
package app.obtetor.audiobooks.feature.bookshelf.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

open class BookshelfOrderDataModel(
    @Json(name = "audiobook_id") val audiobookId: Int = 0,
    @Json(name = "is_hidden") val isHidden: Boolean? = null,
    @Json(name = "bookshelf_order") val bookshelfOrder: Int? = null
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        writeInt(audiobookId)
        // Each nullable field is written as a presence int (1 or 0), followed by its value only
        // when present. For example, isHidden=true with bookshelfOrder=null writes id, 1, 1, 0.
        if (isHidden != null) {
            writeInt(1)
            writeInt(if (isHidden) 1 else 0)
        } else {
            writeInt(0)
        }
        if (bookshelfOrder != null) {
            writeInt(1)
            writeInt(bookshelfOrder)
        } else {
            writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<BookshelfOrderDataModel> {
        /**
         * Arguments are evaluated left to right, so each presence int is read before its value,
         * matching the write order.
         */
        override fun createFromParcel(source: Parcel): BookshelfOrderDataModel = BookshelfOrderDataModel(
            source.readInt(),
            if (source.readInt() != 0) source.readInt() != 0 else null,
            if (source.readInt() != 0) source.readInt() else null
        )

        override fun newArray(size: Int): Array<BookshelfOrderDataModel?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookshelfOrderDataModel> = Creator()
    }
}
