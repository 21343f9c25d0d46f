package functions;

import com.google.firebase.inject.Provider;

import java.util.concurrent.Executor;

/**
 * A callable-functions client: its context provider hands out the sign-in and app-check token
 * sources and the executor the context tasks run on.
 */
public final class FunctionsClient {
    public final ContextProvider contextProvider;

    public FunctionsClient(ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static final class ContextProvider {
        public final Provider<Object> authProvider;
        public final Provider<Object> appCheckProvider;
        public final Executor executor;

        public ContextProvider(Provider<Object> authProvider, Provider<Object> appCheckProvider, Executor executor) {
            this.authProvider = authProvider;
            this.appCheckProvider = appCheckProvider;
            this.executor = executor;
        }
    }

    /** What a call is made with: the sign-in token and the app-check token (either may be null). */
    public static final class CallContext {
        public final Object authToken;
        public final Object appCheckToken;

        public CallContext(Object authToken, Object appCheckToken) {
            this.authToken = authToken;
            this.appCheckToken = appCheckToken;
        }
    }
}
