package app.obtetor.audiobooks.library.base.image

import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.module.AppGlideModule

/**
 * The app's Glide module: Glide's annotation processor generates GlideApp, the entry point the
 * screens load images with, in this package from it.
 */
@GlideModule
class CustomAppGlideModule : AppGlideModule()
