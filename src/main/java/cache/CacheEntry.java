/*
 * Declares no members, so implementations serve only as a shared cache-entry type.
 */
package cache;

public interface CacheEntry {

}
