/*
 * Extends the launch logo view model so that the sticker service creates its stickers before the
 * inherited bot connection starts.
 */
package com.selnonex.peoplefirst.viewmodel

import android.app.Application
import com.selnonex.talksuiteui.viewmodel.LaunchLogoViewModel
import org.koin.core.instance.InstanceRequest
import org.koin.core.parameter.emptyParameterDefinition

class PFLaunchLogoViewModel(application: Application) : LaunchLogoViewModel(application) {

    private val stickerService: StickersServiceIfc by lazy {
        // Resolved on first use rather than at construction, so the Koin lookup runs only when a
        // connection starts.
        getKoin().instanceRegistry.resolve(InstanceRequest("", StickersServiceIfc::class, null, emptyParameterDefinition())) as StickersServiceIfc
    }

    override fun startConnectionToBot() {
        // Stickers are created before the superclass starts the connection.
        stickerService.createStickers()
        super.startConnectionToBot()
    }


}
