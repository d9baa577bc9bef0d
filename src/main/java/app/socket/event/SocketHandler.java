/*
 * Callback interface with one method for socket requests and one for responses.
 */
package app.socket.event;

import org.jetbrains.annotations.NotNull;

public interface SocketHandler {

    void onResponse(@NotNull SocketResponse socketResponse);

    void onRequest(@NotNull SocketRequest socketRequest);
}
