/*
 * Gathers the player feature's data, domain and presentation Koin modules into one object by
 * handing each layer's module to the SingleFeatureModule base.
 */
package app.obtetor.audiobooks.library.base.player

import app.obtetor.audiobooks.library.base.di.SingleFeatureModule
import app.obtetor.audiobooks.library.base.player.data.playerDataModule
import app.obtetor.audiobooks.library.base.player.domain.playerDomainModule
import app.obtetor.audiobooks.library.base.player.presentation.playerPresentationModule
import org.koin.core.module.Module

object PlayerModule : SingleFeatureModule() {
    /**
     * Each layer's definitions live in their own top-level module value.
     */
    override val dataModule: Module = playerDataModule
    override val domainModule: Module = playerDomainModule
    override val presentationModule: Module = playerPresentationModule
}
