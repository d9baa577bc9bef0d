package app.sandbox.api;

/** Runs a failed install chain once more from its first step. */
public final class RetryTask implements Runnable {
    private final ProcessChainInstall chain;

    public RetryTask(ProcessChainInstall chain) {
        this.chain = chain;
    }

    @Override
    public void run() {
        chain.sendDelayed(1000, 0L);
    }
}
