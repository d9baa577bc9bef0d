/*
 * Collects the host app's service hooks and three flags (debug, Boe, mock) into one configuration
 * object that the rest of the component reads through getters. The constructor is private, so
 * instances come only from the nested Builder. The Builder makes a single instance up front, and
 * each setter writes straight into it. build() hands back that same instance rather than a copy.
 * Any hook that is never set stays null and any flag stays false, and no getter checks for this.
 */
package com.bytedance.ug.product.alvenix.impl.config;

import com.bytedance.ug.product.depend.account.api.IAccountConfig;

import app.hybrid.bridge.ScreenAdInterceptor;

public class AlveNixToBConfig {

    /**
     * These flags are false unless the matching Builder setter is called, and each is read back by
     * isDebug, isBoe or isMock.
     */
    private boolean mIsDebug;
    private boolean mIsBoe;
    private boolean mIsMock;
    private IAccountConfig mAccountService;
    private IAlveNixImageLoader mAlveNixImageLoader;
    private IAlveNixToBShareConfig mShareConfig;
    private IAlveNixToBNetworkConfig mNetworkConfig;
    private IAlveNixToBPermissionConfig mPermissionConfig;
    private IAlveNixToBAuthConfig mAuthConfig;
    private IAlveNixToBKeyConfig mKeyConfig;
    private IAlveNixToBWebviewConfig mWebviewConfig;
    private IAlveNixToBAppConfig mAppConfig;
    private IAlveNixToBAppLogConfig mAppLogConfig;
    private IAlveNixToBRedDotConfig mRedDotConfig;
    private IAlveNixToBADConfig mADConfig;

    /**
     * Named as a common ad config but typed ScreenAdInterceptor. Set through
     * setAlveNixCommonAdConfig.
     */
    private ScreenAdInterceptor mAlveNixCommonAdConfig;

    private IAlveNixToBUpdateStateConfig mAlveNixToBUpdateStateConfig;

    /**
     * Keeping this private means every config is built through Builder, which is the only code
     * that assigns these fields.
     */
    private AlveNixToBConfig() {

    }

    /**
     * Like every getter here, this returns whatever the Builder stored, with no defaulting or
     * validation; for hook getters that can be null when the setter was never called.
     */
    public boolean isDebug() {
        return mIsDebug;
    }

    public IAccountConfig getAccountService() {
        return mAccountService;
    }

    public IAlveNixImageLoader getAlveNixImageLoader() {
        return mAlveNixImageLoader;
    }

    public IAlveNixToBShareConfig getShareConfig() {
        return mShareConfig;
    }

    public IAlveNixToBNetworkConfig getNetworkConfig() {
        return mNetworkConfig;
    }

    public IAlveNixToBPermissionConfig getPermissionConfig() {
        return mPermissionConfig;
    }

    public IAlveNixToBAuthConfig getAuthConfig() {
        return mAuthConfig;
    }

    public IAlveNixToBKeyConfig getKeyConfig() {
        return mKeyConfig;
    }

    public IAlveNixToBWebviewConfig getWebviewConfig() {
        return mWebviewConfig;
    }

    public IAlveNixToBAppConfig getAppConfig() {
        return mAppConfig;
    }

    public IAlveNixToBAppLogConfig getAppLogConfig() {
        return mAppLogConfig;
    }

    public IAlveNixToBUpdateStateConfig getAlveNixToBUpdateStateConfig() {
        return mAlveNixToBUpdateStateConfig;
    }

    public IAlveNixToBRedDotConfig getRedDotConfig() {
        return mRedDotConfig;
    }
    public IAlveNixToBADConfig getADConfig() {
        return mADConfig;
    }

    public ScreenAdInterceptor getAlveNixCommonAdConfig() {
        return mAlveNixCommonAdConfig;
    }
    public boolean isBoe() { return mIsBoe; }
    public boolean isMock() { return mIsMock; }

    /**
     * Builder is usable with any subset of setters in any order. When the same setter is called
     * twice, the later value replaces the earlier one.
     */
    public static class Builder {
        /**
         * This is the one object all setters mutate and build() returns. It is created once in the
         * constructor, so a single Builder never produces two distinct configs.
         */
        private AlveNixToBConfig config;

        public Builder() {
            config = new AlveNixToBConfig();
        }

        /**
         * Each setter returns this so calls can be chained, for example new
         * Builder().setDebug(true).setMock(false).build().
         */
        public Builder setDebug(boolean debug) {
            config.mIsDebug = debug;
            return this;
        }

        public Builder setAccountService(IAccountConfig accountService) {
            config.mAccountService = accountService;
            return this;
        }

        public Builder setAlveNixImageLoader(IAlveNixImageLoader MbdImageLoader) {
            config.mAlveNixImageLoader = MbdImageLoader;
            return this;
        }

        public Builder setShareConfig(IAlveNixToBShareConfig shareConfig) {
            config.mShareConfig = shareConfig;
            return this;
        }

        public Builder setNetworkConfig(IAlveNixToBNetworkConfig networkConfig) {
            config.mNetworkConfig = networkConfig;
            return this;
        }

        public Builder setPermissionConfig(IAlveNixToBPermissionConfig permissionConfig) {
            config.mPermissionConfig = permissionConfig;
            return this;
        }

        public Builder setAuthConfig(IAlveNixToBAuthConfig authConfig) {
            config.mAuthConfig = authConfig;
            return this;
        }

        public Builder setKeyConfig(IAlveNixToBKeyConfig keyConfig) {
            config.mKeyConfig = keyConfig;
            return this;
        }

        public Builder setWebviewConfig(IAlveNixToBWebviewConfig webviewConfig) {
            config.mWebviewConfig = webviewConfig;
            return this;
        }

        public Builder setAppConfig(IAlveNixToBAppConfig appConfig) {
            config.mAppConfig = appConfig;
            return this;
        }

        public Builder setAppLogConfig(IAlveNixToBAppLogConfig appLogConfig) {
            config.mAppLogConfig = appLogConfig;
            return this;
        }

        public Builder setRedDotConfig(IAlveNixToBRedDotConfig redDotConfig) {
            config.mRedDotConfig = redDotConfig;
            return this;
        }
        public Builder setADConfig(IAlveNixToBADConfig ADConfig) {
            config.mADConfig = ADConfig;
            return this;
        }

        /**
         * The type here is ScreenAdInterceptor, unlike the IAlveNixToB*Config interfaces taken by
         * the other setters.
         */
        public Builder setAlveNixCommonAdConfig(ScreenAdInterceptor screenAdInterceptor) {
            config.mAlveNixCommonAdConfig = screenAdInterceptor;
            return this;
        }

        /**
         * Despite its name, this stores the update-state config that
         * getAlveNixToBUpdateStateConfig returns.
         */
        public Builder setFunctionConfig(IAlveNixToBUpdateStateConfig functionConfig) {
            config.mAlveNixToBUpdateStateConfig = functionConfig;
            return this;
        }
        /**
         * setBoe and setMock only store booleans; nothing in this class checks whether they are
         * combined with setDebug.
         */
        public Builder setBoe(boolean isBoe) {
            config.mIsBoe = isBoe;
            return this;
        }
        public Builder setMock(boolean isMock) {
            config.mIsMock = isMock;
            return this;
        }
        /**
         * This returns the shared instance without validating it. Setter calls made on this
         * Builder after build() still change the returned config, and calling build() again yields
         * the same object.
         */
        public AlveNixToBConfig build() {
            return config;
        }
        
    }
}
