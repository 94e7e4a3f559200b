/*
 * Gives the player screen three separate LiveData channels: stop requests, the file to render, and
 * audiobook-deletion notices. Each method wraps its arguments in that channel's sealed state and
 * sends it with postValue. postValue can be called from any thread, and observers receive the
 * value later on the main thread. If several posts land before then, only the last is delivered,
 * and a newly attached observer gets the latest value straight away.
 */
package app.obtetor.audiobooks.library.base.activity.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.obtetor.audiobooks.library.base.service.audio.model.PlayerFile

class ActivityPlayerStateViewModel: ViewModel() {

    /*
     * Player stop state
     */
    private val _activityPlayerState: MutableLiveData<ActivityPlayerStateViewModelState> = MutableLiveData()
    val activityPlayerState: LiveData<ActivityPlayerStateViewModelState> = _activityPlayerState

    /**
     * Stop is a single object, so repeated calls post the same instance; active observers still
     * receive each delivery that survives postValue's coalescing.
     */
    fun stopPlayer() {
        _activityPlayerState.postValue(ActivityPlayerStateViewModelState.Stop)
    }


    sealed class ActivityPlayerStateViewModelState {
        object Stop : ActivityPlayerStateViewModelState()
    }



    /*
     * Render data
     */
    private val _activityPlayerRenderDataState: MutableLiveData<ActivityPlayerRenderDataStateViewModelState> = MutableLiveData()
    val activityPlayerRenderDataState: LiveData<ActivityPlayerRenderDataStateViewModelState> = _activityPlayerRenderDataState

    fun renderPlayerData(playerFile: PlayerFile) {
        _activityPlayerRenderDataState.postValue(ActivityPlayerRenderDataStateViewModelState.PlayFile(playerFile))
    }


    sealed class ActivityPlayerRenderDataStateViewModelState {
        data class PlayFile(val playerFile: PlayerFile): ActivityPlayerRenderDataStateViewModelState()
    }



    /*
     * Delete audiobook
     */
    private val _activityPlayerDeleteAudiobookState: MutableLiveData<DeletedAudiobookAndCheckPlayerViewModelState> = MutableLiveData()
    val activityPlayerDeleteAudiobookState: LiveData<DeletedAudiobookAndCheckPlayerViewModelState> = _activityPlayerDeleteAudiobookState

    /**
     * Only sends the two ids to observers of the delete channel; nothing is deleted or checked
     * here, and that work is left to whoever observes it.
     */
    fun deleteAudiobook(audiobookId: Int, chapterId: Int) {
        _activityPlayerDeleteAudiobookState.postValue(
            DeletedAudiobookAndCheckPlayerViewModelState.DeletedAudiobookAndCheckPlayer(
                audiobookId = audiobookId, chapterId = chapterId
            )
        )
    }


    sealed class DeletedAudiobookAndCheckPlayerViewModelState {
        data class DeletedAudiobookAndCheckPlayer(val audiobookId: Int, val chapterId: Int) : DeletedAudiobookAndCheckPlayerViewModelState()
    }
}
