package com.velvovik.mediation.core

/** A request for a banner view. */
interface BannerRequest : AdapterRequest
