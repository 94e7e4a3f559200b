/*
 * Declares a Koin module that registers four shared presentation objects as singletons. Koin
 * builds each one on first request, and every get() resolves that class's constructor argument
 * from the Koin graph.
 */
package app.obtetor.audiobooks.library.base.shared.presentation

import app.obtetor.audiobooks.library.base.shared.presentation.analytics.FirebaseAnalyticsHelper
import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager
import app.obtetor.audiobooks.library.base.shared.presentation.popupWindow.PopupWindowHandler
import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable
import org.koin.dsl.module

val sharedPresentationModule = module {
    single { NavManager() }
    // get() must find a Context definition in the Koin graph, or resolving this helper fails when
    // it is first requested.
    single { FirebaseAnalyticsHelper(get()) }
    single { PopupWindowHandler(get()) }
    single { CircleProgressGlideDrawable(get()) }
}
