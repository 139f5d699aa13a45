// Stand-in for the realtime-sync SDK's app options: holds the sync URL the app gives.
package com.wilddog.wilddogcore;

public class WilddogOptions {
    private final String syncUrl;

    private WilddogOptions(String syncUrl) {
        this.syncUrl = syncUrl;
    }

    public static class Builder {
        private String syncUrl;

        public Builder setSyncUrl(String syncUrl) {
            this.syncUrl = syncUrl;
            return this;
        }

        public WilddogOptions build() {
            return new WilddogOptions(syncUrl);
        }
    }
}
