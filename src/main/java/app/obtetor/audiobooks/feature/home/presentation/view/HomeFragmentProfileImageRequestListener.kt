/*
 * Glide listener for the profile bitmap: when loading fails it shows the default profile drawable
 * in the fragment's profile image view, and on success it leaves placing the bitmap to Glide.
 */
package app.obtetor.audiobooks.feature.home.presentation.view

import android.graphics.Bitmap
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import de.hdodenhof.circleimageview.CircleImageView

class HomeFragmentProfileImageRequestListener(private val imageView: CircleImageView,
                                              private val fragment: HomeFragment) : RequestListener<Bitmap> {
	override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
		// With a null binding the fallback image is skipped.
		val view = fragment.binding?.homeFragmentProfileImageView
		
		view?.setImageDrawable(
				ContextCompat.getDrawable(fragment.requireContext(), app.obtetor.audiobooks.library.base.R.drawable.ic_default_profile))
		// Returning false keeps Glide's normal target handling running after this callback.
		return false
	}
	
	override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
		return false
	}
}
