/*
 * Event handed to handlers, carrying an integer type and a Bundle.
 */
package app.cardview.delegate;

import android.os.Bundle;

public interface TypedPayload{
  int getType();


  Bundle getBundle();
}
