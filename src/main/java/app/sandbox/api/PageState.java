/*
 * Mutable page status holder with plain getters over public fields; all fields start at false or
 * zero.
 */
package app.sandbox.api;

public class PageState {
    public boolean ready = false;
    public int code = 0;
    public int index = 0;
    public boolean visible = false;

    public int getCode() {
        return this.code;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isReady() {
        return this.ready;
    }

    public int getIndex() {
        return this.index;
    }
}
