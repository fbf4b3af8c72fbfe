/*
 * Stand-in for the ad SDK's AdRequest, which no registry serves: a request carries nothing, as
 * the stand-in has no ad server.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        /**
         * Builds an empty request; the SDK's Builder also takes keywords and test devices.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
