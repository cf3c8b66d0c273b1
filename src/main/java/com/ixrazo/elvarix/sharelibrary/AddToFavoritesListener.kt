/*
 * Callback with one no-argument hook for an add-to-favorites action.
 */
package com.ixrazo.elvarix.sharelibrary

interface AddToFavoritesListener {

    fun addToFavorites()
}
