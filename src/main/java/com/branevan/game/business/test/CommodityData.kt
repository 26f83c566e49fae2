/*
 * Wraps a list of CommodityInfo entries under one data field.
 */
package com.branevan.game.business.test

data class CommodityData(
    val data: List<CommodityInfo>,
)
