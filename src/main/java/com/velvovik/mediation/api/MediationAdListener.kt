package com.velvovik.mediation.api

/** The ad listener under the name the Mintegral adapters use. */
typealias MediationAdListener = AdEventListener
