package sqlite

/** A database connection, under the name its callers import. */
typealias Connection = androidx.sqlite.SQLiteConnection
