/*
 * Builds an ApiHandler for a named API from optional dg data and an EventSink.
 */
package app.sandbox.api;

import androidx.annotation.Nullable;

import com.bytedance.bdp.dg;

public interface ApiFactory extends ApiModule {
    ApiHandler create(String apiName, @Nullable dg data, @Nullable EventSink eventSink);
}
