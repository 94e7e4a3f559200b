package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.Entity
import androidx.room.PrimaryKey
import app.obtetor.audiobooks.library.base.partner.data.model.PartnerPopupResponseDataModel
import app.obtetor.audiobooks.library.base.partner.data.model.toDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel

/**
 * With autoGenerate, a null id lets SQLite assign the next row id on insert. Room can store popup
 * only through a type converter.
 */
@Entity(tableName = "partners")
data class PartnerCache(
    @PrimaryKey(autoGenerate = true)
    val id: Int?,
    val name: String?,
    val bannerImage: String?,
    val popup: PartnerPopupResponseDataModel?,
)

fun PartnerCache.toDomainModel() = PartnerResponseDomainModel(
    id,
    name,
    bannerImage,
    popup?.toDomainModel()
)
