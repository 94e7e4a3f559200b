/*
 * Serves partner data from two sources: confirmation requests are turned into their data model and
 * posted through the Retrofit service, while lookups and deletions go through the database's
 * partner DAO. Cached rows become domain models on read, and domain models are rebuilt into cache
 * rows for deletion.
 */
package app.obtetor.audiobooks.library.base.partner.data.repository

import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PartnerCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.toDomainModel
import app.obtetor.audiobooks.library.base.partner.data.model.PartnerPopupResponseDataModel
import app.obtetor.audiobooks.library.base.partner.data.service.PartnerRetrofitService
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerRequestDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.toDataModel
import app.obtetor.audiobooks.library.base.partner.domain.repository.PartnerRepository
import okhttp3.ResponseBody
import retrofit2.Response

internal class PartnerRepositoryImpl (private val service: PartnerRetrofitService, private val audiobookDb: AudiobookDb): PartnerRepository {
    override suspend fun sendConfirmation(
        partnerRequestDomainModel: PartnerRequestDomainModel
    ): Response<ResponseBody> = service.sendConfirmation(partnerRequestDomainModel.toDataModel())

    /**
     * Returns null when no cached row matches; the planId value is passed to getById unchanged.
     */
    override suspend fun getPartnerById(planId: Int): PartnerResponseDomainModel? = audiobookDb.partnerDao().getById(planId)?.toDomainModel()

    override suspend fun deletePartner(partner: PartnerResponseDomainModel) {
        // Rebuilds a PartnerCache from the domain model for the DAO; a popup object is always
        // created, with every field null when the partner has no popup.
        audiobookDb.partnerDao().delete(PartnerCache(
            id = partner.id,
            name = partner.name,
            bannerImage = partner.bannerImage,
            popup = PartnerPopupResponseDataModel(
                header = partner.popup?.header,
                question = partner.popup?.question,
                answer = partner.popup?.answer,
                placeholder = partner.popup?.placeholder,
                error = partner.popup?.error
            )
        )
        )
    }
}
