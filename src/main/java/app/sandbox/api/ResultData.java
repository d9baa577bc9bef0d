package app.sandbox.api;

/**
 * The data of an event: given whole, or a sub-package load's state built field by field.
 */
public final class ResultData extends SandboxJsonObject {
    public ResultData(SandboxJsonObject data) {
        super(data.json);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private final SubPackageTaskState state = new SubPackageTaskState();

        public Builder state(String value) {
            state.put("state", value);
            return this;
        }

        public Builder name(String value) {
            state.put("name", value);
            return this;
        }

        public Builder taskId(int value) {
            state.put("loadTaskId", value);
            return this;
        }

        public Builder message(String value) {
            state.put("errMsg", value);
            return this;
        }

        public Builder progress(int value) {
            state.put("progress", value);
            return this;
        }

        public Builder totalBytes(long value) {
            state.put("totalBytesExpectedToWrite", value);
            return this;
        }

        public Builder bytesWritten(long value) {
            state.put("totalBytesWritten", value);
            return this;
        }

        public SubPackageTaskState build() {
            return state;
        }
    }
}
