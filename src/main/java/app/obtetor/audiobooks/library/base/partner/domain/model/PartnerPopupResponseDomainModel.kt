/*
 * Carries the text fields of a partner popup and lets Android pass it through a Parcel, where the
 * secondary constructor and CREATOR rebuild an instance from what writeToParcel wrote.
 */
package app.obtetor.audiobooks.library.base.partner.domain.model

import android.os.Parcel
import android.os.Parcelable

class PartnerPopupResponseDomainModel(
    val header: String? = null,
    val question: String? = null,
    val answer: String? = null,
    val placeholder: String? = null,
    val error: String? = null
) : Parcelable {
    /**
     * Reads the five strings in the same order that writeToParcel writes them, so reordering only
     * one side would shift every value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun toString(): String {
        return "PartnerPopupResponseDomainModel(header = $header question = $question answer = $answer placeholder = $placeholder error = $error )"
    }

    /**
     * No presence flags are needed here, because Parcel.writeString accepts null and readString
     * gives it back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(header)
        parcel.writeString(question)
        parcel.writeString(answer)
        parcel.writeString(placeholder)
        parcel.writeString(error)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PartnerPopupResponseDomainModel> {
        override fun createFromParcel(parcel: Parcel): PartnerPopupResponseDomainModel {
            return PartnerPopupResponseDomainModel(parcel)
        }

        override fun newArray(size: Int): Array<PartnerPopupResponseDomainModel?> {
            return arrayOfNulls(size)
        }
    }
}
