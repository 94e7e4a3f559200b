package app.obtetor.audiobooks.library.base.shared.presentation.view

import android.content.Context
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Holds the spinning circle Glide shows as placeholder while an image loads. Koin keeps one
 * instance, so every placeholder shares the same running drawable.
 */
class CircleProgressGlideDrawable(context: Context) {

    val circularProgressDrawable = CircularProgressDrawable(context).apply {
        strokeWidth = 5f
        centerRadius = 30f
        start()
    }
}
