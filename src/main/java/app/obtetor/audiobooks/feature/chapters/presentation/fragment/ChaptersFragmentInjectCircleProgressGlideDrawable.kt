/*
 * Resolves a CircleProgressGlideDrawable from the Koin default scope of the given
 * ComponentCallbacks each time it is invoked.
 */
package app.obtetor.audiobooks.feature.chapters.presentation.fragment

import android.content.ComponentCallbacks

import app.obtetor.audiobooks.library.base.shared.presentation.view.CircleProgressGlideDrawable

import kotlin.jvm.functions.Function0

import org.koin.android.ext.android.getDefaultScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class ChaptersFragmentInjectCircleProgressGlideDrawable(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) :
    Function0<CircleProgressGlideDrawable> {

    /**
     * The target type comes from the return type; whether each call builds a new drawable or
     * reuses one depends on how the Koin definition is declared.
     */
    override fun invoke(): CircleProgressGlideDrawable {
        return callbacks.getDefaultScope().get(qualifier, function)
    }
}
