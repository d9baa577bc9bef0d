package app.sandbox.api;

import org.json.JSONObject;

/**
 * The data a card's template is rendered with, which the host may fill before opening it.
 */
public final class TemplateData {
    public final JSONObject json = new JSONObject();
}
