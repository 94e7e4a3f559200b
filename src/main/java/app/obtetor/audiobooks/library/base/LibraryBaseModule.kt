/*
 * Gathers the base library's eight single-feature modules into one MultiFeatureModule, so they are
 * handled as a single unit through its featureModules list.
 */
package app.obtetor.audiobooks.library.base

import app.obtetor.audiobooks.library.base.audiobook.AudiobookModule
import app.obtetor.audiobooks.library.base.billing.BillingModule
import app.obtetor.audiobooks.library.base.di.MultiFeatureModule
import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import app.obtetor.audiobooks.library.base.download.DownloadModule
import app.obtetor.audiobooks.library.base.firebase.FirebaseModule
import app.obtetor.audiobooks.library.base.partner.PartnerModule
import app.obtetor.audiobooks.library.base.player.PlayerModule
import app.obtetor.audiobooks.library.base.shared.SharedModule
import app.obtetor.audiobooks.library.base.voucher.VoucherModule

internal object LibraryBaseModule : MultiFeatureModule() {
  /**
   * Each entry is a Kotlin object, so the list always holds the same singleton instances. A new
   * feature module joins the group only when it is added here.
   */
  override val featureModules: List<SingleFeatureModule> = listOf(
      AudiobookModule,
      DownloadModule,
      PlayerModule,
      PartnerModule,
      VoucherModule,
      BillingModule,
      SharedModule,
      FirebaseModule
  )
}
