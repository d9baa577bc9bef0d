/*
 * Has no fields or methods, so it serves only as a type.
 */
package webview.core.render.common.model;

public class ReservedModel {
}
