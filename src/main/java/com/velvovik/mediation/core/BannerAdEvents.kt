package com.velvovik.mediation.core

/**
 * A banner that is loaded through [loadAd] after the adapter returned it.
 */
interface BannerAdEvents : MediationCoreListener
