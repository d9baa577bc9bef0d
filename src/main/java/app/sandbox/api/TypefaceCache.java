/*
 * Resolves typefaces for font families, caching one TypefaceHolder per font source and merging
 * concurrent loads of the same font. getTypeface answers at once when the registry already returns
 * a holder; otherwise it schedules fetchTypeface, which checks the source-keyed cache, joins a
 * matching pending load, or starts a new one. loadNext then tries the registry's entries one at a
 * time until one decodes, shares the resulting holder with every registry that joined, and posts
 * all queued callbacks on the requester's Handler. typefaceMap and pendingLoads are touched only
 * while holding this instance's lock.
 */
package app.sandbox.api;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.bytedance.bdp.q90;
import com.lynx.tasm.behavior.k;
import com.lynx.tasm.behavior.shadow.text.l;
import com.lynx.tasm.core.b;
import com.lynx.tasm.utils.d;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TypefaceCache {
    public static class InstanceHolder {
        public static final TypefaceCache instance = new TypefaceCache();
    }

    // 获取单例实例
    public static TypefaceCache getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Key is the entry's path-type enum name followed by its path, so LOCAL with "a.ttf" gives
     * "LOCALa.ttf"; several keys can point to one holder.
     */
    public Map<String, TypefaceHolder> typefaceMap = new HashMap<>();
    /**
     * Loads in flight; each collects the registries and callbacks that must get the same result,
     * and is removed when its load ends, on success or failure.
     */
    public List<PendingTypefaceLoad> pendingLoads = new ArrayList<>();

    /**
     * 尝试从缓存中获取Typeface，若不存在则加入等待队列，并启动加载流程
     */
    public Typeface getTypeface(
            final k lynxContext,
            String fontFamily,
            final int fontStyle,
            final l.b callback
    ) {
        final q90 registry = lynxContext.a(fontFamily);
        // No registry for this family means there is nothing to load; the caller gets null and no
        // callback.
        if (registry == null) {
            return null;
        }

        final TypefaceHolder origin = registry.Qo0000QOQoQ0();
        if (origin != null) {
            // 已经加载到TypefaceHolder, 直接返回TypefaceHolder中所需字重的Typeface。
            return origin.getTypeface(fontStyle);
        }

        // Captures the calling thread's Looper so that results are posted back to that thread; the
        // caller's thread must have a Looper.
        final Handler handler = new Handler(Looper.myLooper());
        // 尚未加载时异步加载字体，加载结果通过handler回调。
        b.a().execute(
                new Runnable() {
                    @Override
                    public void run() {
                        loadTypeface(TypefaceCache.this, lynxContext, registry, fontStyle, callback, handler);
                    }
                });
        // Null here means not ready yet; the result reaches the caller later through callback.
        return null;
    }

    public static void loadTypeface(
            TypefaceCache cache,
            k lynxContext,
            q90 registry,
            int fontStyle,
            l.b callback,
            Handler handler
    ) {
        cache.fetchTypeface(lynxContext, registry, fontStyle, callback, handler);
    }

    /**
     * 加载字体，先尝试从缓存中获取， 若无则主动遍历查询，循环尝试加载
     */
    public final void fetchTypeface(
            final k lynxContext,
            final q90 registry,
            final int fontStyle,
            final l.b callback,
            final Handler handler
    ) {
        PendingTypefaceLoad pendingLoad = null;
        Iterator<Pair<q90.a_2, String>> entries;

        // 线程安全检查缓存
        synchronized (this) {
            TypefaceHolder holder = findCachedTypeface(registry);
            if (holder != null) {
                // 找到缓存的TypefaceHolder时, 直接返回
                registry.OOo0oQ(holder);
                // Caching under all of this registry's entries lets later lookups hit through any
                // of its sources, not only the first one that matched.
                cacheTypeface(registry, holder);
                final Typeface typeface = holder.getTypeface(fontStyle);
                if (callback != null) {
                    handler.post(
                            new Runnable() {
                                @Override
                                public void run() {
                                    callback.a(typeface, fontStyle);
                                }
                            });
                }
                return;
            }

            // 查找或创建等待请求
            for (PendingTypefaceLoad pending : pendingLoads) {
                // Joining adds this registry and callback to the running load, so one decode
                // serves both and no second load starts.
                if (pending.matches(registry)) {
                    pending.addRegistry(registry);
                    pending.addCallback(new Pair<>(callback, fontStyle));
                    return;
                }
            }
            // 未找到则创建新的等待对象
            pendingLoad = new PendingTypefaceLoad();
            pendingLoad.addCallback(new Pair<>(callback, fontStyle));
            pendingLoad.addRegistry(registry);
            pendingLoads.add(pendingLoad);
            // The iterator is taken inside the lock but consumed outside it, so decoding runs
            // without holding the lock.
            entries = registry.oOO0().iterator();
        }

        // 尝试加载每个字体条目
        loadNext(lynxContext, pendingLoad, entries, handler);
    }

    /**
     * 从字体列表中逐个加载字体，直到某个字体加载成功或列表遍历完毕。
     */
    public final void loadNext(
            final k context,
            final PendingTypefaceLoad pending,
            final Iterator<Pair<q90.a_2, String>> entries,
            final Handler handler
    ) {
        // Every entry failed: the pending entry is removed and its callbacks get a null typeface.
        if (!entries.hasNext()) {
            synchronized (this) {
                // With the pending load gone and no holder cached, a later request starts a fresh
                // load instead of joining this failed one.
                pendingLoads.remove(pending);
            }
            handler.post(
                    new Runnable() {
                        @Override
                        public void run() {
                            Iterator<Pair<l.b, Integer>> iterator = pending.getCallbacks().iterator();
                            while (iterator.hasNext()) {
                                Pair<l.b, Integer> callback = iterator.next();
                                // Each callback is removed as it is handled, so the list is
                                // drained; null callbacks are skipped but still removed.
                                iterator.remove();
                                if (callback.first == null) {
                                    continue;
                                }
                                callback.first.a((Typeface) null, callback.second);
                            }
                        }
                    });
            return;
        }
        // One entry is tried per call; a failure recurses with the same iterator, so call depth
        // grows with the number of failing entries.
        Pair<q90.a_2, String> entry = entries.next();
        FontLoader.Loader loader = FontLoader.getInstance();
        q90.a_2 pathType = entry.first;
        String path = entry.second;
        Objects.requireNonNull(loader);
        Typeface typeface = null;
        // 仅支持非本地的 data URI（base64）字体
        if (!TextUtils.isEmpty(path) && pathType != q90.a_2.LOCAL) {
            // For "data:font/ttf;base64,AAAA" indexOf is 14, and the payload starts at 14 + 7 =
            // 21, the length of "base64,", giving "AAAA".
            int indexOf = path.indexOf("base64,");
            if (path.startsWith("data:") && indexOf != -1) {
                String data = path.substring(indexOf + 7);
                try {
                    typeface = d.a(context, Base64.decode(data, 0));
                } catch (Exception e) {
                    context.e(e.getMessage());
                }
            }
        }
        if (typeface == null) {
            loadNext(context, pending, entries, handler);
            return;
        }
        // 字体加载完成后, 创建TypefaceHolder缓存，确保所有相关条目共享同一个TypefaceHolder
        final TypefaceHolder holder = new TypefaceHolder(typeface);
        // Attaching the holder, caching it and removing the pending load happen in one locked
        // block, so a concurrent fetchTypeface either joins this load first or finds the cached
        // holder afterwards.
        synchronized (this) {
            for (q90 r : pending.getRegistries()) {
                r.OOo0oQ(holder);
                cacheTypeface(r, holder);
            }
            pendingLoads.remove(pending);
        }
        // 预先生成各等待回调所需样式的Typeface
        for (Pair<l.b, Integer> cb : pending.getCallbacks()) {
            holder.getTypeface(cb.second);
        }
        // 通过handler在调用方线程中执行回调
        handler.post(
                new Runnable() {
                    @Override
                    public void run() {
                        Iterator<Pair<l.b, Integer>> iterator = pending.getCallbacks().iterator();
                        while (iterator.hasNext()) {
                            Pair<l.b, Integer> callback = iterator.next();
                            // 避免重复回调
                            iterator.remove();
                            if (callback.first == null) {
                                continue;
                            }
                            callback.first.a(holder.getTypeface(callback.second), callback.second);
                        }
                    }
                });
    }


    // 查找缓存中的Typeface（仅按第一个字体条目的路径类型和路径查找）
    public final synchronized TypefaceHolder findCachedTypeface(q90 registry) {
        // Only the first entry is checked: a registry listing A then B hits a holder cached under
        // A, but not one cached only under B; a registry with no entries gives null.
        Iterator<Pair<q90.a_2, String>> iterator = registry.oOO0().iterator();
        if (iterator.hasNext()) {
            Pair<q90.a_2, String> entry = iterator.next();
            String key = entry.first.name() + entry.second;
            return typefaceMap.get(key);
        }
        return null;
    }

    // 缓存Typeface（为每个字体条目分别缓存）
    public final synchronized void cacheTypeface(q90 registry, TypefaceHolder typeface) {
        // Every entry maps to the same holder, overwriting any holder already stored under that
        // key.
        for (Pair<q90.a_2, String> entry : registry.oOO0()) {
            String key = entry.first.name() + entry.second;
            typefaceMap.put(key, typeface);
        }
    }
}
