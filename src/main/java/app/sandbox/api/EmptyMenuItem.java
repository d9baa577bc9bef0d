/*
 * No-op jw0 implementation: b() and c() do nothing, and e() returns null.
 */
package app.sandbox.api;

import com.bytedance.bdp.jw0;

public class EmptyMenuItem implements jw0 {

    @Override
    public void b() {
    }

    @Override
    public void c() {
    }

    @Override
    public a_2 e() {
        return null;
    }
}
