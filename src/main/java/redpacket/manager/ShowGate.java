/*
 * Extends the red-packet callback with one yes-or-no check, canShow.
 */
package redpacket.manager;

public interface ShowGate extends RedPacketCallback {

    boolean canShow();

}
