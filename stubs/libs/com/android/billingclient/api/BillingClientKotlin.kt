// Stand-in for the billing-ktx extension the app calls (billing-ktx is served only from 7.1.1, which no
// longer has SkuDetails), not the real artifact: the suspend form of BillingClient.acknowledgePurchase.
@file:JvmName("BillingClientKotlinKt")

package com.android.billingclient.api

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * Acknowledges [params] and resumes with the result the client reports to its listener.
 */
suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    suspendCancellableCoroutine { continuation ->
        acknowledgePurchase(params) { billingResult -> continuation.resume(billingResult) }
    }
