/*
 * Wraps another HTTP callback for verify requests: onRequest is forwarded as is, while onResult
 * unwraps the service envelope (err_no, message, data) into the result handed to the delegate.
 * Each outcome is also reported with the entity's group and card ids and its verify URL, which
 * falls back to an empty string when null. On success the reporter gets the elapsed time since
 * startTime. Failure codes tell the cases apart: -4 transport failure, -3 missing err_no, -2 empty
 * body, -1 parse exception, or the service's own err_no. A null delegate is tolerated on every
 * path.
 */
package app.sandbox.api;

import android.util.Base64;

import com.bytedance.bdp.appbase.service.protocol.request.entity.RequestData;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestResult;
import com.bytedance.bdp.appbase.service.protocol.request.entity.http.HttpRequestTask;

import app.socket.event.callback.HttpRequestCallback;
import java.util.Optional;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class VerifyRequestCallback implements HttpRequestCallback {

  public final HttpRequestCallback delegate;
  /**
   * Millisecond wall-clock time at which the request began; each success report subtracts it from
   * System.currentTimeMillis() to get the cost.
   */
  public final long startTime;
  public final VerifyRequestEntity context;
  /**
   * Its url goes into every report; onRequest uses its own parameter instead of this field.
   */
  public final HttpRequestTask requestTask;

  public VerifyRequestCallback(HttpRequestCallback delegate, VerifyRequestEntity context,
      HttpRequestTask requestTask, long startTime) {
    this.delegate = delegate;
    this.context = context;
    this.requestTask = requestTask;
    this.startTime = startTime;
  }

  @Override
  public void onRequest(@NotNull HttpRequestTask requestTask) {
    HttpRequestCallback delegate = this.delegate;
    if (delegate != null) {
      delegate.onRequest(requestTask);
    }
  }

  @Override
  public void onResult(@NotNull HttpRequestResult requestResult) {
    // 接口调用失败
    if (!requestResult.success) {
      // Transport failure: the delegate gets the result unchanged first, then a report with code
      // -4, e.g. "[500] verify service fail: timeout".
      HttpRequestCallback delegate = this.delegate;
      if (delegate != null) {
        delegate.onResult(requestResult);
      }
      VerifyReporter.INSTANCE.reportVerifyReqFail(
          context.groupId,
          context.cardId,
          Optional.ofNullable(context.verifyUrl).orElse(""),
          requestTask.url,
          "[" + requestResult.statusCode + "] verify service fail: " + requestResult.message,
          -4);
      return;
    }
    // 接口调用成功
    RequestData data = requestResult.data;
    String body = data != null ? data.stringData : null;
    if (body != null) {
      try {
        JSONObject json = new JSONObject(body);
        // err_no为0且data值类型有效时，视为成功
        int ret = json.optInt("err_no", -3);
        String message = json.optString("message");
        Object base64Data = json.opt("data");
        // This path reports now, then falls through to the shared failure delivery below, where
        // success is forced to false.
        if (ret != 0) {
          // err_no不为0, 解析message，证明调用失败
          requestResult.message = message;
          VerifyReporter.INSTANCE.reportVerifyReqFail(
              context.groupId,
              context.cardId,
              Optional.ofNullable(context.verifyUrl).orElse(""),
              requestTask.url,
              message,
              ret);
        } else {
          // err_no为0
          if (base64Data == null) {
            // data是空，当作success处理
            requestResult.success = true;
            // The delegate sees an empty RequestData instead of the envelope.
            requestResult.data = new RequestData(null, null);
            HttpRequestCallback delegate = this.delegate;
            if (delegate != null) {
              delegate.onResult(requestResult);
            }
            long cost = System.currentTimeMillis() - startTime;
            VerifyReporter.INSTANCE.reportVerifyReqSuccess(
                context.groupId,
                context.cardId,
                Optional.ofNullable(context.verifyUrl).orElse(""),
                requestTask.url,
                cost);
            return;
          }
          if (base64Data instanceof String) {
            // data是String, 当作success处理
            byte[] decodeData = Base64.decode(
                (String) base64Data,
                android.util.Base64.DEFAULT);
            requestResult.success = true;
            requestResult.data = new RequestData(new String(decodeData, Charsets.UTF_8));
            HttpRequestCallback delegate = this.delegate;
            if (delegate != null) {
              delegate.onResult(requestResult);
            }
            long cost = System.currentTimeMillis() - startTime;
            VerifyReporter.INSTANCE.reportVerifyReqSuccess(
                context.groupId,
                context.cardId,
                Optional.ofNullable(context.verifyUrl).orElse(""),
                requestTask.url,
                cost);
            return;
          }
          // Object payloads are passed on re-serialized as a string, not decoded.
          if (base64Data instanceof JSONObject) {
            requestResult.success = true;
            requestResult.data = new RequestData(base64Data.toString());
            HttpRequestCallback delegate = this.delegate;
            if (delegate != null) {
              delegate.onResult(requestResult);
            }
            long cost = System.currentTimeMillis() - startTime;
            VerifyReporter.INSTANCE.reportVerifyReqSuccess(
                context.groupId,
                context.cardId,
                Optional.ofNullable(context.verifyUrl).orElse(""),
                requestTask.url,
                cost);
            return;
          }
          // 其他情况，报错处理
          requestResult.message = message;
          VerifyReporter.INSTANCE.reportVerifyReqFail(
              context.groupId,
              context.cardId,
              Optional.ofNullable(context.verifyUrl).orElse(""),
              requestTask.url,
              !message.isEmpty()
                  ? message
                  : "base64Data type unknown: " + base64Data.getClass().getSimpleName(),
              ret);
        }
      } catch (Exception e) {
        // Malformed JSON or bad Base64 replaces the message and reports code -1, using the
        // exception text when there is one.
        requestResult.message = "Verify Service Unknown Error";
        VerifyReporter.INSTANCE.reportVerifyReqFail(
            context.groupId,
            context.cardId,
            Optional.ofNullable(context.verifyUrl).orElse(""),
            requestTask.url,
            Optional.ofNullable(e.getMessage()).orElse("Exception caused when parse the data"),
            -1);
      }
      // 上面出现一些异常，会报错处理
      requestResult.success = false;
      HttpRequestCallback delegate = this.delegate;
      if (delegate != null) {
        delegate.onResult(requestResult);
      }
    } else {
      // body为空，报错处理
      requestResult.success = false;
      HttpRequestCallback delegate = this.delegate;
      if (delegate != null) {
        delegate.onResult(requestResult);
      }
      VerifyReporter.INSTANCE.reportVerifyReqFail(
          context.groupId,
          context.cardId,
          Optional.ofNullable(context.verifyUrl).orElse(""),
          requestTask.url,
          "http body is empty",
          -2);
    }
  }
}
