/*
 * Declares the events a red-packet popup attempt raises: a dialog shown, clicked, closed or
 * dismissed, the open button pressed, and the status the attempt ends with.
 */
package redpacket.manager;

import com.bytedance.ug.sdk.luckycat.api.redpacket.DialogType;
import com.bytedance.ug.sdk.luckycat.api.redpacket.EndStatus;

import org.jetbrains.annotations.NotNull;

public interface RedPacketCallback {

    void onShow(@NotNull DialogType type);

    void onClick(@NotNull DialogType type, @NotNull String action);

    void onCloseClick(@NotNull DialogType type);

    void onDismiss(@NotNull DialogType type);

    void onEnd(@NotNull EndStatus status);

    void onOpenClick();

}
