/*
 * Holds configuration for a hosted game environment, built through a nested builder that extends
 * the base builder of HostContext. Callers set SDK config objects, a logging hook and its init
 * settings, a game provider, a login service, two string ids, an event switch and size limits on
 * the Builder, then call build(). build() takes an instance from the base build and copies every
 * builder field onto it. The finished object exposes those values only through getters, since its
 * own fields are private with no setters. The app name is fixed, and the builder's appName setter
 * ignores its argument.
 */
package com.bytedance.pangolin.game;

import com.bykv.vk.openvk.TTVfConfig;
import com.bytedance.applog.InitConfig;
import com.bytedance.pangolin.game.applog.IApplog;
import com.bytedance.pangolin.game.luckycat.AbstractGameProvider;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsExcitingAdEventCallback;
import com.bytedance.pangrowthsdk.luckycat.api.basic.AbsLoginService;
import com.bytedance.sdk.openadsdk.TTAdConfig;

import app.sandbox.api.host.HostContext;

public class PangrowthGameConfig extends HostContext {
    private TTVfConfig ttVfConfig;
    private TTAdConfig ttAdConfig;
    private IApplog applog;
    private InitConfig applogInitConfig;
    private AbstractGameProvider abstractGameProvider;
    private String siteId;
    private String excitingVideoId;
    private AbsLoginService absLoginService;
    private boolean enableEvent;

    private float expressViewAcceptedWidth;
    private float expressViewAcceptedHeight;

    private int imageAcceptedWith;
    private int imageAcceptedHeight;
    private AbsExcitingAdEventCallback adVideoEventCallback;

    public AbstractGameProvider getAbsGameProvider() {
        return abstractGameProvider;
    }

    public AbsExcitingAdEventCallback getAdVideoEventCallback() { 
        return adVideoEventCallback;
    }

    public InitConfig getApplogInitConfig() {
        return applogInitConfig;
    }

    public boolean isEnableEvent() {
        return enableEvent;
    }

    public float getExpressViewAcceptedWidth() {
        return expressViewAcceptedWidth;
    }

    public float getExpressViewAcceptedHeight() {
        return expressViewAcceptedHeight;
    }

    public int getImageAcceptedWith() {
        return imageAcceptedWith;
    }

    public int getImageAcceptedHeight() {
        return imageAcceptedHeight;
    }



    public TTAdConfig getTtAdConfig() {
        return ttAdConfig;
    }

    public String getExcitingVideoId() {
        return excitingVideoId;
    }

    public String getSiteId() {
        return siteId;
    }

    public AbsLoginService getLoginService() {
        return absLoginService;
    }

    public TTVfConfig getTtVfConfig() {
        return ttVfConfig;
    }

    public IApplog getApplog() {
        return applog;
    }

    /**
     * Private, so outside code gets an instance only through Builder; newConfig below is the only
     * caller shown.
     */
    private PangrowthGameConfig() {
    }
    /**
     * Returns a constant regardless of any name given to the builder, since the builder's appName
     * discards its argument.
     */
    @Override
    public String getAppName() {
        return "Pangle";
    }

    /**
     * Collects settings in its own fields and copies them onto the config only at build time, so
     * later setter calls do not affect configs already built.
     */
    public static class Builder extends HostContext.BaseBuilder<Builder, PangrowthGameConfig> {
        private TTAdConfig ttAdConfig;
        private String excitingVideoId;
        private IApplog applog;
        private String siteId;
        private AbstractGameProvider abstractGameProvider;
        private AbsLoginService absLoginService;
        private TTVfConfig ttVfConfig;
        private AbsExcitingAdEventCallback adVideoEventCallback;
        private InitConfig applogInitConfig;
        private boolean enableEvent;

        /**
         * Defaults used when the setters are not called: 500 by 500 for the express view and 1080
         * by 1920 for images. enableEvent stays false and unset object fields stay null, so the
         * matching getters return null.
         */
        private float expressViewAcceptedWidth = 500;
        private float expressViewAcceptedHeight = 500;
        private int imageAcceptedWith = 1080;
        private int imageAcceptedHeight = 1920;
        /**
         * Public and defaulting to true, so both menus are hidden unless the setters below pass
         * false. build copies them to fields inherited from HostContext, since this class declares
         * none of its own.
         */
        public boolean hideFeedbackMenu = true;
        public boolean hideShareMenu = true;

