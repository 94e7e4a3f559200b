package app.obtetor.audiobooks.app.presentation

import android.support.v4.media.MediaMetadataCompat
import android.view.View
import app.obtetor.audiobooks.R
import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.ChapterDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.AudiobookRepository
import app.obtetor.audiobooks.library.base.audiobook.domain.repository.ChapterRepository
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile
import app.obtetor.audiobooks.library.base.service.audio.source.SingleAudioMetadataSource
import app.obtetor.audiobooks.testing.AppDriver
import app.obtetor.audiobooks.testing.StubBackend
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/**
 * A screen asks the activity to play a downloaded chapter: the activity loads the audiobook's chapters into the
 * player's source and opens the player. (Robolectric's MediaController does not reach the session, so what the
 * service then plays is not seen here.)
 */
@RunWith(RobolectricTestRunner::class)
class NavHostActivityPlayerTest {
    @Test
    fun playingTheSecondDownloadedChapterOpensThePlayer() {
        StubBackend.start()
        val activity = AppDriver.launch()
        AppDriver.runUntilDestination(activity, "onboardFragment")
        runBlocking {
            get<AudiobookRepository>(AudiobookRepository::class.java)
                .insert(AudiobookDomainModel(id = 7, title = "Dom Casmurro", image = "cover.png", isbn = "978"))
            listOf(3, 4).forEach { id ->
                get<ChapterRepository>(ChapterRepository::class.java).insertAudiobookChapterSample(
                    ChapterDomainModel(id = id, audiobookId = 7, title = "Chapter $id", displayOrder = id, durationInMs = 60_000, remoteFileName = "c$id.mp3")
                )
                FileUtils.createAudiobookFile(activity, 7, id).writeBytes(ByteArray(1024))
            }
        }

        activity.getViewModel<ActivityPlayerStateViewModel>().renderPlayerData(
            PlayerFile(audiobookId = 7, chapterId = 4, chapterTitle = "Chapter 4", duration = 60_000, title = "Dom Casmurro", imageUrl = "cover.png")
        )

        AppDriver.runUntil { activity.findViewById<View>(R.id.navHostIncludePlayer).visibility == View.VISIBLE }
        val source = get<SingleAudioMetadataSource>(SingleAudioMetadataSource::class.java)
        assertEquals(listOf("7_3", "7_4"), source.audioList.map { it.getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID) })
    }
}
