/*
 * Has no fields or methods; VideoPlayer keeps one as retryTarget.
 */
package webview.core.render.common.component.video.player;

public class PlayerStub {
}
