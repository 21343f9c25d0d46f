/*
 * Keeps one process-wide Room database over notification.db for PackageGroupItem rows. getInstance
 * creates a SharedHolder named notification, stores it as databaseSettings and executorHolder,
 * then builds the database so its queries and transactions run on that holder's second value, cast
 * to ExecutorService.
 */
package hu.selronia.quatedex.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core2.AppComponent
import app.core2.SharedHolder
import java.util.concurrent.ExecutorService

@Database(entities = [PackageGroupItem::class], version = 2)
abstract class NotificationDatabase : RoomDatabase() {

    abstract fun getNotificationDao(): EntityDao

    companion object {
        @Volatile
        var INSTANCE: NotificationDatabase? = null

        lateinit var databaseSettings: SharedHolder

        /** databaseSettings under the name the Java callers read. */
        @JvmField
        var executorHolder: SharedHolder? = null

        fun getInstance(context: AppComponent): NotificationDatabase =
            INSTANCE ?: synchronized(NotificationDatabase::class.java) {
                // Checked again under the lock so threads that raced past the first check build
                // only one database.
                INSTANCE ?: run {
                    databaseSettings = SharedHolder("notification")
                    executorHolder = databaseSettings
                    buildDatabase(context.applicationContext).also {
                        INSTANCE = it
                    }
                }
            }

        /**
         * Reads databaseSettings, so calling this before getInstance has set that field throws.
         */
        fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context, NotificationDatabase::class.java,
                "notification.db"
            )
                .allowMainThreadQueries()
                .setQueryExecutor(databaseSettings.second as ExecutorService)
                .setTransactionExecutor(databaseSettings.second as ExecutorService)
                .addMigrations(MIGRATION_1_2)
                .build()

        /**
         * Lets Room upgrade a version 1 file to the version 2 schema declared above.
         */
        val MIGRATION_1_2 = VersionedMigration(1, 2, 11)
    }
}
