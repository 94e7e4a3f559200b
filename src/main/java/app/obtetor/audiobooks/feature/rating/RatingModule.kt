/*
 * Bundles the rating feature's data, domain and presentation Koin modules into a single
 * SingleFeatureModule object by overriding its three module properties.
 */
package app.obtetor.audiobooks.feature.rating

import app.obtetor.audiobooks.feature.rating.data.RatingDataModule
import app.obtetor.audiobooks.feature.rating.domain.RatingDomainModule
import app.obtetor.audiobooks.feature.rating.presentation.RatingPresentationModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule

object RatingModule : SingleFeatureModule() {
    override val dataModule = RatingDataModule
    override val domainModule = RatingDomainModule
    override val presentationModule = RatingPresentationModule
}
