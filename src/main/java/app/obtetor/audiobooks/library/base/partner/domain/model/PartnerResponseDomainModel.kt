/*
 * Describes a partner with an optional popup and makes it Parcelable, so writeToParcel and the
 * Parcel constructor must stay in lockstep, field by field.
 */
package app.obtetor.audiobooks.library.base.partner.domain.model

import android.os.Parcel
import android.os.Parcelable

class PartnerResponseDomainModel(
    val id: Int? = null,
    val name: String? = null,
    val bannerImage: String? = null,
    val popup: PartnerPopupResponseDomainModel? = null,
) : Parcelable {
    // Nullable fields are preceded by a presence flag (1 = present, 0 = null)
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) parcel.readInt() else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) PartnerPopupResponseDomainModel.CREATOR.createFromParcel(parcel) else null
    )

    override fun toString(): String {
        return "PartnerResponseDomainModel(id = $id name = $name bannerImage = $bannerImage popup = $popup )"
    }

    /**
     * Writes id as a flag plus value, then the two strings, then popup as a flag plus its own
     * fields; for example, id 7 with no popup writes 1, 7, name, bannerImage, 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = id
        if (id != null) {
            parcel.writeInt(1)
            parcel.writeInt(id)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(name)
        parcel.writeString(bannerImage)
        val popup = popup
        if (popup != null) {
            parcel.writeInt(1)
            // Delegates to the popup's own writer, so its five strings follow right after the
            // flag, which is where the Parcel constructor hands off to
            // PartnerPopupResponseDomainModel.CREATOR.
            popup.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerResponseDomainModel> {
        override fun createFromParcel(parcel: Parcel): PartnerResponseDomainModel {
            return PartnerResponseDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<PartnerResponseDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
