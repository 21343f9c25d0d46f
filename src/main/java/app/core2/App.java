package app.core2;

/** The short name the watch protocol uses for {@link AppContainer} (the context and the controller). */
public final class App extends AppContainer {
    private App() {
    }
}
