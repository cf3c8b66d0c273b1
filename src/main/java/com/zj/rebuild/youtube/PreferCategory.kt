package com.zj.rebuild.youtube

import android.content.Context
import java.util.Locale

/**
 * Renaming a constant breaks its drawable and string lookups.
 */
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
    News;

    // Drawable resource named after the lower-cased category name
    fun getImageId(context: Context): Int {
        // Locale.ENGLISH keeps lower-casing stable under locales like Turkish, where "I" lowers to
        // a dotless i.
        return context.resources.getIdentifier(name.lowercase(Locale.ENGLISH), "drawable", context.packageName)
    }

    // String resource named exactly like the category
    fun getStringId(context: Context): Int {
        return context.resources.getIdentifier(name, "string", context.packageName)
    }

    fun getDisplayString(context: Context): String {
        // A missing string resource makes getStringId return 0, and getString then throws.
        return context.getString(getStringId(context))
    }
}
