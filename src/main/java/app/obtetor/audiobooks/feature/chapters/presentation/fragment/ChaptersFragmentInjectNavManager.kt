/*
 * Looks up a NavManager in the default Koin scope of the supplied ComponentCallbacks when invoked.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import android.content.ComponentCallbacks

import app.obtetor.audiobooks.library.base.shared.presentation.navigation.NavManager

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentInjectNavManager(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<NavManager> {

    /**
     * No ViewModelStore is involved, so the result's lifetime follows the Koin definition; a null
     * qualifier picks the unqualified binding.
     */
    override fun invoke(): NavManager {
        return callbacks.getDefaultScope().get(qualifier, function)
    }
}
