package com.velvovik.internal.bidding

import com.velvovik.mediation.MediationLogger

/**
 * Sends bid notices. A notice request that fails is retried.
 */
interface BidNotifier : MediationLogger
