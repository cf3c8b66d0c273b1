package com.alrebex.out

/**
 * What a listener is told about the ad it hears of: its unit and the price it was bid at.
 */
class RXAdInfo @JvmOverloads constructor(val unitId: String, price: Double = 0.0) {

    var price: Double = price
        private set

    fun setPrice(price: Double) {
        this.price = price
    }

    override fun toString(): String = "RXAdInfo(unitId=$unitId, price=$price)"
}
