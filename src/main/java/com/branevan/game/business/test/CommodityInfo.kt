/*
 * Holds one commodity's fields as an immutable data class, with generated equals, hashCode and
 * copy; the unit price is a Float.
 */
package com.branevan.game.business.test

data class CommodityInfo(
    val commodityId: String,
    val commodityName: String,
    val desc: String,
    val commodityProperty: String,
    val status: Int,
    val timeliness: Int,
    val unitPrice: Float,
    val type: Int,
    val deductionTime: Int,
    val firstDeductionTime: Int,
    val signingRedirectUrl: String,
)