        public Builder AdVideoEventCallback(AbsExcitingAdEventCallback callback) {
            this.adVideoEventCallback = callback;
            return this;
        }

        public Builder applogInitConfig(InitConfig initConfig) {
            this.applogInitConfig = initConfig;
            return this;
        }

        public Builder enableEvent(boolean enableEvent) {
            this.enableEvent = enableEvent;
            return this;
        }

        public Builder expressViewAcceptedWidth(float width){
            this.expressViewAcceptedWidth = width;
            return this;
        }

        public Builder expressViewAcceptedHeight(float height){
            this.expressViewAcceptedHeight = height;
            return this;
        }

        public Builder imageAcceptedWith(int width){
            this.imageAcceptedWith = width;
            return this;
        }

        public Builder imageAcceptedHeight(int height){
            this.imageAcceptedHeight = height;
            return this;
        }

        public Builder TTAdConfig(TTAdConfig config) {
            this.ttAdConfig = config;
            return this;
        }

        public Builder excitingVideoId(String excitingVideoId) {
            this.excitingVideoId = excitingVideoId;
            return this;
        }

        public Builder applog(IApplog applog) {
            this.applog = applog;
            return this;
        }



        public Builder siteId(String siteId) {
            this.siteId = siteId;
            return this;
        }

        public Builder absGameProvider(AbstractGameProvider abstractGameProvider) {
            this.abstractGameProvider = abstractGameProvider;
            return this;
        }

        @Override
        public Builder hideShareMenu(boolean hideShare) {
            this.hideShareMenu = hideShare;
            return this;
        }

        @Override
        public Builder hideFeedbackMenu(boolean hideFeedbackMenu) {
            this.hideFeedbackMenu = hideFeedbackMenu;
            return this;
        }

        public Builder ttVfConfig(TTVfConfig config) {
            this.ttVfConfig = config;
            return this;
        }

        public Builder absLoginService(AbsLoginService absLoginService){
            this.absLoginService = absLoginService;
            return this;
        }

        /**
         * Returns a new config whose fields all hold Java defaults until build assigns them.
         */
        @Override
        public PangrowthGameConfig newConfig() {
            return new PangrowthGameConfig();
        }

        /**
         * Takes the instance from the base build, then overwrites each field with the builder's
         * current value. Objects are assigned by reference, so a config object or callback changed
         * after build is seen through the built config, and two build calls give two configs
         * sharing those references.
         */
        @Override
        public PangrowthGameConfig build() {
            PangrowthGameConfig hostGameConfig = super.build();
            hostGameConfig.applog = applog;
            hostGameConfig.excitingVideoId = excitingVideoId;
            hostGameConfig.ttAdConfig = ttAdConfig;
            hostGameConfig.adVideoEventCallback = adVideoEventCallback;
            hostGameConfig.applogInitConfig = applogInitConfig;
            hostGameConfig.enableEvent = enableEvent;
            hostGameConfig.expressViewAcceptedWidth = expressViewAcceptedWidth;
            hostGameConfig.expressViewAcceptedHeight = expressViewAcceptedHeight;
            hostGameConfig.imageAcceptedWith = imageAcceptedWith;
            hostGameConfig.imageAcceptedHeight = imageAcceptedHeight;
            hostGameConfig.ttVfConfig = ttVfConfig;
            hostGameConfig.siteId = siteId;
            hostGameConfig.abstractGameProvider = abstractGameProvider;
            hostGameConfig.hideShareMenu = hideShareMenu;
            hostGameConfig.hideFeedbackMenu = hideFeedbackMenu;
            hostGameConfig.absLoginService = absLoginService;
            return hostGameConfig;
        }

        /**
         * Overrides the base setter to do nothing but return the builder, which leaves
         * getAppName's constant as the only name.
         */
        @Override
        @Deprecated
        public Builder appName(String appName) {
            return this;
        }
    }
}
