package app.obtetor.audiobooks.library.base.audiobook.data.local.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.obtetor.audiobooks.library.base.partner.data.model.PartnerPopupResponseDataModel
import app.obtetor.audiobooks.library.base.partner.data.model.toDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel

/**
 * id is an INTEGER PRIMARY KEY, so a null id lets SQLite assign the next row id on insert. popup is
 * stored flattened into its own columns (header, question, answer, placeholder, error).
 */
@Entity(tableName = "partner")
data class PartnerCache(
    @PrimaryKey
    val id: Int?,
    val name: String?,
    val bannerImage: String?,
    @Embedded
    val popup: PartnerPopupResponseDataModel?,
)

fun PartnerCache.toDomainModel() = PartnerResponseDomainModel(
    id,
    name,
    bannerImage,
    popup?.toDomainModel()
)
