/*
 * Gives the app three separate LiveData channels of DownloadState: general download state, a
 * single cancel and a cancel-all. Each send method posts to its own mutable holder, and observers
 * see only the read-only LiveData views.
 */
package app.obtetor.audiobooks.library.base.download.presentation.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.obtetor.audiobooks.library.base.download.domain.domain.DownloadState

class DownloadStateViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Starts with no value, so observers receive nothing until the first sendDownloadState call.
     */
    private val _state: MutableLiveData<DownloadState> = MutableLiveData()
    val state: LiveData<DownloadState> = _state

    private val _cancelState: MutableLiveData<DownloadState> = MutableLiveData()
    val cancelState: LiveData<DownloadState> = _cancelState

    private val _cancelAllState: MutableLiveData<DownloadState> = MutableLiveData()
    val cancelAllState: LiveData<DownloadState> = _cancelAllState


    fun sendDownloadState(downloadState: DownloadState) {
        // postValue allows calls from any thread; if several values are posted before the main
        // thread runs, only the last one reaches observers.
        _state.postValue(downloadState)
    }

    fun sendCancelState(downloadState: DownloadState) {
        _cancelState.postValue(downloadState)
    }

    fun sendCancelAllState(downloadState: DownloadState){
        _cancelAllState.postValue(downloadState)
    }
}
