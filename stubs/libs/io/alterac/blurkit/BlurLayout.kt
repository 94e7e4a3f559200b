// Stand-in for the BlurKit library (io.alterac.blurkit), not the real one.
// Written only from how this app uses it: a view in a layout, reached through ViewBinding.
package io.alterac.blurkit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A plain FrameLayout: it lays out its children and does not blur what is behind it. */
open class BlurLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
