package app.sandbox.api;

/**
 * The phone number service of the app context.
 */
public abstract class PhoneNumberManager extends ContextApiBase<AppContext> {
    public PhoneNumberManager(AppContext context) {
        super(context);
    }

    public abstract PhoneNumberService getInstance();
}
