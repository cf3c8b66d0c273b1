/*
 * Nested immutable data classes hold a product with original and sale prices, a rate string and a
 * target user; every field is nullable, so absent values need handling.
 */
package com.zj.provider.service.home.treasure.bean

data class DeWuHelpInfo(
    val productProp: ProductProp?,
    val rate: String?,
    val targetUser: TargetUser?
) {
    data class ProductProp(
        val cover: String?,
        val originalPrice: OriginalPrice?,
        val productName: String?,
        val salePrice: SalePrice?,
        val smallCover: String?
    ) {
        data class OriginalPrice(
            val money: String?,
            val symbol: String?
        )

        /**
         * Same money and symbol shape as OriginalPrice, kept as a separate type.
         */
        data class SalePrice(
            val money: String?,
            val symbol: String?
        )
    }

    data class TargetUser(
        val avatar: String?,
        val code: String?,
        val nickname: String?,
        val userId: Int?
    )
}
