/*
 * Turns a parsed subscriber into the domain subscriber, converting its nested plans one by one
 * through the plan mapper.
 */
@file:JvmName("SubscriberDataModelKt")

package app.obtetor.audiobooks.feature.account.data.retrofit.response

import app.obtetor.audiobooks.feature.account.domain.model.PlanDomainModel
import app.obtetor.audiobooks.feature.account.domain.model.SubscriberDomainModel

fun SubscriberDataModel.toDomainModel(): SubscriberDomainModel = SubscriberDomainModel(
	id = this.id,
	msisdn = this.msisdn,
	name = this.name,
	cpf = this.cpf,
	email = this.email,
	plansList = this.plansList?.let { planDataToDomainModel(it) },
	hasPassword = this.hasPassword
)

/**
 * Keeps order and size: result element i comes from input element i.
 */
fun planDataToDomainModel(plansList: List<PlanDataModel>): List<PlanDomainModel> {
	return plansList.map { dataModel -> dataModel.toDomainModel() }
}
