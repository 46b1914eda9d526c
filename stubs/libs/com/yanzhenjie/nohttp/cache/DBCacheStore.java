// Stand-in for NoHttp's DBCacheStore (the library is not served): keeps whether caching is on; nothing is cached.
package com.yanzhenjie.nohttp.cache;

import android.content.Context;

public class DBCacheStore {
    private boolean enable = true;

    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }
}
