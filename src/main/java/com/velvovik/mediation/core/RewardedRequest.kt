package com.velvovik.mediation.core

/** A request for an app open ad, loaded through the rewarded path. */
interface RewardedRequest : FullscreenRequest
