package app.common.api;

import app.client.GamesCall;

/**
 * A call ready to run on a client, as its builder made it.
 */
public final class CallSpec {
    public final GamesCall runner;

    private CallSpec(GamesCall runner) {
        this.runner = runner;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public GamesCall runner;

        public CallSpec build() {
            return new CallSpec(runner);
        }
    }
}
