package hu.selronia.quatedex.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.core2.AppComponent
import app.core2.SharedHolder
import java.util.concurrent.ExecutorService

@Database(entities = [SleepEntity::class], version = 10)
abstract class AppDatabase : RoomDatabase() {

    abstract fun getAppDao(): SleepDao

    /** The health-record screens' name for getAppDao. */
    fun getSleepDao(): SleepDao = getAppDao()

    fun sleepDao(): SleepDao = getAppDao()

    /** The do-not-disturb screen's name for getAppDao (the one DAO holds hh_dnd's writes too). */
    fun getDndDao(): SleepDao = getAppDao()

    /** The contacts screen's name for getAppDao (hh_contact is read through it). */
    fun contactDao(): SleepDao = getAppDao()

    fun getDatabaseSettings(): SharedHolder {
        return databaseSettings
    }

    /** The executors the database's reads and writes run on (databaseSettings under the fetch's name). */
    fun getExecutors(): SharedHolder = databaseSettings

    companion object {
        @Volatile
        var INSTANCE: AppDatabase? = null

        lateinit var databaseSettings: SharedHolder

        /** databaseSettings under the name the Java callers read. */
        @JvmField
        var executorHolder: SharedHolder? = null

        /** databaseSettings again, under the name the screens read its executors by (mainThread, ...). */
        lateinit var executors: SharedHolder

        /**
         * Double-checked locking: the unlocked read skips the lock once built, and the second read
         * inside the lock stops two threads from each building an instance.
         */
        fun getInstance(context: AppComponent): AppDatabase =
            INSTANCE ?: synchronized(AppDatabase::class.java) {
                INSTANCE ?: run {
                    // Must be set before buildDatabase, which reads databaseSettings.second;
                    // calling buildDatabase first throws because the lateinit is unset.
                    databaseSettings = SharedHolder("app")
                    executorHolder = databaseSettings
                    executors = databaseSettings
                    buildDatabase(context.applicationContext).also {
                        INSTANCE = it
                    }
                }
            }

        fun buildDatabase(context: Context) =
            Room.databaseBuilder(
                context, AppDatabase::class.java,
                "database.db"
            )
                .allowMainThreadQueries()
                .setQueryExecutor(databaseSettings.second as ExecutorService)
                .setTransactionExecutor(databaseSettings.second as ExecutorService)
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(MIGRATION_5_6)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .build()

        val MIGRATION_1_2 = VersionedMigration(1, 2, 0)
        val MIGRATION_2_3 = VersionedMigration(2, 3, 1)
        val MIGRATION_3_4 = VersionedMigration(3, 4, 2)
        val MIGRATION_4_5 = VersionedMigration(4, 5, 3)
        val MIGRATION_5_6 = VersionedMigration(5, 6, 4)
        val MIGRATION_6_7 = VersionedMigration(6, 7, 5)
        val MIGRATION_7_8 = VersionedMigration(7, 8, 6)
        val MIGRATION_8_9 = VersionedMigration(8, 9, 7)
        val MIGRATION_9_10 = VersionedMigration(9, 10, 8)
    }
}
