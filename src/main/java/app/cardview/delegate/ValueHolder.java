/*
 * Value given to DelegateHost.setBackgroundValue, pairing an object with an integer code.
 */
package app.cardview.delegate;

public interface ValueHolder {


    Object getValue();

    int getCode();

}
