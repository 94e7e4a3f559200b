@file:JvmName("HomeDataModelKt")

package app.obtetor.audiobooks.feature.home.data.retrofit.response

import app.obtetor.audiobooks.feature.home.domain.model.HomeDomainModel
import app.obtetor.audiobooks.library.base.audiobook.data.remote.toDomainModel
import app.obtetor.audiobooks.library.base.audiobook.domain.model.AudiobookDomainModel
import app.obtetor.audiobooks.library.base.partner.data.model.toDomainModel
import app.obtetor.audiobooks.library.base.partner.domain.model.PartnerResponseDomainModel

internal fun HomeDataModel.toDomainModel(): HomeDomainModel {

    val forYouDomainList: MutableList<AudiobookDomainModel> = mutableListOf()
    val latestReceivedDomainList: MutableList<AudiobookDomainModel> = mutableListOf()
    val bestSellersDomainList: MutableList<AudiobookDomainModel> = mutableListOf()
    val recommendedDomainList: MutableList<AudiobookDomainModel> = mutableListOf()
    val tradeDomainList: MutableList<AudiobookDomainModel> = mutableListOf()
    val partnersDomainList: MutableList<PartnerResponseDomainModel> = mutableListOf()

    // Safe calls skip null lists: for example, trade = null leaves tradeDomainList empty while the
    // other five lists are still converted.
    this.forYouList?.forEach { forYouDomainList.add(it.toDomainModel()) }
    this.latestReceivedList?.forEach { latestReceivedDomainList.add(it.toDomainModel()) }
    this.bestSellersList?.forEach { bestSellersDomainList.add(it.toDomainModel()) }
    this.recommended?.forEach { recommendedDomainList.add(it.toDomainModel()) }
    this.trade?.forEach { tradeDomainList.add(it.toDomainModel()) }
    this.partners?.forEach { partnersDomainList.add(it.toDomainModel()) }

    // Arguments are positional and ordered differently from the lists above, with latest received
    // passed last after partners, so any change must follow HomeDomainModel's parameter order.
    return HomeDomainModel(
        forYouDomainList,
        bestSellersDomainList,
        recommendedDomainList,
        tradeDomainList,
        partnersDomainList,
        latestReceivedDomainList
    )
}
