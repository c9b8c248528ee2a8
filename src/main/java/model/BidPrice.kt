package model

/**
 * A bid result: the price offered, in CPM.
 */
class AdSize2(@JvmField val costPerMille: Double)
