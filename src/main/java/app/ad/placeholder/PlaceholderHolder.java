/*
 * Empty holder class; it declares no fields or methods.
 */
package app.ad.placeholder;

public class PlaceholderHolder {
}
