package model

/**
 * A bid result: the price offered, in CPM.
 */
class BidPrice(@JvmField val costPerMille: Double)
