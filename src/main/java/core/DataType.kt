package core

/** The app's data kinds under the name its screens import; the enum itself is app.core2.DataType. */
typealias DataType = app.core2.DataType
