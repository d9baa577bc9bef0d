/*
 * Keeps item handlers and hosts them: addHandler stores each one once and attaches it to this
 * group, and handleEvent reports whether any stored handler accepts a payload. As a host it
 * returns null for the view group and context, and it ignores elevation and background values.
 */
package app.cardview.delegate;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public class HandlerGroup implements DelegateHost {

    public ArrayList<ItemHandler> handlers;


    public boolean handleEvent(TypedPayload event) {
        boolean handled = false;

        if(event==null){
            return false;
        }

        if (handlers != null) {
            // There is no early exit, so every handler's canHandle runs for each event even after
            // one has accepted it.
            for (ItemHandler handler : handlers) {
                if (handler.canHandle(event)) {
                    handled = true;
                }
            }
        }

        return handled;
    }


    public void addHandler(ItemHandler handler) {
        if (handlers == null) {
            handlers = new ArrayList<>();
        }
        if (handler != null) {
            // Duplicates are judged by equals; a repeated handler is not stored twice but is still
            // attached again.
            if (!handlers.contains(handler)) {
                handlers.add(handler);
            }
            handler.attach(this);
        }
    }




    @Override
    public ViewGroup getViewGroup() {
        return null;
    }

    @Override
    public void setBackgroundValue(ValueHolder value) {
    }

    @Override
    public void setMaxElevation(int maxElevation) {
    }


    @Override
    public Context getContext() {
        return null;
    }



}
