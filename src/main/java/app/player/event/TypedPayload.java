/*
 * Pairs an integer kind with any value and returns them through getCode and getValue, exactly as
 * the constructor received them, null included.
 */
package app.player.event;

import app.cardview.delegate.ValueHolder;

public class TypedPayload implements ValueHolder {
    public int kind;
    public Object value;

    public TypedPayload(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public int getCode() {
        return kind;
    }

    @Override
    public Object getValue() {
        return value;
    }
}
