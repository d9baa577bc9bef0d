/*
 * Pairs an item index with a state code; the three factories set the index and one of three
 * distinct codes, for loading, error or default.
 */
package com.bytedance.sdk.dp.proguard.draw;

public class ViewState {

    private static final int EMPTY = -1;

    private int index = EMPTY;
    /**
     * Stays 0 on an instance made with new and no state setter, which matches none of the three
     * codes.
     */
    private int type;

    public static ViewState ofDefault(int index) {
        ViewState s = new ViewState();
        s.setIndex(index);
        s.setStateDefault();
        return s;
    }

    public static ViewState ofError(int index) {
        ViewState s = new ViewState();
        s.setIndex(index);
        s.setStateError();
        return s;
    }

    public static ViewState ofLoading(int index) {
        ViewState s = new ViewState();
        s.setIndex(index);
        s.setStateLoading();
        return s;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getType() {
        return type;
    }

    public void setStateLoading() {
        this.type = 1870;
    }

    public void setStateError() {
        this.type = 1871;
    }

    public void setStateDefault() {
        this.type = 49;
    }
}
