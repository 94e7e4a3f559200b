/*
 * Groups the terms feature's dependency bindings into one feature module, giving the base class a
 * Koin module for each of the data, domain and presentation layers.
 */
package app.obtetor.audiobooks.feature.terms

import app.obtetor.audiobooks.feature.terms.data.TermsDataModule
import app.obtetor.audiobooks.feature.terms.domain.TermsDomainModule
import app.obtetor.audiobooks.feature.terms.presentation.TermsPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import org.koin.core.module.Module

object TermsModule : SingleFeatureModule() {
  override val dataModule: Module = TermsDataModule

  override val domainModule: Module = TermsDomainModule

  override val presentationModule: Module = TermsPresentationModule
}
