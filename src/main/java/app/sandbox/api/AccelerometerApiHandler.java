/*
 * Starts or stops the accelerometer for the sandbox app: startAccelerometer sets a sensor rate
 * from the requested interval name, starts the sensor and forwards each reading to the app as an
 * onAccelerometerChange event with x, y and z. Any other API name routed here stops the sensor.
 * Both paths end in callbackOk, except a failed start, which returns error code 21100.
 */
package app.sandbox.api;

import android.text.TextUtils;


import org.jetbrains.annotations.NotNull;

public final class AccelerometerApiHandler extends AbsAccelerometerApiHandler {
   @Override
   public void handleInvoke(@NotNull AbsAccelerometerApiHandler.ParamParser paramParser, @NotNull final ApiInvokeInfo apiInvokeInfo) {
      SensorController sensorController = this.getContext().getService(DeviceStateService.class).getSensorController();
      if (TextUtils.equals(this.getApiName(), "startAccelerometer")) {
         String interval = paramParser.interval;
         // maps the requested interval name to the sensor interval value
         int rate;
         // Each case rechecks with equals, so "game" gives 20, "ui" gives 60, and any other name,
         // including a hash match with different text, ends at 200.
         switch(interval.hashCode()) {
         case 3165170:
            if (interval.equals("game")) {
               rate = 20;
               break;
            }
         default:
            rate = 200;
            break;
         case 3732:
            if (interval.equals("ui")) {
               rate = 60;
            } else {
               rate = 200;
            }
         }

         sensorController.setInterval(rate);
         // When start returns false the caller gets the sensor-disable error instead of OK.
         if (sensorController.start(new SensorController.AccelerometerListener() {
            @Override
            public void onChange(float x, float y, float z) {
               SandboxAppApiRuntime apiRuntime = apiInvokeInfo.getApiRuntime();
               ApiInvokeInfo.Event.Companion eventFactory = ApiInvokeInfo.Event.Companion;
               SandboxAppApiRuntime sandboxAppApiRuntime = AccelerometerApiHandler.this.getSandboxAppApiRuntime();
               ApiError params = AccelerometerChangeParams.builder().x(x).y(y).z(z).build();
               apiRuntime.dispatchEvent(eventFactory.create(sandboxAppApiRuntime, "onAccelerometerChange", params).build());
            }
         })) {
            this.callbackOk();
         } else {
            String apiName = this.getApiName();
            String errorMessage = String.format("sensor disable");
            this.callbackError(ApiError.Builder.Companion.createFail(apiName, errorMessage, 21100).build());
         }
      } else {
         sensorController.stop();
         this.callbackOk();
      }

   }

   public AccelerometerApiHandler(@NotNull SandboxAppApiRuntime sandboxAppApiRuntime, @NotNull ApiInfoEntity apiInfoEntity) {
      super(sandboxAppApiRuntime, apiInfoEntity);
   }
}
