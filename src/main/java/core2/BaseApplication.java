package core2;

import app.core2.AppComponent;

/**
 * Base of the app's Application (di.CubotAppBase, then hu.selronia.cubot.hello.HelloCubotApp): the
 * AppComponent that the holders' getters hand out, made when the process starts.
 */
public abstract class BaseApplication extends AppComponent {
}
