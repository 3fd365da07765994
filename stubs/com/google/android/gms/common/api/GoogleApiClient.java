package com.google.android.gms.common.api;

import android.content.Context;

/**
 * Stand-in for Google Play services' GoogleApiClient: the client that a Places query goes through.
 */
public final class GoogleApiClient {
    private GoogleApiClient() {
    }

    /** The stand-in answers queries at once, so there is no connection to open or close. */
    public void connect() {
    }

    public void disconnect() {
    }

    public static final class Builder {
        public Builder(Context context) {
        }

        /**
         * The api is ignored, unlike the library, which adds it to the client.
         */
        public Builder addApi(Object api) {
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient();
        }
    }
}
