/*
 * Options type passed to location setup; it declares no fields or methods.
 */
package bdp.core.service.host.location;

public class LocationOptions {

}
