/*
 * Holds an id, name and avatar, each a nullable string starting as null.
 */
package com.zj.provider.service.partition.beans

/**
"id":"abcdbcdb",
"name":"xxx",
 */
class ClapMoment {
    var id: String? = null
    var name: String? = null
    var avatar: String? = null
}
