/*
 * Lists content preference categories and finds each one's string and drawable resources by name
 * at runtime through getIdentifier.
 */
package com.zj.provider.common

import android.content.Context
import java.util.Locale

enum class PreferCategory {
    Food,
    Anime,
    Funny,
    Technology,
    Music,
    Gaming,
    Lifestyle,
    Sports,
    Fashion,
    Automobiles,
    Art,
    Movies,
    News,
    ;

    fun getStringId(context: Context): Int {
        // Looks up a string resource named exactly like the constant, e.g. "Anime"; getIdentifier
        // returns 0 when none exists.
        return context.resources.getIdentifier(
            this.name,
            "string",
            context.packageName
        )
    }

    fun getImageId(context: Context): Int {
        return context.resources.getIdentifier(
            name.lowercase(Locale.ENGLISH).run {
                // Drawables use the lowercase name, e.g. Music gives "music"; only Food maps to
                // "foodnew".
                if (this == "food") "foodnew" else this
            },
            "drawable", context.packageName
        )
    }

    fun getDisplayString(context: Context): String {
        return context.getString(getStringId(context))
    }
}
