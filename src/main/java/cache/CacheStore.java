/*
 * Describes a store of pages, each mapping a string key to components ordered by integer index,
 * plus its registry, current entry and entry iteration.
 */
package cache;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import app.router.registry.RouterRegistry;
import app.webview.base.ComponentHolder;

public interface CacheStore {

    Map<String, TreeMap<Integer, ComponentHolder>> getPages();

    void setPages(Map<String, TreeMap<Integer, ComponentHolder>> map);

    RouterRegistry getHolder();

    CacheEntry getCurrent();

    Iterator<CacheEntry> iterateEntries();

}
