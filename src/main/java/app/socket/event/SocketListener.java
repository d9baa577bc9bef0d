/*
 * Listener interface with callbacks for a socket opening and for string messages.
 */
package app.socket.event;

import org.jetbrains.annotations.NotNull;

public interface SocketListener {

    void onMessage(@NotNull String message);

    void onOpen();

}
