package app.obtetor.audiobooks.library.base.firebase

import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import app.obtetor.audiobooks.library.base.firebase.data.getFirebaseDataModule
import app.obtetor.audiobooks.library.base.firebase.domain.getFirebaseDomainModule
import app.obtetor.audiobooks.library.base.firebase.presentation.getFirebasePresentationModule
import org.koin.core.module.Module

/**
 * Each layer's Koin module is built once, when the object initializes, so every getter returns the
 * same instance.
 */
object FirebaseModule : SingleFeatureModule() {

	private val dataModule = getFirebaseDataModule()

	private val domainModule = getFirebaseDomainModule()

	private val presentationModule = getFirebasePresentationModule()

	override fun getDataModule(): Module = dataModule

	override fun getDomainModule(): Module = domainModule

	override fun getPresentationModule(): Module = presentationModule

}
