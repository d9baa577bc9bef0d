/*
 * Host given to attached handlers: it supplies a view group and context, and takes elevation and
 * background values.
 */
package app.cardview.delegate;

import android.content.Context;
import android.view.ViewGroup;

public interface DelegateHost {

    ViewGroup getViewGroup();

    void setMaxElevation(int maxElevation);



    Context getContext();

    void setBackgroundValue(ValueHolder holder);



}
