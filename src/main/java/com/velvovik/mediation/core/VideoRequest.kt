package com.velvovik.mediation.core

/** A request for a rewarded video. */
interface VideoRequest : FullscreenRequest
