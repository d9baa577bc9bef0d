// Stand-in for an obfuscated collection helper of the mini-app runtime (not here): the last element of a list, or
// null for an empty or absent one.
package oOQQooQ.oOQQooQ;

import java.util.List;

public final class Oo0O0 {
    public static Object ooQ0Qo0Q(List<?> list) {
        return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
