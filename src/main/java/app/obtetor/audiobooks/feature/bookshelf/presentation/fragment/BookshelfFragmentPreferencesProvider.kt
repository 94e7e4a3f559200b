/*
 * Fetches PreferencesHelper from the Koin default scope on each invoke; its Koin declaration
 * decides reuse, and a missing definition makes Koin throw.
 */
package app.obtetor.audiobooks.feature.bookshelf.presentation.fragment

import android.content.ComponentCallbacks
import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper
import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

/**
 * Any ComponentCallbacks, such as a fragment, can serve as receiver.
 */
class BookshelfFragmentPreferencesProvider(private val callbacks: ComponentCallbacks, private val qualifier: Qualifier?, private val parameters: ParametersDefinition?): Function0<PreferencesHelper> {
    override fun invoke(): PreferencesHelper = callbacks.getDefaultScope().get(PreferencesHelper::class, qualifier, parameters)
}
