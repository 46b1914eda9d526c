// Stand-in for TimeSelector's TextUtil (the library is not served).
package org.feezu.liuli.timeselector.Utils;

public class TextUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
