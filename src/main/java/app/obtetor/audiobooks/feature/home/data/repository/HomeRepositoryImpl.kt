/*
 * Loads the home screen either from the network or from the local Room database. A network load
 * first replaces the stored partners with the ones in the response, then maps the response to the
 * domain model. A cached load queries each audiobook section by its section key and fills every
 * audiobook with its related authors, narrators, translators, publisher, genres and chapters
 * through separate lookups. It then reads the stored partners. This class writes only partner rows
 * and never writes audiobook rows.
 */
package app.obtetor.audiobooks.feature.home.data.repository

import app.obtetor.audiobooks.feature.home.data.retrofit.response.toDomainModel
import app.obtetor.audiobooks.feature.home.data.retrofit.service.HomeRetrofitService
import app.obtetor.audiobooks.feature.home.domain.model.HomeDomainModel
import app.obtetor.audiobooks.feature.home.domain.repository.HomeRepository
import app.obtetor.audiobooks.library.base.audiobook.data.local.database.AudiobookDb
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.AudiobookCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.PartnerCache
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.toDomain
import app.obtetor.audiobooks.library.base.audiobook.data.local.model.toDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookSectionDomainModel
import app.obtetor.audiobooks.library.base.partner.data.model.PartnerResponseDataModel
import androidx.room.withTransaction

internal class HomeRepositoryImpl(
    private val homeRetrofitService: HomeRetrofitService,
    private val audiobookDb: AudiobookDb
) : HomeRepository {

    /**
     * When fromCache is true, only the database is read and no network call is made. When it is
     * false, the service is called, and a null partners field leaves the stored partners
     * untouched.
     */
    override suspend fun getHome(fromCache: Boolean): HomeDomainModel {
        return if (fromCache) {
            getHomeFromCache()
        } else {
            homeRetrofitService.getHome().let { home ->
                home.partners?.let { savePartnerCache(it) }

                // The result is built from the network response itself, so the partners just saved
                // are not read back.
                home.toDomainModel()
            }
        }
    }

    private suspend fun getHomeFromCache(): HomeDomainModel {
        // Each section is one query, and each audiobook in it costs six more lookups in fillData.
        // A section of 10 audiobooks therefore costs 61 queries.
        val forYou = audiobookDb.audiobookDao().getBySection(AudiobookSectionDomainModel.FOR_YOU_SECTION).map { fillData(it) }
        val bestSellers = audiobookDb.audiobookDao().getBySection(AudiobookSectionDomainModel.BEST_SELLERS_SECTION).map { fillData(it) }.toMutableList()
        val recommended = audiobookDb.audiobookDao().getBySection(AudiobookSectionDomainModel.RECOMMENDED_SECTION).map { fillData(it) }
        val trade = audiobookDb.audiobookDao().getBySection(AudiobookSectionDomainModel.TRADE_SECTION).map { fillData(it) }
        val latestReceived = audiobookDb.audiobookDao().getBySection(AudiobookSectionDomainModel.LATEST_RECEIVED_SECTION).map { fillData(it) }
        // If getAll returns null, partners stays null rather than becoming an empty list.
        val partners = audiobookDb.partnerDao()
            .getAll()
            ?.map { partnerCache ->
                partnerCache.toDomainModel()
            }

        // Only the cached best sellers are reordered, highest id first. For example, ids 3, 9, 5
        // become 9, 5, 3.
        return HomeDomainModel(
            forYou,
            bestSellers?.sortedByDescending { it.id },
            recommended,
            trade,
            partners,
            latestReceived
        )
    }

    /**
     * Keeps the cached audiobook's own fields and replaces its related data with rows looked up by
     * its id. A missing publisher stays null, and the chapters list is made mutable.
     */
    private suspend fun fillData(audiobookCache: AudiobookCache): AudiobookDomainModel {
        val authors = audiobookDb.authorDao().getAllByAudiobookId(audiobookCache.id)
        val narrators = audiobookDb.narratorDao().getAllByAudiobookId(audiobookCache.id)
        val translators = audiobookDb.translatorDao().getAllByAudiobookId(audiobookCache.id)
        val publisher = audiobookDb.publisherDao().getByAudiobookId(audiobookCache.id)
        val genres = audiobookDb.genreDao().getAllByAudiobookId(audiobookCache.id)
        val chapter = audiobookDb.chapterDao().getAllByAudiobookId(audiobookCache.id)

        return audiobookCache.toDomain().copy(
            publisher = publisher?.toDomain(),
            chapters = chapter.map { it.toDomain() }.toMutableList(),
            genres = genres.map { it.toDomain() },
            authors = authors.map { it.toDomain() },
            narrators = narrators.map { it.toDomain() },
            translators = translators.map { it.toDomain() },
        )
    }

    private suspend fun savePartnerCache(partners: List<PartnerResponseDataModel>) {
        // The delete and the inserts run in one transaction, so a failed insert rolls back the
        // deletion. Readers never see a half-filled partner table. An empty list simply clears all
        // partners.
        audiobookDb.withTransaction {
            audiobookDb.partnerDao().deleteAll()
            partners.forEach { partner ->
                audiobookDb.partnerDao().insert(
                    PartnerCache(
                        id = partner.id,
                        name = partner.name,
                        bannerImage = partner.bannerImage,
                        popup = partner.popup
                    )
                )
            }
        }
    }
}
