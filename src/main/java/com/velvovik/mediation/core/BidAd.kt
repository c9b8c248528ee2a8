package com.velvovik.mediation.core

/**
 * An ad won through bidding: its price and extras come from the bid.
 */
interface BidAd
