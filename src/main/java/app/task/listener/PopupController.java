package app.task.listener;

/**
 * The host's popup controller, the third of the SDK's dialog hooks beside DialogController and
 * PanelController; the host gives none.
 */
public interface PopupController {
}
