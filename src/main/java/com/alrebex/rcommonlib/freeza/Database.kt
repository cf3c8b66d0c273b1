package com.alrebex.rcommonlib.freeza

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.alrebex.rcommonlib.freeza.annotation.ColumnInfo
import com.alrebex.rcommonlib.freeza.annotation.Entity
import com.alrebex.rcommonlib.freeza.annotation.PrimaryKey
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.util.concurrent.ConcurrentHashMap
import com.alrebex.rcommonlib.freeza.annotation.Database as DatabaseInfo

/**
 * A small ORM over SQLite. A subclass names its file, version and entities with @Database; each
 * entity class names its table with @Entity and its columns with @ColumnInfo on fields (inherited
 * fields included). Tables are made on first use; a new version drops and remakes them.
 */
abstract class Database {

    private lateinit var helper: SQLiteOpenHelper
    private val createdTables = ConcurrentHashMap.newKeySet<String>()

    internal fun attach(context: Context) {
        val info = javaClass.getAnnotation(DatabaseInfo::class.java)
            ?: throw IllegalStateException("${javaClass.name} has no @Database annotation")
        helper = object : SQLiteOpenHelper(context.applicationContext, info.name, null, info.version) {
            override fun onCreate(db: SQLiteDatabase) {
                info.entities.forEach { db.execSQL(createSql(it.java)) }
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                info.entities.forEach { db.execSQL("DROP TABLE IF EXISTS ${tableOf(it.java)}") }
                onCreate(db)
            }
        }
    }

    /** The database, with the entity's table made if this is its first use. */
    internal fun db(entity: Class<*>): SQLiteDatabase {
        val db = helper.writableDatabase
        val table = tableOf(entity)
        if (createdTables.add(table)) db.execSQL(createSql(entity))
        return db
    }

    internal class Column(val field: Field, val name: String, val autoId: Boolean)

    companion object {
        private val columnCache = ConcurrentHashMap<Class<*>, List<Column>>()

        internal fun tableOf(entity: Class<*>): String = entity.getAnnotation(Entity::class.java)?.tableName
            ?: throw IllegalArgumentException("${entity.name} has no @Entity annotation")

        internal fun columnsOf(entity: Class<*>): List<Column> = columnCache.getOrPut(entity) {
            val columns = mutableListOf<Column>()
            var type: Class<*>? = entity
            while (type != null && type != Any::class.java) {
                type.declaredFields.filter { !Modifier.isStatic(it.modifiers) }.forEach { field ->
                    val info = field.getAnnotation(ColumnInfo::class.java) ?: return@forEach
                    field.isAccessible = true
                    val key = field.getAnnotation(PrimaryKey::class.java)
                    columns += Column(field, info.name, key?.autoGenerate == true)
                }
                type = type.superclass
            }
            columns
        }

        private fun createSql(entity: Class<*>): String {
            val defs = columnsOf(entity).joinToString(", ") { column ->
                val sqlType = when (column.field.type) {
                    String::class.java -> "TEXT"
                    Double::class.javaPrimitiveType, Double::class.javaObjectType,
                    Float::class.javaPrimitiveType, Float::class.javaObjectType -> "REAL"
                    else -> "INTEGER"
                }
                val key = when {
                    column.autoId -> " PRIMARY KEY AUTOINCREMENT"
                    column.field.isAnnotationPresent(PrimaryKey::class.java) -> " PRIMARY KEY"
                    else -> ""
                }
                "`${column.name}` $sqlType$key"
            }
            return "CREATE TABLE IF NOT EXISTS `${tableOf(entity)}` ($defs)"
        }
    }
}

abstract class AbstractDatabase : Database()

abstract class FreezaDatabase : Database()

object DatabaseFactory {
    class Builder(private val context: Context) {
        fun <T : Database> build(type: Class<T>): T = type.getDeclaredConstructor().newInstance().apply { attach(context) }
    }
}
