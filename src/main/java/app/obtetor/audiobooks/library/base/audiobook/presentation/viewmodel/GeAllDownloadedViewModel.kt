/*
 * Exposes the downloaded audiobooks as a read-only StateFlow. getAllDownloaded collects the use
 * case's flow on IO and replaces the list with each emission, so the list stays empty until the
 * first emission arrives.
 */
package app.obtetor.audiobooks.library.base.audiobook.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.usecase.GetAllDownloadedUseCase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class GeAllDownloadedViewModel(
    private val getAllDownloadedUseCase: GetAllDownloadedUseCase
): ViewModel() {

    private val _list: MutableStateFlow<List<AudiobookDomainModel>> =
        MutableStateFlow(listOf())

    val list: StateFlow<List<AudiobookDomainModel>> = _list

    /**
     * Each call starts another collector in viewModelScope, and collection stops when that scope
     * is cancelled.
     */
    fun getAllDownloaded() {
        viewModelScope.launch(Dispatchers.IO) {
            getAllDownloadedUseCase.execute().collect {
                _list.value = it
            }
        }
    }
}
