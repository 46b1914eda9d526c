// Stand-in for the app's patched SwipeDelMenuLayout (no release has this, and none is served): told
// 1 when a row's menu has opened and 2 when it has closed.
package com.mcxtzhang.swipemenulib;

public interface SwipeMenuCloseListener {
    void setCloseListener(int status);
}
