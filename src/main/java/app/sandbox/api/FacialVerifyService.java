package app.sandbox.api;

/**
 * Verifies the user's face against the name and id card number; the callback gets the verification's code.
 */
public abstract class FacialVerifyService extends ContextApiBase<AppContext> {
    public FacialVerifyService(AppContext context) {
        super(context);
    }

    public abstract void startVerify(String name, String idCardNumber, Callback callback);

    public interface Callback {
        void onResult(int result, String extraMsg);
    }
}
