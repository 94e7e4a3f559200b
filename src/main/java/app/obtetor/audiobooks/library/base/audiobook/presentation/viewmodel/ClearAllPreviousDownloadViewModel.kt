/*
 * Removes downloaded audiobook content on an IO coroutine without touching preferences or secure
 * storage. clearAllData deletes the app hidden folder tree if it exists, then clears download
 * items, then audiobook records. Only after that does it send Finished on the main dispatcher, and
 * onReduceState turns Finished into isFinished = true.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.AudiobookClearAllUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.ClearAllDownloadItemUseCase
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClearAllPreviousDownloadViewModel(private val context: Context, private val clearAllDataUseCase: AudiobookClearAllUseCase, private val clearAllDownloadItemUseCase: ClearAllDownloadItemUseCase) : BaseViewModel<ClearAllPreviousDownloadViewModel.ViewState, ClearAllPreviousDownloadViewModel.Action>(ViewState()) {
    fun clearAllData() {
        viewModelScope.launch(Dispatchers.IO) {
            val appFolder = FileUtils.createAppHiddenFolder(context = context)
            if (appFolder.exists()) {
                deleteRecursive(appFolder)
            }
            clearAllDownloadItemUseCase.execute()
            clearAllDataUseCase.execute()
            // The switch to Main comes after every clearing step has returned, so sendAction and
            // the state update run off the IO thread.
            withContext(Dispatchers.Main) {
                sendAction(Action.Finished)
            }
        }
    }

    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Finished -> state.copy(isFinished = true)
    }

    data class ViewState(val isFinished: Boolean = false) : BaseViewState

    sealed class Action : BaseAction {
        object Finished : Action()
    }

    /**
     * Post-order walk: children are deleted first so each directory is empty when File.delete
     * reaches it; a null listFiles result leaves that directory's contents in place.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.forEach { file -> deleteRecursive(file) }
        }
        fileOrDirectory.delete()
    }
}
