/*
 * Koin module that registers the three ViewModels holding activity-wide state for the bottom
 * navigation, the player and the toolbar, each created without constructor arguments.
 */
package app.obtetor.audiobooks.library.base.activity

import app.obtetor.audiobooks.library.base.activity.viewmodel.ActivityPlayerStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.BottomNavigationStateViewModel
import app.obtetor.audiobooks.library.base.activity.viewmodel.ToolbarStateViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Activity-level ViewModels
 */
val activityModule = module {
    // Koin's viewModel definition keeps one instance per owner across configuration changes.
    viewModel { BottomNavigationStateViewModel() }
    viewModel { ActivityPlayerStateViewModel() }
    viewModel { ToolbarStateViewModel() }
  }
