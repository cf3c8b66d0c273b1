/*
 * Holds nullable data for one help entry: an area, a target user with avatar, code, nickname and
 * id, and a product with covers, name and two prices, nested as immutable data classes.
 */
package com.zj.provider.service.home.treasure.bean

data class LuckyManHelpInfo(
    val area: String?,
    val productProp: ProductProp?,
    val targetUser: TargetUser?
){
    data class TargetUser(
        val avatar: String?,
        val code: String?,
        val nickname: String?,
        val userId: Int?
    )

    data class ProductProp(
        val cover: String?,
        val originalPrice: OriginalPrice?,
        val productName: String?,
        val salePrice: SalePrice?,
        val smallCover: String?
    ){
        /**
         * Money and symbol stay separate nullable strings and are never parsed here.
         */
        data class OriginalPrice(
            val money: String?,
            val symbol: String?
        )

        data class SalePrice(
            val money: String?,
            val symbol: String?
        )
    }
}
