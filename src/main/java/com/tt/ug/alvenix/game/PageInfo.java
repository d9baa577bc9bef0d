/*
 * Holds the state of one page load: identity fields read by PageHook.getPageInfoJson, raw
 * epoch-millisecond timestamps, and durations derived from them. The instance initializer sets
 * each derived timing field to -1 meaning unset; the other fields start at Java defaults. The mark
 * methods fill each timing once, compute durations from earlier marks, and set timingError instead
 * when a mark repeats or its reference is unset.
 */
package com.tt.ug.alvenix.game;

public final class PageInfo
{
    private static final String LOG_TAG = "PageInfo";
    public String url;
    public LoadReason loadReason;
    /**
     * These timestamps start at 0, not -1, so checks on pageLoadStartTimestamp and
     * firstLoadUrlTimestamp treat 0 or less as unset.
     */
    public long webViewStartTimestamp;
    public long webViewCreatedTimestamp;
    public long firstLoadUrlTimestamp;
    public long webViewLoadTimestamp;
    public long pageLoadStartTimestamp;
    public long loadingShowTimestamp;
    public ContainerType containerType;
    public boolean pageOut;

    public String pageLoadType;
    public boolean loading;
    public long firstExtraTime;
    public long secondExtraTime;
    public long thirdExtraTime;
    public long fourthExtraTime;
    public long fifthExtraTime;
    public long sixthExtraTime;
    public long seventhExtraTime;
    public String extraInfo;
    public boolean htmlCache;
    public boolean isFirstCreate;
    public boolean isCurrentPrecreate;
    public boolean isTab;
    /**
     * Marks a timing as unset; UNSET_TIMESTAMP has the same value, and the methods compare against
     * the literal -1.
     */
    public static final long UNSET_TIME = -1L;
    public long startLoadUrlTimestamp;
    public long resourceLoadDuration;
    public long templateLoadedTimestamp;
    public long templateLoadDuration;
    public long resourceLoadedTimestamp;
    public long resourceAfterTemplateDuration;
    public long pageLoadEndTimestamp;
    public long loadUrlDelay;
    public long pageLoadDuration;
    public long resourceLoadEndDuration;
    public static final long UNSET_TIMESTAMP = -1L;
    // Set when a timing event arrives twice or before the event it is measured from
    public boolean timingError;
    public boolean pageVisible;

    {
        this.url = "";
        this.pageVisible = false;
        this.pageOut = false;
        this.pageLoadType = "";
        this.loading = false;
        this.startLoadUrlTimestamp = -1L;
        this.resourceLoadDuration = -1L;
        this.templateLoadedTimestamp = -1L;
        this.templateLoadDuration = -1L;
        this.resourceLoadedTimestamp = -1L;
        this.resourceAfterTemplateDuration = -1L;
        this.pageLoadEndTimestamp = -1L;
        this.loadUrlDelay = -1L;
        this.pageLoadDuration = -1L;
        this.resourceLoadEndDuration = -1L;
        this.timingError = false;
    }

    /**
     * Copies identity, state, three timestamps and the extra times. The derived timings,
     * webViewCreatedTimestamp, firstLoadUrlTimestamp and the create and tab flags are not copied,
     * so the copy keeps their initial values.
     */
    private static PageInfo copy(PageInfo source) {
        PageInfo target = new PageInfo();
        target.url = source.url;
        target.loadReason = source.loadReason;
        target.webViewStartTimestamp = source.webViewStartTimestamp;
        target.pageLoadStartTimestamp = source.pageLoadStartTimestamp;
        target.loadingShowTimestamp = source.loadingShowTimestamp;
        target.containerType = source.containerType;
        target.pageOut = source.pageOut;
        target.pageVisible = source.pageVisible;
        target.pageLoadType = source.pageLoadType;
        target.loading = source.loading;
        target.firstExtraTime = source.firstExtraTime;
        target.secondExtraTime = source.secondExtraTime;
        target.thirdExtraTime = source.thirdExtraTime;
        target.fourthExtraTime = source.fourthExtraTime;
        target.fifthExtraTime = source.fifthExtraTime;
        target.sixthExtraTime = source.sixthExtraTime;
        target.seventhExtraTime = source.seventhExtraTime;
        target.htmlCache = source.htmlCache;
        return target;
    }

