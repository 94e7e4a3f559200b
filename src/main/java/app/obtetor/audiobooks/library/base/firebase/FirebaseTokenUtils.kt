/*
 * Fetches the Firebase instance ID token asynchronously and hands it to a callback, passing null
 * when the task fails or has no result.
 */
package app.obtetor.audiobooks.library.base.firebase

import com.google.firebase.iid.FirebaseInstanceId

object FirebaseTokenUtils {
	fun retrieveFirebaseToken(onFirebaseCompleteListener: OnFirebaseCompleteListener) {
		FirebaseInstanceId.getInstance().instanceId
			.addOnCompleteListener { task ->
				if (!task.isSuccessful) {
					onFirebaseCompleteListener.onComplete(null)
					return@addOnCompleteListener
				}
				onFirebaseCompleteListener.onComplete(task.result?.token)
			}
	}

	interface OnFirebaseCompleteListener {
		fun onComplete(token: String?)
	}
}
