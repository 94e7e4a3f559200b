/*
 * Carries a user's pre-registration details between Android components as a Parcelable.
 * writeToParcel and createFromParcel must handle the fields in exactly the same order. Nullable
 * primitives are written as a presence flag followed by the value, so that null survives the round
 * trip.
 */
package app.obtetor.audiobooks.library.base.shared.domain.model

import android.os.Parcel
import android.os.Parcelable

class UserInfoPreRegisterLogin (
    val name: String? = null,
    val msisdn: Long? = null,
    val cpfCnpj: String? = null,
    val email: String? = null,
    val googleUserId: String? = null,
    val externalCode: String? = null,
    val hasValidatedVoucher: Boolean? = null,
    val shouldShowOffer: Boolean? = null
): Parcelable {

    override fun toString(): String {
        return "UserInfoPreRegisterLogin (" +
                "  name = $name" +
                "  msisdn = $msisdn" +
                "  cpfCnpj = $cpfCnpj" +
                "  email = $email" +
                "  googleUserId = $googleUserId" +
                "  externalCode = $externalCode" +
                "  hasValidatedVoucher = $hasValidatedVoucher" +
                "  shouldShowOffer = $shouldShowOffer" +
                "  )"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        // Writes flag 1 then the long when present, and flag 0 alone when null.
        if (msisdn != null) {
            parcel.writeInt(1)
            parcel.writeLong(msisdn)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(cpfCnpj)
        parcel.writeString(email)
        parcel.writeString(googleUserId)
        parcel.writeString(externalCode)
        if (hasValidatedVoucher != null) {
            parcel.writeInt(1)
            // For example, false is written as 1 then 0, while null is written as a single 0.
            parcel.writeInt(if(hasValidatedVoucher) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (shouldShowOffer != null) {
            parcel.writeInt(1)
            parcel.writeInt(if(shouldShowOffer) 1 else 0)
        } else {
            parcel.writeInt(0)
        }

    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android looks up
     * when unparcelling this type.
     */
    companion object CREATOR : Parcelable.Creator<UserInfoPreRegisterLogin> {
        override fun createFromParcel(parcel: Parcel): UserInfoPreRegisterLogin {
            // Arguments are evaluated left to right, so each read matches the write order; any
            // flag other than 0 triggers a second read for the value.
            return UserInfoPreRegisterLogin(
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if(parcel.readInt() != 0) parcel.readInt() != 0 else null,
                if(parcel.readInt() != 0) parcel.readInt() != 0 else null
            )
        }

        override fun newArray(size: Int): Array<UserInfoPreRegisterLogin?> {
            return arrayOfNulls(size)
        }
    }
}
