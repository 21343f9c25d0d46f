package app.process

import app.support.ViewModelStoreHolder

/** ProcessHelper's name for the storage that StorageDirs.storage hands out. */
typealias StorageHolder = ViewModelStoreHolder
