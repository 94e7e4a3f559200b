@file:JvmName("FileExtKt")

package app.obtetor.audiobooks.library.base.service.audio.extensions

import android.net.Uri
import java.io.File

/**
 * The URI under which the app reads a cached album-art file back (Glide and the ContentResolver
 * both open it).
 */
fun File.asAlbumArtContentUri(): Uri = Uri.fromFile(this)
