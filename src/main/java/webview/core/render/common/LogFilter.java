/*
 * Declares no members, so it serves only as a type for other code.
 */
package webview.core.render.common;

public interface LogFilter {
}
