/*
 * Stores one ExtendableContext, which callers set and read back through a plain public field.
 */
package webx.hook;

import cache.ExtendableContext;

public class ContextHolder {
    public ExtendableContext context;

    public void setContext(ExtendableContext context) {
        this.context = context;
    }

    public ExtendableContext getContext() {
        return context;
    }
}
