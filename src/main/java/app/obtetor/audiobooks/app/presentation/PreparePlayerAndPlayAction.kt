/*
 * Starts playback of a player file. It builds the activity's current media item from the file and
 * points the media item view model at its id. It then asks the player commands view model to play
 * from a computed start position. Finally it expands the player, with animation only if the player
 * was collapsed.
 */
package app.obtetor.audiobooks.app.presentation

import android.net.Uri
import androidx.core.net.toUri

import app.obtetor.audiobooks.library.base.service.audio.model.MediaItemData
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile

internal class PreparePlayerAndPlayAction(
    private val file: PlayerFile,
    private val activity: NavHostActivity
) : () -> Unit {

    override fun invoke() {
        // The media id joins the audiobook and chapter ids, so audiobook 12 with chapter 3 gives
        // "12_3". A missing imageUrl gives an empty Uri.
        activity.currentMediaItemData = MediaItemData(
            "${file.audiobookId}_${file.chapterId}",
            file.chapterTitle.orEmpty(),
            file.title.toString(),
            file.imageUrl?.toUri() ?: Uri.EMPTY,
            false,
            0
        )
        activity.currentMediaItemData?.let {
            activity.mediaItemFragmentViewModel.setMediaId(it.mediaId)
            activity.playerCommandsViewModel.playMedia(
                it,
                true,
                if (file.isFinished) {
                    0L
                } else {
                    // Resumes at the saved position only if it lies before the duration, with null
                    // read as 0. A position of 500 with a duration of 400 restarts at 0.
                    if ((file.listenedPosition ?: 0L) < (file.duration ?: 0L)) file.listenedPosition ?: 0L else 0L
                }
            )
            if (activity.viewPlayerCollapsed) {
                activity.expandPlayer()
            } else {
                activity.expandPlayerWithoutAnimation()
            }
        }
    }
}
