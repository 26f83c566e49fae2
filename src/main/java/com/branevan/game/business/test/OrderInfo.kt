/*
 * Holds one order's fields as immutable values; times and trade state are plain strings, and
 * amounts are Floats.
 */
package com.branevan.game.business.test

data class OrderInfo(
    val orderCreateTime: String,
    val commodityDeadline: String,
    val commodityId: String,
    val commodityName: String,
    val commodityNum: Int,
    val commodityProperty: String,
    val innerOrderId: String,
    val orderAmount: Float,
    val payAmount: Float,
    val payTimeEnd: String,
    val tradeState: String,
)
