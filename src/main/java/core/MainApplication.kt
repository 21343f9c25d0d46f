package core

/** The app's Application (database, error log), under the name the contacts and purchase screens cast it to. */
typealias MainApplication = app.core2.AppComponent
