package com.alrebex.rcommonlib.freeza.builder

import android.content.Context
import com.alrebex.rcommonlib.freeza.Database
import com.alrebex.rcommonlib.freeza.DatabaseFactory

class DatabaseBuilder(private val context: Context) {
    fun <T : Database> build(type: Class<T>): T = DatabaseFactory.Builder(context).build(type)
}
