/*
 * Wipes stored app state on an IO coroutine and reports completion through the view state.
 * clearAllData runs its steps in order: preferences, then optionally the security storage, then
 * optionally the app hidden folder and the audiobook records, and in every case the download
 * items. Only after all these calls return does it send Finished, which onReduceState maps to
 * isFinished = true.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import android.content.Context

import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.AudiobookClearAllUseCase
import app.obtetor.audiobooks.library.base.download.domain.usecase.ClearAllDownloadItemUseCase
import app.obtetor.audiobooks.library.base.file.FileUtils
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import app.obtetor.audiobooks.library.base.shared.data.security.SecurityStorage
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseAction
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewModel
import app.obtetor.audiobooks.library.base.shared.presentation.viewmodel.BaseViewState

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ClearAllDataViewModel(private val context: Context, private val clearAllDataUseCase: AudiobookClearAllUseCase, private val clearAllDownloadItemUseCase: ClearAllDownloadItemUseCase, private val preferencesHelper: PreferencesHelper, private val securityStorage: SecurityStorage) : BaseViewModel<ClearAllDataViewModel.ViewState, ClearAllDataViewModel.Action>(ViewState()) {
    /**
     * Both flags default to true, so a bare call clears everything; with deleteSampleFilesAndData
     * = false the folder and audiobook records stay, but preferences and download items are still
     * cleared.
     */
    fun clearAllData(deleteSampleFilesAndData: Boolean = true, clearSecurityStore: Boolean = true) {
        viewModelScope.launch(Dispatchers.IO) {
            preferencesHelper.clear()
            if (clearSecurityStore) {
                securityStorage.clear()
            }
            if (deleteSampleFilesAndData) {
                val appFolder = FileUtils.createAppHiddenFolder(context = context)
                if (appFolder.exists()) {
                    deleteRecursive(appFolder)
                }
                clearAllDataUseCase.execute()
            }
            clearAllDownloadItemUseCase.execute()
            // Finished is sent on the main dispatcher once every step has returned.
            withContext(Dispatchers.Main) {
                sendAction(Action.Finished)
            }
        }
    }

    /**
     * Finished is the only action, so the when needs no else branch; nothing here sets isFinished
     * back to false.
     */
    override fun onReduceState(viewAction: Action): ViewState = when (viewAction) {
        is Action.Finished -> state.copy(isFinished = true)
    }

    data class ViewState(val isFinished: Boolean = false) : BaseViewState

    sealed class Action : BaseAction {
        object Finished : Action()
    }

    /**
     * Deletes depth-first, children before their parent, because File.delete removes a directory
     * only when it is empty. A null from listFiles skips the children, and the result of each
     * delete is ignored.
     */
    private fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory) {
            fileOrDirectory.listFiles()?.forEach { child -> deleteRecursive(child) }
        }
        fileOrDirectory.delete()
    }
}
