package app.obtetor.audiobooks.feature.home.presentation.view

import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import kotlin.jvm.internal.MutablePropertyReference0Impl

/**
 * Bound, mutable reference to homePlayBtnItem of one HomeFragment. set() throws for anything but
 * an AudiobookDomainModel.
 */
internal class HomeFragmentHomePlayBtnItemReference(receiver: HomeFragment) : MutablePropertyReference0Impl(receiver, HomeFragment::class.java, "homePlayBtnItem", "getHomePlayBtnItem()Lapp/obtetor/audiobooks/library/base/audiobook/domain/model/AudiobookDomainModel;", 0) {
	override fun get(): Any? = (this.receiver as HomeFragment).homePlayBtnItem
	
	override fun set(value: Any?) {
		(this.receiver as HomeFragment).homePlayBtnItem = value as AudiobookDomainModel
	}
}
