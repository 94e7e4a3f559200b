/*
 * Koin module registering the three partner view models, where each get() resolves the single
 * constructor argument from the Koin graph when the view model is requested, so that dependency
 * must be declared in a loaded module.
 */
@file:JvmName("PartnerPresentationModuleKt")

package app.obtetor.audiobooks.library.base.partner.presentation

import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.DeletePartnerViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.GetPartnerByPlanIdViewModel
import app.obtetor.audiobooks.library.base.partner.presentation.viewmodel.SendPartnerConfirmationViewModel

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val partnerPresentationModule = module {
    viewModel {
        SendPartnerConfirmationViewModel(get())
    }
    viewModel {
        GetPartnerByPlanIdViewModel(get())
    }
    viewModel {
        DeletePartnerViewModel(get())
    }
}
