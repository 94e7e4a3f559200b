/*
 * Declares the data operations for audiobooks and their complementary data: reads, inserts,
 * instant-trade flag updates and deletes. Only getAllDownloaded and getDownloadedByAudiobookId
 * return a Flow, which callers collect to observe results. The rest are one-shot suspend calls,
 * and the implementation decides what their Int and Long results mean.
 */
package app.obtetor.audiobooks.library.base.audiobook.domain.repository

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookComplementaryDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import kotlinx.coroutines.flow.Flow

interface AudiobookRepository {
    fun getAllDownloaded(): Flow<List<AudiobookDomainModel>>

    /**
     * The return type is nullable, so callers must handle the case where no audiobook matches the
     * id.
     */
    suspend fun getById(audiobookId: Int): AudiobookDomainModel?

    suspend fun getComplementary(audiobookId: Int): AudiobookComplementaryDomainModel?

    suspend fun deleteComplementary(audiobookId: Int): Int

    suspend fun getDownloaded(): List<AudiobookDomainModel>

    suspend fun getDownloadedComplementary(): List<AudiobookDomainModel>

    fun getDownloadedByAudiobookId(audiobookId: Int): Flow<List<AudiobookDomainModel>>

    suspend fun updateInstantTrade(audiobookId: Int, isInstantTrade: Boolean): Int

    suspend fun insert(audiobookDomain: AudiobookDomainModel): Long

    suspend fun insertComplementary(audiobookComplementaryDomainModel: AudiobookComplementaryDomainModel): Long

    suspend fun verifyInstantTrade(audiobookId: Int): Boolean

    suspend fun clearAllData(): Int
}
