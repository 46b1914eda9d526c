// Stand-in for NoHttp (the library is not served): the app only initialises it and sends no
// request through it, so it just keeps the settings.
package com.yanzhenjie.nohttp;

import android.content.Context;

import com.yanzhenjie.nohttp.cache.DBCacheStore;

public class NoHttp {
    private static Config config;

    public static void initialize(Context context, Config config) {
        NoHttp.config = config;
    }

    public static class Config {
        private DBCacheStore cacheStore;

        public Config setCacheStore(DBCacheStore cacheStore) {
            this.cacheStore = cacheStore;
            return this;
        }
    }
}
