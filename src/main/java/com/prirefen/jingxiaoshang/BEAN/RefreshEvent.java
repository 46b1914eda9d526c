/*
 * Carries a refresh flag and a finish flag, both set through the constructors. Only the refresh
 * flag has a getter and a setter, and the one-argument constructor leaves the finish flag false.
 */
package com.prirefen.jingxiaoshang.BEAN;

public class RefreshEvent {
    boolean isNeedRefresh;
    boolean isNeedFinish;

    public RefreshEvent(boolean isNeedRefresh) {
        this.isNeedRefresh = isNeedRefresh;
    }
    public RefreshEvent(boolean isNeedRefresh,boolean isNeedFinish) {
        this.isNeedRefresh = isNeedRefresh;
        this.isNeedFinish = isNeedFinish;
    }

    public boolean isNeedRefresh() {
        return isNeedRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.isNeedRefresh = needRefresh;
    }
}
