package com.velvovik.mediation

import com.velvovik.mediation.core.MediationAd

/**
 * An ad whose content finished loading and can be handed to the app.
 */
interface LoadedAd : MediationAd
