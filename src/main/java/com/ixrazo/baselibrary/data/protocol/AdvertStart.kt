/*
 * Mutable holder for an image URL and a second URL, both null until assigned.
 */
package com.ixrazo.baselibrary.data.protocol

class AdvertStart {
    var imageUrl: String? = null
    var url: String? = null
}
