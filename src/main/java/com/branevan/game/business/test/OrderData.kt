/*
 * Wraps a list of OrderInfo entries under one data field.
 */
package com.branevan.game.business.test

data class OrderData(
    val data: List<OrderInfo>,
)
