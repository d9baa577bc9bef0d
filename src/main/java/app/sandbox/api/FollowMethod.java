/*
 * Runs a follow request when called: the stored FollowRequest goes through a SchemaRequest, and
 * the returned string is logged and handed back as the result.
 */
package app.sandbox.api;

import app.platform.log.AppLog2;
import app.platform.service.schema.SchemaRequest;

public class FollowMethod implements ImageLoader2 {
    public final FollowRequest request;

    public FollowMethod(RequestContext requestContext, FollowRequest followRequest) {
        this.request = followRequest;
    }

    @Override
    public Object call() {
        String execute = SchemaRequest.create().with(this.request).execute();
        AppLog2.i("FollowMethodImpl", "requestResult = ", execute);
        return execute;
    }
}