    /**
     * Sets the template mark once. For example, startLoadUrlTimestamp 2000 and a call at 2300 give
     * templateLoadDuration 300. A repeat or an unset URL start sets timingError instead.
     */
    public final void markTemplateLoaded() {
        Logger2.logDebug("PageInfo", "onLoadResourceSuccess");
        if (this.templateLoadedTimestamp != -1L) {
            Logger2.logDebug("PageInfo", "mLoadTemplateSuccessTimestamp != -1");
            this.timingError = true;
        } else {
            long now = this.templateLoadedTimestamp = System.currentTimeMillis();
            long loadUrlStart = this.startLoadUrlTimestamp;
            if (loadUrlStart == -1L) {
                Logger2.logDebug("PageInfo", "mStartLoadUrlTimestamp == -1");
                this.timingError = true;
            } else {
                this.templateLoadDuration = now - loadUrlStart;
            }
        }
    }

    /**
     * A URL start of 2000, a template mark at 2300 and a call at 2500 give resourceLoadDuration
     * 500 and resourceAfterTemplateDuration 200. Without the URL start, neither is computed.
     */
    public final void markResourceLoaded() {
        Logger2.logDebug("PageInfo", "onLoadResourceSuccess");
        if (this.resourceLoadedTimestamp != -1L) {
            Logger2.logDebug("PageInfo", "mLoadResourceSuccessTimestamp != -1");
            this.timingError = true;
        } else {
            long now = System.currentTimeMillis();
            this.resourceLoadedTimestamp = now;
            long since = this.startLoadUrlTimestamp;
            if (since == -1L) {
                Logger2.logDebug("PageInfo", "mStartLoadUrlTimestamp == -1");
                this.timingError = true;
            } else {
                this.resourceLoadDuration = now - since;
                since = this.templateLoadedTimestamp;
                if (since == -1L) {
                    Logger2.logDebug("PageInfo", "mLoadTemplateSuccessTimestamp == -1");
                    this.timingError = true;
                } else {
                    this.resourceAfterTemplateDuration = now - since;
                }
            }
        }
    }

    /**
     * webViewLoadTimestamp moves on every call, but startLoadUrlTimestamp is set only once. For
     * example, pageLoadStartTimestamp 1000 and a first call at 1120 give loadUrlDelay 120.
     */
    public final void markLoadUrl() {
        Logger2.logDebug("PageInfo", "onLoadResourceSuccess");
        long now = System.currentTimeMillis();
        if (this.firstLoadUrlTimestamp <= 0L) {
            this.firstLoadUrlTimestamp = now;
        }

        this.webViewLoadTimestamp = now;
        if (this.startLoadUrlTimestamp != -1L) {
            Logger2.logDebug("PageInfo", "mStartLoadUrlTimestamp != -1");
            this.timingError = true;
        } else {
            long loadUrlStart = this.startLoadUrlTimestamp = System.currentTimeMillis();
            long pageLoadStart = this.pageLoadStartTimestamp;
            if (pageLoadStart <= 0L) {
                Logger2.logDebug("PageInfo", "mPageLoadStartTimestamp == -1");
                this.timingError = true;
            } else {
                this.loadUrlDelay = loadUrlStart - pageLoadStart;
            }

        }
    }

    /**
     * A start of 1000, a resource mark at 1500 and an end at 1700 give pageLoadDuration 700 and
     * resourceLoadEndDuration 200. The resource gap is skipped when success is false.
     */
    public final void markPageLoadEnd(boolean success) {
        Logger2.logDebug("PageInfo", "onPageLoadEnd");
        if (this.pageLoadEndTimestamp != -1L) {
            Logger2.logDebug("PageInfo", "mPageLoadEndTimestamp != -1");
            this.timingError = true;
        } else {
            long now = System.currentTimeMillis();
            this.pageLoadEndTimestamp = now;
            long since = this.pageLoadStartTimestamp;
            if (since <= 0L) {
                Logger2.logDebug("PageInfo", "mPageLoadStartTimestamp == -1");
                this.timingError = true;
            } else {
                this.pageLoadDuration = now - since;
                if (success) {
                    since = this.resourceLoadedTimestamp;
                    if (since == -1L) {
                        Logger2.logDebug("PageInfo", "mLoadResourceSuccessTimestamp == -1");
                        this.timingError = true;
                    } else {
                        this.resourceLoadEndDuration = now - since;
                    }
                }
            }
        }
    }
}
