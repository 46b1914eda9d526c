// Stand-in for the Baidu search SDK's SearchResult (the SDK is not served).
package com.baidu.mapapi.search.core;

public class SearchResult {
    public enum ERRORNO {
        NO_ERROR, PERMISSION_UNFINISHED
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
