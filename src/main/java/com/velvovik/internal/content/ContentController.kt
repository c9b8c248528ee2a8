package com.velvovik.internal.content

import com.velvovik.mediation.core.MediationAd
import model.AdError2

/**
 * A content controller: told when its ad failed to show and when it made an impression.
 */
interface ContentController {

    fun onShowFailed(ad: MediationAd?, error: AdError2?)

    fun onImpression(info: AdContentInfo)
}
