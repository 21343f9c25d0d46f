package app.core2;

/** The application (AppComponent) as the battery tasks and the device support reach it: its error log and database. */
public interface AppComponents {
    void logError(String message, Throwable error);

    hu.selronia.quatedex.db.AppDatabase getDatabase();
}
