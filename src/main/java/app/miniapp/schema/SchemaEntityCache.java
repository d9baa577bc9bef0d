/*
 * Keeps a static, thread-shared cache of parsed schema entities keyed by schema string, and starts
 * an asynchronous request for a schema URL whose result goes to a holder wrapping the activity.
 */
package app.miniapp.schema;

import android.app.Activity;

import com.bytedance.bdp.pt0;
import com.tt.miniapphost.entity.MicroSchemaEntity;

import java.util.concurrent.ConcurrentHashMap;

import app.sandbox.api.AsyncTaskBuilder;
import app.sandbox.api.JsonConfigParser;
import app.sandbox.api.ThreadPools;

public class SchemaEntityCache {

    /**
     * Only non-null parse results are stored, so a scheme that fails to parse is parsed again on
     * each lookup.
     */
    public static ConcurrentHashMap<String, MicroSchemaEntity> entities = new ConcurrentHashMap<>();

    public static void showValidationDialog(final Activity activity, String schemaURL) {
        if (activity == null) {
            return;
        }
        // 开关值为1时跳过 schema 远程校验
        if (JsonConfigParser.getInt(activity, 1, pt0.TT_TMA_SWITCH,
                pt0.u.DISABLE_SCHEMA_REMOTE_VALIDATION_FOR_TEST_CHANNEL) == 1) {
            return;
        }
        // The request runs on the background executor and SchemaActivityHolder receives its result
        // on the main executor.
        AsyncTaskBuilder
                .create(new SchemaRequestTask(schemaURL))
                .runOn(ThreadPools.backgroundExecutor())
                .observeOn(ThreadPools.mainExecutor())
                .subscribe(new SchemaActivityHolder(activity));
    }

    /**
     * A null scheme returns null without touching the cache.
     */
    public static MicroSchemaEntity getSchemaEntity(String scheme) {
        if (scheme != null) {
            if (entities.containsKey(scheme)) {
                return entities.get(scheme);
            } else {
                MicroSchemaEntity microSchemaEntity = MicroSchemaEntity.Qo0QoQoQOQ(scheme);
                if (microSchemaEntity != null) {
                    entities.put(scheme, microSchemaEntity);
                }
                return microSchemaEntity;
            }
        }
        return null;
    }
}
