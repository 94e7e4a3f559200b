/*
 * Holds an optional id and title and makes them Parcelable by hand: writeToParcel writes them and
 * Creator reads them back in the same order.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.model

import android.os.Parcel
import android.os.Parcelable

data class IdTitleDomainModel(val id: Int? = null, val title: String? = null) : Parcelable {
    override fun toString(): String {
        return "IdTitleDomainModel (  id = $id  title = $title )"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A 1 or 0 flag comes before the id so a null id can be told apart on read; for example,
        // id 7 writes 1 then 7, while a null id writes only 0.
        parcel.writeInt(if (id != null) 1 else 0)
        id?.apply { parcel.writeInt(this) }
        parcel.writeString(title)
    }

    class Creator : Parcelable.Creator<IdTitleDomainModel> {
        override fun createFromParcel(parcel: Parcel): IdTitleDomainModel {
            // Reads must follow the write order of flag, optional id, then title; a change to
            // either side shifts every later field.
            return IdTitleDomainModel(
                if (parcel.readInt() != 0) parcel.readInt() else null, parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<IdTitleDomainModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<IdTitleDomainModel> = Creator()
    }
}
