/*
 * Callback receiving the new current index whenever it changes.
 */
package app.window.listener;

public interface WindowIndexListener {
    void onIndexChanged(int currentIndex);
}
