/*
 * Acts as a ResultFilter that returns its input list unchanged, and as a LazyValue whose compute
 * gives null.
 */
package app.sandbox.api;

import com.bytedance.bdp.jw0;

import java.util.List;

public class PassThroughHandler extends LazyValue implements ResultFilter {
    @Override
    public List<jw0> filter(List<jw0> list) {
        return list;
    }

    @Override
    public Object compute() {
        return null;
    }
}
