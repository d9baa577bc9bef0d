/*
 * Shows an action sheet for the call's itemList. The list must hold between one and six strings; a
 * list outside that range fails with code 0 and no sheet is shown. Valid items are copied in order
 * into a String array, and UiService is asked to display them from a task on TaskExecutor2. The
 * user's tap, cancel or error is then returned as a result, a cancel, or a stack failure.
 */
package app.sandbox.api;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;

import app.sandbox.api.framework.host.common.base.entity.ApiInfoEntity;
import app.sandbox.api.framework.host.common.base.entity.ApiInvokeInfo;
import app.sandbox.api.framework.host.common.base.entity.ApiResult;

public final class ShowActionSheetApi extends ParamApiBase {

    public ShowActionSheetApi(@NotNull ApiRuntime apiRuntime,
                              @NotNull ApiInfoEntity apiInfoEntity) {
        super(apiRuntime,apiInfoEntity);
        Intrinsics.checkNotNullParameter(apiRuntime,"apiRuntime");

        Intrinsics.checkNotNullParameter(apiInfoEntity,"apiInfoEntity");
    }

    @Override
    public void invoke(@NotNull ParamApiBase.ApiParams paramParser, @NotNull final ApiInvokeInfo apiInvokeInfo) throws JSONException {
        Intrinsics.checkNotNullParameter(paramParser,"paramParser");
        Intrinsics.checkNotNullParameter(apiInvokeInfo,"apiInvokeInfo");
        JSONArray itemListArray = paramParser.itemList;
        Intrinsics.checkNotNullExpressionValue(itemListArray,"paramParser.itemList");
        ArrayList<String> itemList = new ArrayList<>();
        int length = itemListArray.length();
        for (int i = 0; i < length; i++) {
            // getString can throw JSONException, which invoke declares and lets escape, so no
            // callback is sent in that case.
            itemList.add(itemListArray.getString(i));
        }
        int itemCount = itemList.size();
        // An empty itemList fails with code 0 before any UI work starts.
        if (itemCount == 0) {
            String apiName = getApiName();
            Object[] formatArgs = new Object[0];
            String message = String.format("itemList size is 0", Arrays.copyOf(formatArgs, formatArgs.length));
            callbackFail(ApiResult.Builder.factory.createWithCode(apiName, message, 0).toResult());
            return;
        }
        // The limit is inclusive: six items are shown, while seven fail.
        if (itemCount > 6) {
            String apiName = getApiName();
            Object[] formatArgs = new Object[0];
            String message = String.format("itemList should has at most 6 item", Arrays.copyOf(formatArgs, formatArgs.length));
            callbackFail(ApiResult.Builder.factory.createWithCode(apiName, message, 0).toResult());
            return;
        }

        // A second copy that keeps the list order, so positions in the sheet match the order of
        // itemList.
        String[] itemArray = new String[itemList.size()];
        int index = 0;
        for (String it : itemList) {
            int position = index;
            index++;
            itemArray[position] = it;
        }
        final String[] itemListStrArray = itemArray;
        final UiService service = getRuntime().getService(UiService.class);
        // The sheet is shown from a task on TaskExecutor2, not on the invoking thread. The
        // callbacks run on whatever thread UiService uses.
        TaskExecutor2.execute(new Runnable() {
            @Override
            public final void run() {
                service.showActionSheet(itemListStrArray, new UiService.Callback() {
                    @Override
                    public void onSelected(int tapIndex) {
                        // The tapped index is returned exactly as UiService reports it.
                        callbackWithResult(ResultBuilder.create().setIndex(tapIndex).build());
                    }

                    @Override
                    public void onCancel() {
                        callbackCancel();
                    }

                    @Override
                    public void onError(@Nullable String error) {
                        // The error text may be null and is passed to callbackStackFail unchanged.
                        callbackStackFail(error);
                    }
                });
            }
        });
    }


}
