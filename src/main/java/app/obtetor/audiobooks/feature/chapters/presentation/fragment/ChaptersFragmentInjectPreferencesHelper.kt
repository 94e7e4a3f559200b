/*
 * Supplies a PreferencesHelper from the Koin default scope of the given ComponentCallbacks on each
 * call.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import android.content.ComponentCallbacks

import app.obtetor.audiobooks.library.base.shared.data.local.PreferencesHelper

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentInjectPreferencesHelper(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<PreferencesHelper> {

    /**
     * The return type alone fixes what is resolved; if no matching definition exists, Koin throws
     * when this runs rather than at construction.
     */
    override fun invoke(): PreferencesHelper {
        return callbacks.getDefaultScope().get(qualifier, function)
    }
}
