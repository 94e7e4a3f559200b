package app.obtetor.audiobooks.library.base.firebase

import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import app.obtetor.audiobooks.library.base.firebase.data.firebaseDataModule
import app.obtetor.audiobooks.library.base.firebase.domain.firebaseDomainModule
import app.obtetor.audiobooks.library.base.firebase.presentation.firebasePresentationModule
import org.koin.core.module.Module

/**
 * Each layer's Koin module is built once, when the object initializes, so every read returns the
 * same instance.
 */
object FirebaseModule : SingleFeatureModule() {

	override val dataModule: Module = firebaseDataModule

	override val domainModule: Module = firebaseDomainModule

	override val presentationModule: Module = firebasePresentationModule

}
