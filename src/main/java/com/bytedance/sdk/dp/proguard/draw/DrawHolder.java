/*
 * Binds one vertical-feed video item (DrawItem) to its item view, plays it through a DPPlayerView
 * and reports playback statistics to the host listener, the adapter's play-state listener and a
 * luck listener. createHolder runs once per item view: it looks up the views and installs
 * listeners that read the holder's fields at event time. bindHolder runs for each new item: it
 * resets per-item state, fills the views, points the player at the video and starts loading the
 * top, bottom and interstitial ads. onHolderShow starts playback and shows any ad whose progress
 * threshold is zero. After that, the VideoListener callbacks drive the state: `ready`, `playing`,
 * `maxPosition` and the ad flags are shared between those callbacks, the seek bar listener and the
 * ad listeners. onDetach stops playback and reports it, and onDestroy releases the player and the
 * ads.
 */
package com.bytedance.sdk.dp.proguard.draw;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.dp.DPRole;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPLuckListener;
import com.bytedance.sdk.dp.IDPQuizHandler;
import com.bytedance.sdk.dp.annotation.CommonLog;
import com.bytedance.sdk.dp.annotation.ElapsedLog;
import com.bytedance.sdk.dp.core.DevInfo;
import com.bytedance.sdk.dp.core.LuckInfo;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.host.act.DPAuthor2Activity;
import com.bytedance.sdk.dp.host.act.DPBrowserActivity;
import com.bytedance.sdk.dp.host.act.DPDrawPlayActivity;
import com.bytedance.sdk.dp.host.core.view.DPCircleImage;
import com.bytedance.sdk.dp.host.core.view.DPDrawCoverView;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowSuccLayout;
import com.bytedance.sdk.dp.host.core.view.DPDrawFollowTip1;
import com.bytedance.sdk.dp.host.core.view.DPDrawLineBar;
import com.bytedance.sdk.dp.host.core.view.DPDrawRingtoneView;
import com.bytedance.sdk.dp.host.core.view.DPDrawSeekLayout;
import com.bytedance.sdk.dp.host.core.view.DPErrorView;
import com.bytedance.sdk.dp.host.core.view.DPExpandableTextView;
import com.bytedance.sdk.dp.host.core.view.DPMarqueeView;
import com.bytedance.sdk.dp.host.core.view.DPMusicLayout;
import com.bytedance.sdk.dp.host.core.view.MaxHeightScrollView;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeAnimLayout;
import com.bytedance.sdk.dp.host.core.view.like.DPLikeButton;
import com.bytedance.sdk.dp.host.core.view.loading.DPDmtLoadingLayout;
import com.bytedance.sdk.dp.host.vod.DPPlayerView;
import com.bytedance.sdk.dp.host.vod.VideoListener;
import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.bytedance.sdk.dp.utils.NetworkUtils;
import com.bytedance.sdk.dp.utils.NumberUtils;
import com.bytedance.sdk.dp.utils.UIUtils;

import com.bytedance.sdk.dp.proguard.ads.Ad;
import com.bytedance.sdk.dp.proguard.ads.AdKey;
import com.bytedance.sdk.dp.proguard.ads.AdLoader;
import com.bytedance.sdk.dp.proguard.ads.AdManager;
import com.bytedance.sdk.dp.proguard.ads.AdRequest;
import com.bytedance.sdk.dp.proguard.api.ApiManager;
import com.bytedance.sdk.dp.proguard.applog.AppLogEvent;
import com.bytedance.sdk.dp.proguard.author.ParamBuilder;
import com.bytedance.sdk.dp.proguard.bus.Event;
import com.bytedance.sdk.dp.proguard.bus.EventBus;
import com.bytedance.sdk.dp.proguard.bus.EventListener;
import com.bytedance.sdk.dp.proguard.category.CategoryUtils;
import com.bytedance.sdk.dp.proguard.codec.DataCodec;
import com.bytedance.sdk.dp.proguard.common.ItemUtils;
import com.bytedance.sdk.dp.proguard.common.SimpleAnimatorListener;
import com.bytedance.sdk.dp.proguard.common.StrUtils;
import com.bytedance.sdk.dp.proguard.common.ToastUtils2;
import com.bytedance.sdk.dp.proguard.config.LiveConfig;
import com.bytedance.sdk.dp.proguard.events.FollowEvent;
import com.bytedance.sdk.dp.proguard.events.GoRecommendEvent;
import com.bytedance.sdk.dp.proguard.events.LikeEvent;
import com.bytedance.sdk.dp.proguard.events.LoadingShowEvent;
import com.bytedance.sdk.dp.proguard.events.SeekEvent;
import com.bytedance.sdk.dp.proguard.image.ImageLoader;
import com.bytedance.sdk.dp.proguard.image.ImageRequest;
import com.bytedance.sdk.dp.proguard.model.DrawItem;
import com.bytedance.sdk.dp.proguard.model.VideoModel;
import com.bytedance.sdk.dp.proguard.net.ApiCallback;
import com.bytedance.sdk.dp.proguard.response.VideoModelResponse;
import com.bytedance.sdk.dp.proguard.settings.SettingsManager;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Adapter holder for a single video item. Fields are reused across binds, so every per-item value
 * must be reset in bindHolder or onDetach before a new item is shown.
 */
public class DrawHolder extends AdHolder<DrawItem> {

    /**
     * Channel id from the adapter. The code compares it with fixed values: 1 or 11 pick the grid
     * luck listener, 2 makes the author page finish the current activity, 19 or 20 use the inner
     * mix bar, and any non-zero value shows the publish time.
     */
    private int channel = 0;
    /**
     * Passed only into the play and over statistics reports.
     */
    private int groupIndex = 0;
    /**
     * Adapter position of the bound item. It is compared with drawCallback.getCurrentPosition() so
     * that ads are shown, and seeks are forwarded to the host, only while this item is the current
     * page.
     */
    private int position;
    /**
     * Scene name used for statistics. When the constructor receives an empty scene, it falls back
     * to drawParams.mScene.
     */
    private String scene;
    private String pageTag;
    private int categoryType;
    /**
     * Result of showQuiz for the bound item. While true, the controls stay hidden, the follow icon
     * is not refreshed and a double tap does not like the item.
     */
    private boolean quizShown;

    /**
     * Adapter callback supplying the current position, item count, host and cache info. Many paths
     * check it for null, but a few call it directly.
     */
    private DrawAdapter.Listener drawCallback;
    private DPWidgetDrawParams drawParams;
    private Map<String, Object> extraParams;
    private String enterFrom;

    /**
     * Slot keys handed to AdManager.load. The matching Ad fields hold a loaded ad until it is
     * shown. The top and bottom ads are set back to null once shown, so a new load can start on
     * the next bind.
     */
    private AdKey feedAdSlot;
    private AdKey interstitialAdSlot;
    private AdKey topAdSlot;
    private AdKey bottomAdSlot;
    private Ad topAd;
    private Ad bottomAd;
    private Ad interstitialAd;

    private DrawItem feed;
    private int retryCount = 0;
    /**
     * Set by onPrepared and onRenderStart, and cleared on every bind. It gates tap-to-pause,
     * seeking and onAdStop, and it cancels the delayed loading indicators once playback has begun.
     */
    private volatile boolean ready = false;
    /**
     * True between pauseByHome and resumeFromHome. While set, onProgress pauses the player again
     * and an ad closing does not restart playback.
     */
    private volatile boolean pausedByHome = false;
    /**
     * Whether this holder wants the video to play. onRenderStart stops the player instead of
     * continuing when it is false, which covers a render that arrives after a detach or a home
     * pause.
     */
    private boolean playing = false;
    /**
     * Set after a pause has been reported, so that a later resume is reported as a continue only
     * when a pause came before it.
     */
    private boolean pauseReported = false;
    private StatsReporter statsReporter = new StatsReporter();
    /**
     * Furthest playback position reached. reportVideoOver divides it by the duration to get the
     * play percentage.
     */
    private long maxPosition = 0;
    /**
     * Watched duration at the previous over-report, or -1 when none has been made yet. Each report
     * then carries only the time watched since the last one. For example, readings of 8000 and
     * then 12000 report 8000 and then 4000.
     */
    private long lastWatchedDuration = -1;
    /**
     * topAdShowing and followAdShowing are both set while the top ad is on screen. topAdShowing
     * also keeps onProgress and resumeFromHome from playing underneath it.
     */
    private boolean topAdShowing = false;
    private boolean followAdShowing = false;
    private boolean bottomAdShowing = false;
    /**
     * Once-per-bind guards. After an ad has been shown, or an interstitial attach has been tried,
     * the progress checks stop calling into the ad code.
     */
    private boolean followAdShown = false;
    private boolean bottomAdShown = false;
    private boolean interstitialShown = false;
    /**
     * seeking is true while the user drags the seek bar, and it keeps onProgress from running the
     * ad checks. seekPosition keeps the drag's starting progress for the seek report.
     */
    private boolean seeking = false;
    private long seekPosition;

    private FrameLayout quizContainer;
    private DPErrorView errorView;
    private DPPlayerView playerView;
    private LinearLayout controlLayout;
    private DPDrawLineBar lineBar;
    private ImageView playIcon;
    private DPDrawCoverView coverView;
    private DPCircleImage avatarView;
    private ImageView followIcon;
    private TextView nameView;
    private TextView publishTimeView;
    private ImageView commentIcon;
    private TextView commentView;
    private ImageView shareIcon;
    private TextView shareView;
    private DPLikeButton likeButton;
    private TextView likeCountView;
    private MaxHeightScrollView descScrollView;
    private DPExpandableTextView descView;
    private TextView expandTextView;
    private View copyLinkView;
    private DPDrawSeekLayout seekLayout;
    private DPMusicLayout musicLayout;
    private DPMarqueeView musicNameView;
    private LinearLayout musicNameLayout;
    private TextView ringtoneView;
    private ImageView ringtoneIcon;
    private DPDrawRingtoneView ringtoneTitleView;
    private DPLikeAnimLayout likeAnimLayout;
    private FrameLayout adContainer;
    private DPDrawFollowSuccLayout followSuccLayout;
    private DPDrawFollowTip1 followTipView;
    private DPDmtLoadingLayout loadingLayout;
    private View mixLayout;
    private TextView mixTitleView;
    private View mixInnerLayout;
    private TextView mixInnerTitleView;

    /**
     * Cached so that a new follow banner animation, a detach or a destroy can cancel the running
     * one.
     */
    private AnimatorSet followAnimator;
    private Animation scaleAnimation, alphaAnimation;

    /**
     * Stores the configuration given by the adapter and initialises the statistics reporter once.
     * bindHolder resets and re-initialises the reporter for every item.
     */
    public DrawHolder(int channel, int groupIndex, DrawAdapter.Listener callback, DPWidgetDrawParams params,
           int categoryType, String scene,String pageTag,
          AdKey adSlot, AdKey interstitialAdSlot,
                      Map<String, Object> extraParams,
          AdKey topAdSlot, AdKey bottomAdSlot, String enterFrom) {
        this.channel = channel;
        this.groupIndex = groupIndex;
        this.scene = scene;
        this.pageTag = pageTag;
        this.categoryType = categoryType;
        this.drawCallback = callback;
        this.drawParams = params;
        this.feedAdSlot = adSlot;
        this.interstitialAdSlot=interstitialAdSlot;
        this.extraParams = extraParams;
        this.topAdSlot = topAdSlot;
        this.bottomAdSlot=bottomAdSlot;
        this.enterFrom = enterFrom;
        // An empty scene falls back to the scene in drawParams, or to an empty string when
        // drawParams is null.
        if (TextUtils.isEmpty(scene)) {
            this.scene = this.drawParams==null?"":this.drawParams.mScene;
        }
        this.statsReporter.init(this.scene, this.pageTag, extraParams, enterFrom);
    }

    @CommonLog
    @Override
    public void createHolder(DrawItem data, int position, @NonNull View itemView) {
        this.retryCount = 0;
        this.position = position;
        this.maxPosition = 0;
        this.feed = data;
        this.ready = false;
        this.playing = false;
        this.quizContainer = itemView.findViewById(R.id.ttdp_question_container);
        this.errorView = itemView.findViewById(R.id.ttdp_draw_item_error);
        this.playerView = itemView.findViewById(R.id.ttdp_draw_item_player);
        this.controlLayout = itemView.findViewById(R.id.ttdp_draw_item_control_layout);
        this.lineBar = itemView.findViewById(R.id.ttdp_draw_item_line_bar);
        this.playIcon = itemView.findViewById(R.id.ttdp_draw_item_play);
        this.coverView = itemView.findViewById(R.id.ttdp_draw_item_cover);
        this.avatarView = itemView.findViewById(R.id.ttdp_draw_item_avatar);
        this.followIcon = itemView.findViewById(R.id.ttdp_draw_item_follow);
        this.nameView = itemView.findViewById(R.id.ttdp_draw_item_name);
        this.publishTimeView = itemView.findViewById(R.id.ttdp_draw_item_publish_time);
        this.commentIcon = itemView.findViewById(R.id.ttdp_draw_item_comment_icon);
        this.commentView = itemView.findViewById(R.id.ttdp_draw_item_comment);
        this.shareIcon = itemView.findViewById(R.id.ttdp_draw_item_share_icon);
        this.shareView = itemView.findViewById(R.id.ttdp_draw_item_share);
        this.likeButton = itemView.findViewById(R.id.ttdp_draw_item_like_button);
        this.likeCountView = itemView.findViewById(R.id.ttdp_draw_item_like);
        this.descScrollView = itemView.findViewById(R.id.ttdp_draw_item_desc_scroll_view);
        this.descView = itemView.findViewById(R.id.ttdp_draw_item_desc);
        this.expandTextView = itemView.findViewById(R.id.ttdp_draw_item_expand_text);
        this.copyLinkView = (View) itemView.findViewById(R.id.ttdp_draw_copy_link);
        this.seekLayout = itemView.findViewById(R.id.ttdp_draw_item_seek_layout);
        this.musicLayout = itemView.findViewById(R.id.ttdp_draw_item_music_layout);
        this.musicNameView = itemView.findViewById(R.id.ttdp_draw_item_music_name);
        this.musicNameLayout = itemView.findViewById(R.id.ttdp_draw_item_music_name_layout);
        this.ringtoneView=itemView.findViewById(R.id.ttdp_draw_item_ringtone);
        this.ringtoneIcon=itemView.findViewById(R.id.ttdp_draw_item_ringtone_icon);
        this.ringtoneTitleView=itemView.findViewById(R.id.ttdp_draw_item_ringtone_title);
        this.likeAnimLayout = itemView.findViewById(R.id.ttdp_draw_item_like_anim_layout);
        this.adContainer = itemView.findViewById(R.id.ttdp_draw_item_ad_interstitial);
        this.followSuccLayout = itemView.findViewById(R.id.ttdp_draw_item_follow_succ);
        // Looked up through the holder's own findViewById rather than through itemView, and cast
        // to DPDrawFollowTip1.
        this.followTipView = (DPDrawFollowTip1) findViewById(R.id.ttdp_draw_item_follow_tip1);
        this.loadingLayout = itemView.findViewById(R.id.ttdp_loading_view);
        this.mixLayout = itemView.findViewById(R.id.ttdp_draw_mix_layout);
        this.mixTitleView = itemView.findViewById(R.id.ttdp_draw_mix_title);
        this.mixInnerLayout = itemView.findViewById(R.id.ttdp_draw_mix_inner_layout);
        this.mixInnerTitleView = itemView.findViewById(R.id.ttdp_draw_mix_inner_title);

        // Tapping the tip text behaves like a single tap on the video, because it forwards to the
        // like-animation layout's listener, which toggles playback.
        this.followTipView.setListener(new DPDrawFollowTip1.Listener() {
            @Override
            public void onTipClick(View view) {
                if (likeAnimLayout != null && likeAnimLayout.getListener() != null) {
                    likeAnimLayout.getListener().onClick();
                }
            }

            @Override
            public void onButtonClick(View view) {
                // The button hides the tip, brings the controls back and asks for the recommend
                // page through GoRecommendEvent.
                followTipView.setVisibility(View.GONE);
                controlLayout.setVisibility(View.VISIBLE);
                new GoRecommendEvent().send();
            }
        });

        // The progress bar style comes from drawParams when drawParams is given; otherwise the
        // layout keeps its default.
        if (drawParams != null) {
            seekLayout.setSeekBarStyle(drawParams.mProgressBarStyle);
        }
        seekLayout.setSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // The seeking flag stops the per-tick ad checks in onProgress during the drag. The
                // starting progress is kept so that reportSeek can send both ends of the jump.
                new SeekEvent().setTracking(true).send();
                seeking = true;
                setControlHidden(true);
                seekPosition = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The ad thresholds are checked against the released progress first, because
                // onProgress skipped them during the drag. A jump past 50% can therefore trigger
                // an ad whose threshold is 50.
                new SeekEvent().setTracking(false).send();
                seeking = false;
                setControlHidden(false);
                checkFollowAdProgressOf(true);
                checkBottomAdProgressOf(true);
                checkInterstitialProgressOf(true);
                // Before the player is prepared, nothing is seeked. The host's onDPSeekTo fires
                // only when this item is the adapter's current page.
                if (ready) {
                    startPlaying(false);
                    playerView.seekTo(seekBar.getProgress());
                    if (drawCallback != null && drawCallback.getCurrentPosition() == DrawHolder.this.position
                            && drawParams != null && drawParams.mListener != null) {
                        drawParams.mListener.onDPSeekTo(DrawHolder.this.position, seekBar.getProgress());
                    }
                }

                // Estimates buffered milliseconds from the buffered percentage. With 40% buffered
                // and a max of 30000, 12000 ms are buffered, so releasing at 20000 with no active
                // network shows the seek network tip.
                float totalBufferedDuration = playerView.getBufferedPercentage() / 100f * seekBar.getMax();
                if (seekBar.getProgress() > totalBufferedDuration && !NetworkUtils.isActive(InnerManager.getContext())) {
                    ToastUtils2.show(InnerManager.getContext(), seekBar.getResources().getString(R.string.ttdp_str_seek_net_tip));
                }
                statsReporter.reportSeek(feed, channel, seekPosition, seekBar.getProgress());
            }
        });
    }

    @ElapsedLog
    @Override
    public void bindHolder(boolean isCache, DrawItem data, int position, @NonNull View itemView) {
        // The event listener is registered on every bind and unregistered only in onDestroy. Like
        // and follow events are filtered by the bound item's ids.
        EventBus.getInstance().register(this.eventListener);
        if (isCache) {
            this.playerView.recycle();
        }

        // These resets must come before any view work below. showQuiz, the like state and the ad
        // loads all read feed and the per-item flags.
        this.retryCount = 0;
        this.position = position;
        this.maxPosition = 0;
        this.lastWatchedDuration = -1;
        this.statsReporter.reset();
        this.statsReporter.init(scene, pageTag, this.extraParams, this.enterFrom);
        this.feed = data;
        this.ready = false;
        this.playing = false;
        this.topAd = null;
        this.bottomAd = null;
        this.interstitialAd = null;
        this.followAdShown = false;
        this.bottomAdShown = false;
        this.interstitialShown = false;
        this.seeking = false;
        // Evaluated early, because refreshFollowIconState and applyRoleVisibility later in this
        // method read quizShown.
        this.quizShown = showQuiz();
        this.quizContainer.setVisibility(quizShown?View.VISIBLE:View.GONE);
        if (this.feed.getVideoModel() != null) {
            this.coverView.setVideoSize(this.feed.getVideoModel().getWidth(), this.feed.getVideoModel().getHeight());
        }
        this.errorView.show(false);
        this.controlLayout.setVisibility(View.VISIBLE);
        this.playIcon.clearAnimation();
        this.coverView.clearAnimation();
        this.playIcon.setVisibility(View.GONE);
        this.coverView.setVisibility(View.VISIBLE);
        this.lineBar.stopLoading();
        this.loadingLayout.setVisibility(View.INVISIBLE);
        this.musicLayout.stopAnim();
        this.musicNameView.stopScroll();
        // Music views follow the global setting. The scrolling name also requires the item to have
        // music.
        this.musicLayout.setVisibility(SettingsManager.getInstance().isShowMusic() ? View.VISIBLE : View.GONE);
        this.musicNameLayout.setVisibility(
                data.hasMusic() && SettingsManager.getInstance().isShowMusic() ?
                        View.VISIBLE : View.GONE);
        // The ringtone entry views appear only for items that pass isSpecialFeedItem. They all
        // share actionClickListener.
        this.ringtoneView.setVisibility(isSpecialFeedItem() ? View.VISIBLE : View.GONE);
        this.ringtoneView.setOnClickListener(actionClickListener);
        this.ringtoneIcon.setVisibility(isSpecialFeedItem() ? View.VISIBLE : View.GONE);
        this.ringtoneIcon.setOnClickListener(actionClickListener);
        this.ringtoneTitleView.setShowRingtone(isSpecialFeedItem());
        this.ringtoneTitleView.setTextSize(SettingsManager.getInstance().getRingtoneTitleSize());
        if (isSpecialFeedItem() && feed.getRingtone() != null) {
            this.ringtoneTitleView.setTitle(data.getRingtone().getTitle());
        }
        this.ringtoneTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionClickListener.onClick(view);
            }
        });
        this.adjustBottomMargins();
        // The interstitial container is sized to two thirds of the screen width, for example 720
        // px on a 1080 px wide screen. New layout params are created when it has none.
        if (this.adContainer != null) {
            ViewGroup.LayoutParams lp = adContainer.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            lp.width = UIUtils.getScreenWidth(adContainer.getContext()) * 2 / 3;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.adContainer.setLayoutParams(lp);
        }

        this.controlLayout.setVisibility(View.VISIBLE);
        // The duration is in seconds and the seek bar works in milliseconds. A 20-second item gets
        // a visible, enabled bar with max 20000; a 15-second item gets a hidden, disabled one.
        this.seekLayout.setVisibility(data.getVideoDuration() > 15 ? View.VISIBLE : View.GONE);
        this.seekLayout.setSeekEnabled(data.getVideoDuration() > 15);
        this.seekLayout.setPlayPaused(false);
        this.seekLayout.setMax(data.getVideoDuration() * 1000);
        // The initial progress comes from the player's current position, cast to int.
        this.seekLayout.setProgress(Long.valueOf(this.playerView.getCurrentPosition()).intValue());
        if (data.getAuthor() != null) {
            this.nameView.setText(StrUtils.format("@%s", data.getAuthor().getName()));
        }
        this.nameView.setTextSize(SettingsManager.getInstance().getNameTextSize());
        // The publish time is stored in seconds, so it is multiplied by 1000 before formatting as
        // "yyyy-MM-dd HH:mm" in the default locale, prefixed by a fixed character. It shows only
        // for a non-zero channel and a non-zero time; otherwise the view keeps its previous text.
        if (channel != 0 && this.feed.getPublishTime() != 0) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
            this.publishTimeView.setText("\u00b7" + format.format(this.feed.getPublishTime() * 1000L));
        }
        // A zero comment or share count shows a label string instead of the number. The like count
        // is always shown as a number, zero included.
        if (data.getCommentCount() > 0) {
            this.commentView.setText(NumberUtils.format(data.getCommentCount(), 2));
        } else {
            this.commentView.setText(R.string.ttdp_str_comment_tag1);
        }
        if (data.getShareCount() > 0) {
            this.shareView.setText(NumberUtils.format(data.getShareCount(), 2));
        } else {
            this.shareView.setText(R.string.ttdp_str_share_tag1);
        }
        this.likeCountView.setText(NumberUtils.format(data.getLikeCount(), 2));

        boolean isDescEmpty = TextUtils.isEmpty(data.getTitle());
        // The expand label is shown only when the text reports that it can expand. This is decided
        // after layout, when the line count is known.
        this.descView.setOnLineCountListener(new DPExpandableTextView.OnLineCountListener() {
            @Override
            public void onLineCount(int lineCount) {
                if (descView.isExpandable()) {
                    expandTextView.setVisibility(View.VISIBLE);
                } else {
                    expandTextView.setVisibility(View.GONE);
                }
            }
        });
        this.descScrollView.setMaxHeight(UIUtils.dp2px(315));

        // Returning true after forwarding the event to the scroll view itself means this view
        // consumes every touch it receives.
        this.descScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Keep the touch inside the scroll view while the description is expanded
                if (descView != null && descView.isExpandable() &&
                        !DPExpandableTextView.Status.CONTRACT.equals(descView.getStatus())) {
                    view.getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
                view.onTouchEvent(motionEvent);
                return true;
            }
        });

        // A null title becomes the text "null" here, but the visibility branch below hides the
        // view whenever the title is empty.
        this.descView.setRawContent(String.valueOf(data.getTitle()));
        this.expandTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Expanding places the label below the scroll view, and contracting aligns it to
                // the scroll view's bottom edge again. Both the rule and the label text must
                // change together, and onDetach repeats the contract branch.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) expandTextView.getLayoutParams();
                if (DPExpandableTextView.Status.CONTRACT.equals(descView.getStatus())) {
                    descView.changeStatus(DPExpandableTextView.Status.EXPAND);
                    expandTextView.setText(getView().getResources().getString(R.string.ttdp_contract_text));
                    lp.removeRule(RelativeLayout.ALIGN_BOTTOM);
                    lp.addRule(RelativeLayout.BELOW, R.id.ttdp_draw_item_desc_scroll_view);
                    expandTextView.setLayoutParams(lp);
                } else {
                    descView.changeStatus(DPExpandableTextView.Status.CONTRACT);
                    expandTextView.setText(getView().getResources().getString(R.string.ttdp_expand_text));
                    lp.removeRule(RelativeLayout.BELOW);
                    lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttdp_draw_item_desc_scroll_view);
                    expandTextView.setLayoutParams(lp);
                }
            }
        });
        this.descView.setTextSize(SettingsManager.getInstance().getDescTextSize());

        if (!isDescEmpty) {
            this.descView.setVisibility(View.VISIBLE);
        } else {
            this.descView.setVisibility(View.GONE);
            this.expandTextView.setVisibility(View.GONE);
        }
        this.musicNameView.setTextSize(SettingsManager.getInstance().getMusicTextSize());
        if (data.hasMusic()) {
            // The "@" prefix is added only when the music name does not already start with one. A
            // null name goes through the format branch.
            if (data.getMusic().getName() != null && data.getMusic().getName().startsWith("@")) {
                this.musicNameView.setText(data.getMusic().getName());
            } else {
                this.musicNameView.setText(StrUtils.format("@%s", data.getMusic().getName()));
            }
            this.musicNameView.startScroll();
        }

        this.nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Guards against the listener being attached to a view other than the name view.
                if (view.getId() != R.id.ttdp_draw_item_name) {
                    return;
                }
                showAuthorPage("click_nickname",view,data);
            }
        });
        // Copies a link text built from the item's group id to the clipboard and shows a toast.
        // Any exception on this path is caught and ignored, so no toast appears in that case.
        this.copyLinkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ClipboardManager clipboardManager = (ClipboardManager) v.getContext().
                            getSystemService(Context.CLIPBOARD_SERVICE);
                    String copyLinkMsg = DPSdk.factory().getCopyLinkMsg(feed.getGroupId());
                    ClipData clip = ClipData.newPlainText("sslocal", copyLinkMsg);
                    clipboardManager.setPrimaryClip(clip);
                    ToastUtils2.show(InnerManager.getContext(), InnerManager.getContext().getResources().getString(R.string.ttdp_str_copy_link_success));
                } catch (Exception e) {
                }
            }
        });

        this.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAuthorPage("click_head", view,data);
            }
        });

        // Tapping the follow icon does nothing once the author is followed. Otherwise it plays the
        // icon animation and the success banner animation together.
        this.refreshFollowIconState();
        this.followIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ItemUtils.isFollowed(feed.getAuthor())) {
                    return;
                }
                animateFollowSucc();
                showFollowSuccAnim();
            }
        });

        this.followTipView.setVisibility(View.GONE);
        // Mix items drop the top padding reserved for the follow banner and hide the banner.
        // Channels 19 and 20 use the inner mix bar; other channels use the outer one. Both open
        // the author page with "click_synthesis".
        if (feed.isMix()) {
            controlLayout.setPadding(0, 0, 0, 0);
            followSuccLayout.setVisibility(View.GONE);
            if (channel != 19 && channel != 20) {
                mixInnerLayout.setVisibility(View.GONE);
                mixLayout.setVisibility(View.VISIBLE);
                mixTitleView.setText("\u5408\u96c6 \u00b7 " + feed.getMix().getTitle());
                mixLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAuthorPage("click_synthesis", view,data);
                    }
                });
            } else {
                mixInnerLayout.setVisibility(View.VISIBLE);
                mixLayout.setVisibility(View.GONE);
                mixInnerTitleView.setText("\u5408\u96c6 \u00b7 " + feed.getMix().getTitle());
                mixInnerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showAuthorPage("click_synthesis", view,data);
                    }
                });
            }
            // The seek bar's drag area is 24 for mix items and 60 otherwise, using whatever unit
            // setDragHeight takes.
            seekLayout.setDragHeight(24);
        } else {
            // Non-mix items reserve DPDrawFollowSuccLayout.HEIGHT at the top of the controls, so
            // the follow banner can appear without overlapping them.
            controlLayout.setPadding(0, DPDrawFollowSuccLayout.HEIGHT, 0, 0);
            mixLayout.setVisibility(View.GONE);
            mixInnerLayout.setVisibility(View.GONE);
            followSuccLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showAuthorPage("click_head", view, feed);
                }
            });
            seekLayout.setDragHeight(60);
        }

        this.commentView.setOnClickListener(commentClickListener);
        this.commentIcon.setOnClickListener(commentClickListener);
        this.shareView.setOnClickListener(shareClickListener);
        this.shareIcon.setOnClickListener(shareClickListener);
        // The like state is taken from the item or from the locally cached like list in UserUtils.
        // It is set after reset so no earlier item's animation state remains.
        this.likeButton.reset();
        this.likeButton.setOnLikeListener(new DPLikeButton.OnLikeListener() {
            @Override
            public void liked(DPLikeButton view) {
                toggleLike();
                reportLike(true);
            }

            @Override
            public void unLiked(DPLikeButton view) {
                toggleLike();
                reportLike(false);
            }
        });
        this.likeCountView.setOnClickListener(likeClickListener);
        if (feed.isLiked() || UserUtils.isLiked(feed.getGroupId())) {
            likeButton.setLiked(true);
        } else {
            likeButton.setLiked(false);
        }

        boolean showLike = SettingsManager.getInstance().isShowLike();
        boolean showShare = SettingsManager.getInstance().isShowShare();
        // Comments are hidden for special items even when the setting allows them.
        boolean showComment = SettingsManager.getInstance().isShowComment() && !isSpecialFeedItem();
        // When likes are shown, the comment icon, and the ringtone icon for special items, get a
        // 14dp top gap below the like button; otherwise that gap is 0. The like animation is
        // allowed only when likes are shown.
        if (showLike) {
            ViewGroup.MarginLayoutParams commentLp = (ViewGroup.MarginLayoutParams) commentIcon.getLayoutParams();
            commentLp.topMargin = UIUtils.dp2px(14);
            commentIcon.setLayoutParams(commentLp);

            if (isSpecialFeedItem()) {
                ViewGroup.MarginLayoutParams ringtoneLp = (ViewGroup.MarginLayoutParams) ringtoneIcon.getLayoutParams();
                ringtoneLp.topMargin = UIUtils.dp2px(14);
                ringtoneIcon.setLayoutParams(ringtoneLp);
            }
            this.likeCountView.setVisibility(View.VISIBLE);
            this.likeButton.setVisibility(View.VISIBLE);
            this.likeAnimLayout.setCanShowLikeAnim(true);
        } else {
            ViewGroup.MarginLayoutParams commentLp = (ViewGroup.MarginLayoutParams) commentIcon.getLayoutParams();
            commentLp.topMargin = 0;
            commentIcon.setLayoutParams(commentLp);

            if (isSpecialFeedItem()) {
                ViewGroup.MarginLayoutParams ringtoneLp = (ViewGroup.MarginLayoutParams) ringtoneIcon.getLayoutParams();
                ringtoneLp.topMargin = 0;
                ringtoneIcon.setLayoutParams(ringtoneLp);
            }
            this.likeCountView.setVisibility(View.GONE);
            this.likeButton.setVisibility(View.GONE);
            this.likeAnimLayout.setCanShowLikeAnim(false);
        }
        if (showComment) {
            this.commentView.setVisibility(View.VISIBLE);
            this.commentIcon.setVisibility(View.VISIBLE);
        } else {
            this.commentView.setVisibility(View.GONE);
            this.commentIcon.setVisibility(View.GONE);
        }
        if (showShare) {
            this.shareView.setVisibility(View.VISIBLE);
            this.shareIcon.setVisibility(View.VISIBLE);
        } else {
            this.shareView.setVisibility(View.GONE);
            this.shareIcon.setVisibility(View.GONE);
        }

        // The cover is decoded as RGB_565 and resized to half the video's size when that size is
        // known. A 720x1280 model, for example, loads at 360x640 with a center crop.
        ImageRequest coverRequest = ImageLoader.with(itemView.getContext())
                .load(data.getCoverUrl())
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565);
        VideoModel vm = this.feed.getVideoModel();
        if (vm != null && vm.getWidth() > 0 && vm.getHeight() > 0) {
            coverRequest.resize(vm.getWidth() / 2, vm.getHeight() / 2).centerCrop();
        }
        coverRequest.into(this.coverView);

        // avatarPath is reused for the music icon. Without music, the music icon loads the
        // author's avatar URL, or null when there is no author, and falls back to its placeholder.
        String avatarPath = null;
        if (data.getAuthor() != null) {
            avatarPath = data.getAuthor().getAvatarUrl();
        }
        ImageLoader.with(itemView.getContext())
                .load(avatarPath)
                .tag("draw_video")
                .config(Bitmap.Config.RGB_565)
                .resize(UIUtils.dp2px(24.5f), UIUtils.dp2px(24.5f))
                .placeholder(R.drawable.ttdp_head)
                .centerInside()
                .into(this.avatarView);
        if (data.hasMusic()) {
            avatarPath = data.getMusic().getCoverUrl();
        }
        ImageLoader.with(itemView.getContext())
                .load(avatarPath)
                .tag("draw_video")
                .placeholder(R.drawable.ttdp_music_avatar_default)
                .resize(UIUtils.dp2px(13.5f), UIUtils.dp2px(13.5f))
                .config(Bitmap.Config.RGB_565)
                .centerInside()
                .into(this.musicLayout.getIconView());
        this.likeAnimLayout.reset();
        this.likeAnimLayout.setListener(new DPLikeAnimLayout.Listener() {
            @Override
            public void onClick() {
                if (!ready) {
                    return;
                }
                playerView.togglePlay();
                playIcon.clearAnimation();
                if (playerView.isPlaying()) {
                    playIcon.setVisibility(View.GONE);
                } else {
                    playIcon.setVisibility(View.VISIBLE);
                    playIcon.startAnimation(getScaleAnimation());
                }
            }

            @Override
            public void onDoubleClick() {
                // A double tap likes, and never unlikes, and only outside quiz and mix items when
                // likes are enabled. performClick sends it through the like button's listener,
                // which calls toggleLike.
                if (quizShown || feed.isMix()) {
                    return;
                }
                if (SettingsManager.getInstance().isShowLike() && !likeButton.isLiked()) {
                    likeButton.performClick();
                }
            }
        });

        this.errorView.setRetryListener(new DPErrorView.RetryListener() {
            @Override
            public void onRetry(View view) {
                // A manual retry resets retryCount, so the automatic retry in onError is available
                // again for the next failure.
                if (data == null) {
                    return;
                }
                errorView.show(false);
                retryCount = 0;
                loadVideoUrl();
            }
        });

        this.playerView.setVideoListener(this.videoListener);
        // A direct video source takes precedence over the video model.
        if (data.getVideoSource() != null) {
            this.playerView.setUrl(data.getVideoSource());
        } else {
            this.playerView.setUrl(data.getVideoModel());
        }
        // The ad loads run after the views are filled. applyRoleVisibility runs last so that, for
        // non-NONE roles or quizzes, its hiding overrides the visibility set above.
        this.loadFeedAd();
        this.loadBottomAdSlot();
        this.loadInterstitialSlot();
        this.applyRoleVisibility();
    }

    @ElapsedLog
    @Override
    public void updateComment(long groupId, int commentCount) {
        super.updateComment(groupId, commentCount);
        if (feed.getGroupId() != groupId) {
            return;
        }
        if (feed.getCommentCount() > 0) {
            commentView.setText(NumberUtils.format(feed.getCommentCount(), 2));
        } else {
            commentView.setText(R.string.ttdp_str_comment_tag1);
        }
    }

    @Override
    public Object getLayoutRes() {
        return R.layout.ttdp_item_draw_video;
    }

    @Override
    public void onHolderResume() {
        super.onHolderResume();
        resumeFromHome();
    }

    @Override
    public void onHolderPause() {
        super.onHolderPause();
        pauseByHome();
    }

    @Override
    public void onHolderShow() {
        super.onHolderShow();
        this.onFeedAppear();
        if (drawParams.mRole == DPRole.NONE && !quizShown) {
            if (nameView != null) {
                this.nameView.setVisibility(View.VISIBLE);
            }
            if (descView != null && feed != null && !TextUtils.isEmpty(feed.getTitle())) {
                this.descView.setVisibility(View.VISIBLE);
            }
        }
        if (SettingsManager.getInstance().getTopAdProgress() == 0) {
            this.loadTopAdIfNeeded();
        }
        if (SettingsManager.getInstance().getBottomAdProgress() == 0) {
            this.loadBottomAdIfNeeded();
        }
        if (SettingsManager.getInstance().getInterstitialAdProgress() == 0) {
            this.attachInterstitialAd();
        }
        // The follow-end tip appears once per item, tracked on the item itself, and only when this
        // is the last item. With 10 items, only position 9 qualifies.
        if (drawParams.mRole == DPRole.NONE && !quizShown && feed != null && !feed.isFollowTipShown()) {
            if (drawCallback != null && drawCallback.getItemCount() > 0 && drawCallback.getItemCount() == position + 1) {
                feed.setFollowTipShown(true);
                showFollowEndTip();
            }
        }
        applyRoleVisibility();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.stopPlayback();
        this.pauseReported = false;
        this.lastWatchedDuration = -1;
        this.followAdShown = false;
        this.bottomAdShown = false;
        this.interstitialShown = false;
        this.seeking = false;
        if (this.adContainer != null) {
            this.adContainer.removeAllViews();
        }
        if (this.followTipView != null) {
            this.followTipView.setVisibility(View.GONE);
        }
        if (this.controlLayout != null) {
            this.controlLayout.setVisibility(View.VISIBLE);
            // The banner padding is restored only for non-mix items, matching what bindHolder set.
            if (!feed.isMix()) {
                this.controlLayout.setPadding(0, DPDrawFollowSuccLayout.HEIGHT, 0, 0);
            }
        }
        if (followSuccLayout != null) {
            this.followSuccLayout.setVisibility(View.GONE);
        }
        if (followAnimator != null) {
            this.followAnimator.cancel();
            this.followAnimator.removeAllListeners();
        }
        if (this.descView != null && this.descView.isExpandable() &&
                !DPExpandableTextView.Status.CONTRACT.equals(descView.getStatus())) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) expandTextView.getLayoutParams();
            this.descView.changeStatus(DPExpandableTextView.Status.CONTRACT);
            expandTextView.setText(getView().getResources().getString(R.string.ttdp_expand_text));
            lp.removeRule(RelativeLayout.BELOW);
            lp.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ttdp_draw_item_desc_scroll_view);
            expandTextView.setLayoutParams(lp);
        }

        this.applyRoleVisibility();
    }

    @Override
    public void onDestroy() {
        EventBus.getInstance().unregister(this.eventListener);
        if (errorView != null) {
            this.errorView.removeCallbacks(this.retryRunnable);
        }
        if (playerView != null) {
            this.playerView.setVideoListener(null);
            this.playerView.release();
        }
        if (interstitialAd != null) {
            interstitialAd.destroy();
            interstitialAd = null;
        }
        if (likeButton != null) {
            this.likeButton.reset();
        }
        if (adContainer != null) {
            this.adContainer.removeAllViews();
        }

        if (playIcon != null) {
            this.playIcon.clearAnimation();
            this.playIcon.setVisibility(View.GONE);
        }
        if (coverView != null) {
            this.coverView.clearAnimation();
            this.coverView.setVisibility(View.GONE);
            this.coverView.setImageDrawable(null);
        }
        if (avatarView != null) {
            this.avatarView.setImageDrawable(null);
        }
        if (musicLayout != null) {
            this.musicLayout.stopAnim();
            if (musicLayout.getIconView() != null) {
                this.musicLayout.getIconView().setImageDrawable(null);
            }
        }
        if (musicNameView != null) {
            this.musicNameView.stopScroll();
        }
        if (this.lineBar != null) {
            this.lineBar.release();
        }
        if (likeAnimLayout != null) {
            this.likeAnimLayout.reset();
        }
        if (loadingLayout != null) {
            this.loadingLayout.setVisibility(View.INVISIBLE);
        }
        if (followAnimator != null) {
            this.followAnimator.cancel();
            this.followAnimator.removeAllListeners();
        }
    }

    public DrawItem getFeedData() {
        return feed;
    }

    /**
     * Passes only the group id and category name to the host's like callback. Nothing is sent when
     * there is no host listener or item.
     */
    private void reportLike(boolean isLike) {
        if (drawParams != null && drawParams.mListener != null && feed != null) {
            Map<String, Object> localMap = new HashMap<>();
            localMap.put("group_id", feed.getGroupId());
            if (statsReporter != null) {
                localMap.put("category_name", CategoryUtils.getCategoryName(channel, categoryType));
            }
            drawParams.mListener.onDPClickLike(isLike, localMap);
            LG.d("DrawHolder", "onDPClickLike isLike = " + isLike + ", map = " + localMap.toString());
        }
    }

    @Override
    public void clickLiveEntrance() {
        super.clickLiveEntrance();
        AppLogEvent.obtain(pageTag, "live_icon_click", scene, extraParams)
                .put("group_id", feed.getGroupId())
                .put("category_server", feed.getCategoryServer())
                .put("category_name", CategoryUtils.getCategoryName(channel, categoryType))
                .put("enter_from", CategoryUtils.getEnterFrom(feed, channel, categoryType))
                .send();

        String appId = LiveConfig.getInstance().getLiveAppId();
        String livePageId = LiveConfig.getInstance().getLivePageId();
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(livePageId) || !DevInfo.sIsDebug) {
            DPDrawPlayActivity.start(drawParams, extraParams);
        } else {
            ToastUtils2.show(getView().getContext(), getView().getResources().getString(R.string.ttdp_open_live_from_micro_video_failed_hint));
        }
    }

    /**
     * Returns true while the top or bottom ad is on screen. Otherwise, for the current page, it
     * returns whether the item's top or bottom ad is still unshown; the top ad feed is checked
     * first.
     */
    public boolean hasAdInFeed() {
        if (followAdShowing || bottomAdShowing) {
            return true;
        }
        if (feed.getTopAdFeed() != null && drawCallback != null && drawCallback.getCurrentPosition() == position) {
            return !feed.isAdShown();
        }
        if (feed.getBottomAdFeed() != null && drawCallback != null && drawCallback.getCurrentPosition() == position) {
            return !feed.isAdShown();
        }
        return false;
    }

    @Override
    public boolean isQuiz() {
        return quizShown;
    }

    /**
     * For any non-NONE role or a quiz, it hides the controls and follow tip and disables the like
     * animation. The USER role also hides the seek bar. It never makes anything visible again.
     */
    private void applyRoleVisibility() {
        if (drawParams.mRole != DPRole.NONE || quizShown) {
            this.controlLayout.setVisibility(View.GONE);
            this.followTipView.setVisibility(View.GONE);
            this.likeAnimLayout.setCanShowLikeAnim(false);
            if (drawParams.mRole == DPRole.USER) {
                this.seekLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Showing again is refused for non-NONE roles and quizzes, so a seek cannot reveal controls
     * those modes keep hidden.
     */
    private void setControlHidden(boolean hidden) {
        if (hidden) {
            this.controlLayout.setVisibility(View.GONE);
            this.playIcon.setVisibility(View.GONE);
        } else {
            if (drawParams.mRole == DPRole.NONE && !quizShown) {
                this.controlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the host's quiz view when the host listener exists and the item carries a valid quiz.
     * It returns false if the host gives no view or a view that already has another parent.
     */
    private boolean showQuiz() {
        if (drawParams.mListener == null || feed.getQuiz() == null || !feed.getQuiz().isValid()) {
            return false;
        }

        // A single existing child is reused across binds. Any other child count causes the
        // container to be cleared and a new view requested from the host.
        if (quizContainer.getChildCount() != 1) {
            quizContainer.removeAllViews();
            View quizView = drawParams.mListener.onCreateQuizView(quizContainer);
            if (quizView == null) {
                return false;
            }
            if (quizView.getParent() != null && quizView.getParent() != quizContainer) {
                return false;
            }
            quizContainer.addView(quizView);
        }

        drawParams.mListener.onQuizBindData(quizContainer.getChildAt(0),
                feed.getQuiz().getQuestion(), feed.getQuiz().getAnswer(), feed.getQuiz().getOptions(), new IDPQuizHandler() {
                    @Override
                    public void reportResult(int reward) {
                        // The result handler reports whether the chosen value equals the quiz
                        // answer, then stores the choice on the quiz.
                        if (statsReporter != null) {
                            statsReporter.reportQuizResult(feed, channel, categoryType, reward == feed.getQuiz().getAnswer());
                        }
                        feed.getQuiz().setSelected(reward);
                    }
                }, buildPlayParams());
        return true;
    }

    private void onFeedAppear() {
        // The reporter is reset before playback starts, so the coming play report belongs to this
        // appearance.
        this.statsReporter.reset();
        this.startPlaying(true);
        if (isSpecialFeedItem()) {
            this.statsReporter.reportRingtoneShow(feed);
        }
    }

    private void stopPlayback() {
        // The report runs before stop, while the player can still give its current position,
        // duration and watched time.
        this.reportVideoOver();
        this.playing = false;
        this.playerView.stop();
        this.playIcon.clearAnimation();
        this.coverView.clearAnimation();
    }

    private void pauseByHome() {
        // playing is cleared so that a render arriving while the app is in the background stops
        // the player in onRenderStart.
        this.playing = false;
        this.pausedByHome = true;
        LG.i("DrawHolder", "pause3 mIsPlaying = false, mIsPauseByHome = true");
        if (playerView != null && this.playerView.isPlaying()) {
            this.playerView.pause();
            this.playIcon.clearAnimation();
            this.coverView.clearAnimation();
        }
    }

    private void resumeFromHome() {
        if (this.pausedByHome && this.playerView != null) {
            this.pausedByHome = false;
            // A visible play icon means the user had paused, so playback stays paused. A showing
            // top ad also prevents playback from starting.
            if (!this.playIcon.isShown()) {
                if (!this.topAdShowing) {
                    this.startPlaying(false);
                }
                if (this.drawParams.mRole == DPRole.NONE && !quizShown) {
                    if (feed.hasMusic()) {
                        musicNameView.startScroll();
                    }
                    musicLayout.startAnim();
                }
            }
        }
    }

    private void startPlaying(boolean start) {
        // playing is set before start, so the render callback accepts the render.
        this.playing = true;
        this.playIcon.clearAnimation();
        this.playIcon.setVisibility(View.GONE);
        this.errorView.show(false);
        this.playerView.start();
        // After 300 ms, the loading bar appears if the player is still not ready; a quick start
        // shows no indicator. With start true, the full loading view is shown the same way, and a
        // LoadingShowEvent is sent.
        lineBar.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ready) {
                    return;
                }
                lineBar.startLoading();
            }
        }, 300);
        if (start) {
            if (loadingLayout != null) {
                loadingLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (ready) {
                            return;
                        }
                        new LoadingShowEvent().send();
                        loadingLayout.setVisibility(View.VISIBLE);
                    }
                }, 300);
            }
        }
    }

    @Override
    public void showFollowEnd(boolean followEmpty) {
        super.showFollowEnd(followEmpty);
        if (followEmpty) {
            if (followTipView != null) {
                followTipView.setVisibility(View.VISIBLE);
                followTipView.setTips("\u6ca1\u6709\u66f4\u591a\u5173\u6ce8\u5185\u5bb9\u4e86", "\u53bb\u63a8\u8350\u9875");
                followTipView.setButtonVisible(!isMixChannel());
            }
            if (controlLayout != null) {
                controlLayout.setVisibility(View.GONE);
            }
        } else {
            if (followTipView != null) {
                followTipView.setVisibility(View.GONE);
            }
            if (controlLayout != null) {
                controlLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showFollowEndTip() {
        if (followTipView != null) {
            followTipView.setVisibility(View.VISIBLE);
            followTipView.setTips("\u8fd1\u671f\u5173\u6ce8\u66f4\u65b0\u90fd\u770b\u5b8c\u4e86", "\u53bb\u63a8\u8350\u9875");
            followTipView.setButtonVisible(!isMixChannel());
        }
        if (controlLayout != null) {
            controlLayout.setVisibility(View.GONE);
        }
    }

    private void showAuthorPage(String enterFrom, View clickView, DrawItem data) {
        // Nothing happens without a view or when the author page is disabled. On channel 2, the
        // hosting activity is finished instead of opening a new page.
        if (clickView == null) {
            return;
        }
        if (!SettingsManager.getInstance().isAuthorPageEnabled()) {
            return;
        }
        if (channel == 2 && clickView.getContext() instanceof Activity) {
            ((Activity) clickView.getContext()).finish();
        } else {
            DPAuthor2Activity.start(data
                    , data.getAuthor()
                    , pageTag
                    , scene
                    , ParamBuilder.obtain()
                            .type(1)
                            .params(drawParams)
                            .enterFrom(enterFrom)
                    , extraParams);
        }
    }

    /**
     * Shows the top ad once playback reaches the configured percentage. Progress is seek bar
     * milliseconds over player duration: 6000 of 20000 gives 30, which meets a threshold of 30. A
     * zero duration counts as 0%.
     */
    private void checkFollowAdProgressOf(boolean skip) {
        if (followAdShown || playerView == null) {
            return;
        }
        if (SettingsManager.getInstance().getTopAdProgress() > 0) {
            long totalDuration = playerView != null ? playerView.getDuration() : 0;
            long playDuration = seekLayout.getProgress();
            long playProgress = totalDuration == 0 ? 0 : playDuration * 100 / totalDuration;
            if (playProgress >= SettingsManager.getInstance().getTopAdProgress()) {
                this.loadTopAdIfNeeded();
            }
        }
    }

    /**
     * Same percentage rule as the top ad check, applied to the bottom ad threshold.
     */
    private void checkBottomAdProgressOf(boolean skip) {
        if (bottomAdShown || playerView == null) {
            return;
        }
        if (SettingsManager.getInstance().getBottomAdProgress() > 0) {
            long totalDuration = playerView != null ? playerView.getDuration() : 0;
            long playDuration = seekLayout.getProgress();
            long playProgress = totalDuration == 0 ? 0 : playDuration * 100 / totalDuration;
            if (playProgress >= SettingsManager.getInstance().getBottomAdProgress()) {
                this.loadBottomAdIfNeeded();
            }
        }
    }

    /**
     * The flag is set before attaching. The interstitial is tried once per bind even when
     * attachInterstitialAd adds no view.
     */
    private void checkInterstitialProgressOf(boolean skip) {
        if (interstitialShown || playerView == null) {
            return;
        }
        if (SettingsManager.getInstance().getInterstitialAdProgress() > 0) {
            long totalDuration = playerView != null ? playerView.getDuration() : 0;
            long playDuration = seekLayout.getProgress();
            long playProgress = totalDuration == 0 ? 0 : playDuration * 100 / totalDuration;
            if (playProgress >= SettingsManager.getInstance().getInterstitialAdProgress()) {
                interstitialShown = true;
                this.attachInterstitialAd();
            }
        }
    }

    /**
     * Ignored until the player is ready. It restarts playback before seeking, so a paused item
     * resumes at the new position.
     */
    public void seekTo(long position) {
        if (ready) {
            startPlaying(false);
            playerView.seekTo(position);
        }
    }

    /**
     * Loads the top ad for this item only in role NONE and only when the item has a top ad feed
     * with a code id. A loaded ad that has not been shown makes this a no-op.
     */
    private void loadFeedAd() {
        if (feed == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        DrawItem adFeed = feed.getTopAdFeed();
        if (adFeed == null || TextUtils.isEmpty(adFeed.getAdCodeId())) {
            return;
        }
        if (topAd != null) {
            return;
        }
        AdManager.getInstance().load(topAdSlot, AdRequest.obtain().codeId(adFeed.getAdCodeId())
                        .feed(feed),
                new AdLoader.Callback() {
                    @Override
                    public void onLoad(List<Ad> ads) {
                        if (ads == null || ads.isEmpty()) {
                            return;
                        }
                        // Only the first returned ad is used.
                        topAd = ads.get(0);
                        if (topAd != null) {
                            topAd.setInteractionListener(new Ad.InteractionListener() {
                                @Override
                                public void onAdShow(Ad ad) {
                                    LG.d("DrawHolder", "onAdShow");
                                    // Showing the ad pauses the video. Closing it restarts the
                                    // video unless the app was paused from home.
                                    followAdShowing = true;
                                    topAdShowing = true;
                                    if (playerView != null && playerView.isPlaying()) {
                                        playerView.pause();
                                    }
                                }

                                @Override
                                public void onAdVideoBarClick(Ad ad) {
                                    LG.d("DrawHolder", "onAdVideoBarClick");
                                }

                                @Override
                                public void onAdClose(Ad ad) {
                                    LG.d("DrawHolder", "onAdClose");
                                    followAdShowing = false;
                                    topAdShowing = false;
                                    if (!pausedByHome && playerView != null && !playerView.isPlaying()) {
                                        playerView.start();
                                    }
                                }

                                @Override
                                public void onVideoComplete(Ad ad) {
                                    LG.d("DrawHolder", "onVideoComplete");
                                }

                                @Override
                                public void onSkippedVideo(Ad ad) {
                                    LG.d("DrawHolder", "onSkippedVideo");
                                }
                            });
                        }

                        // With a zero threshold, the ad is shown as soon as it arrives. With any
                        // other threshold, the progress checks show it later.
                        if (SettingsManager.getInstance().getTopAdProgress() == 0) {
                            if (topAd != null) {
                                loadTopAdIfNeeded();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                }
        );
    }


    /**
     * Shows the top ad once per bind. It first triggers a load if needed, then shows the ad only
     * on the current page, when the ad's item has the same group id as this one and neither has
     * been marked as shown. A load still in flight simply shows nothing yet.
     */
    private void loadTopAdIfNeeded() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (followAdShowing || followAdShown) {
            return;
        }
        this.loadFeedAd();
        if (this.topAd != null && drawCallback != null && drawCallback.getCurrentPosition() == position
                && !feed.isAdShown() && this.topAd.getFeed() != null && this.topAd.getFeed().getGroupId() == feed.getGroupId()
                && !this.topAd.getFeed().isAdShown()) {
            this.topAd.show(drawCallback.getHost());
            // Dropping the reference after show means the same Ad object is never shown twice.
            // followAdShown blocks further attempts until the next bind.
            topAd = null;
            followAdShown = true;
        }
    }


    /**
     * Bottom-ad counterpart of loadFeedAd, using bottomAdSlot and the item's bottom ad feed.
     */
    private void loadBottomAdSlot() {
        if (feed == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        DrawItem adFeed = feed.getBottomAdFeed();
        if (adFeed == null || TextUtils.isEmpty(adFeed.getAdCodeId())) {
            return;
        }
        if (bottomAd != null) {
            return;
        }
        AdManager.getInstance().load(bottomAdSlot,
                AdRequest.obtain().codeId(adFeed.getAdCodeId())
                        .feed(feed),
                new AdLoader.Callback() {
                    @Override
                    public void onLoad(List<Ad> ads) {
                        if (ads == null || ads.isEmpty()) {
                            return;
                        }
                        bottomAd = ads.get(0);
                        if (bottomAd != null) {
                            bottomAd.setInteractionListener(new Ad.InteractionListener() {
                                @Override
                                public void onAdShow(Ad ad) {
                                    LG.d("DrawHolder", "onAdShow");
                                    // Only bottomAdShowing is set here. onProgress does not keep
                                    // the video paused for the bottom ad, as it does for
                                    // topAdShowing.
                                    bottomAdShowing = true;
                                    if (playerView != null && playerView.isPlaying()) {
                                        playerView.pause();
                                    }
                                }

                                @Override
                                public void onAdVideoBarClick(Ad ad) {
                                    LG.d("DrawHolder", "onAdVideoBarClick");
                                }

                                @Override
                                public void onAdClose(Ad ad) {
                                    LG.d("DrawHolder", "onAdClose");
                                    bottomAdShowing = false;
                                    if (!pausedByHome && playerView != null && !playerView.isPlaying()) {
                                        playerView.start();
                                    }
                                }

                                @Override
                                public void onVideoComplete(Ad ad) {
                                    LG.d("DrawHolder", "onVideoComplete");
                                }

                                @Override
                                public void onSkippedVideo(Ad ad) {
                                    LG.d("DrawHolder", "onSkippedVideo");
                                }
                            });
                        }
                        if (SettingsManager.getInstance().getBottomAdProgress() == 0) {
                            if (bottomAd != null) {
                                loadBottomAdIfNeeded();
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }


    /**
     * Same show rule as loadTopAdIfNeeded, for the bottom ad.
     */
    private void loadBottomAdIfNeeded() {
        if (bottomAdShowing || bottomAdShown) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        this.loadBottomAdSlot();
        if (this.bottomAd != null && drawCallback != null && drawCallback.getCurrentPosition() == position
                && !feed.isAdShown() && this.bottomAd.getFeed() != null && this.bottomAd.getFeed().getGroupId() == feed.getGroupId()
                && !this.bottomAd.getFeed().isAdShown()) {
            this.bottomAd.show(drawCallback.getHost());
            bottomAd = null;
            bottomAdShown = true;
        }
    }

    /**
     * Loads the interstitial ad. Its video listener hides the name and description when it shows.
     * When the host is an Activity, its show listener reports the interstitial state to the
     * adapter, and on error removes the ad view and restores the texts.
     */
    private void loadInterstitialSlot() {
        if (feed == null) {
            return;
        }
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        DrawItem adFeed = feed.getInterstitialAdFeed();
        if (adFeed == null || TextUtils.isEmpty(adFeed.getAdCodeId())) {
            return;
        }
        if (interstitialAd != null) {
            return;
        }
        AdManager.getInstance().load(interstitialAdSlot,
                AdRequest.obtain().codeId(adFeed.getAdCodeId())
                        .feed(feed),
                new AdLoader.Callback() {
                    @Override
                    public void onLoad(List<Ad> ads) {
                        if (ads == null || ads.isEmpty()) {
                            return;
                        }
                        interstitialAd = ads.get(0);
                        if (interstitialAd != null) {
                            interstitialAd.setVideoAdListener(new Ad.VideoAdListener() {
                                @Override
                                public void onShow(Ad ad) {
                                    if (nameView != null) {
                                        nameView.setVisibility(View.INVISIBLE);
                                    }
                                    if (descView != null) {
                                        descView.setVisibility(View.INVISIBLE);
                                    }
                                }

                                @Override
                                public void onLoad() {
                                }

                                @Override
                                public void onClick(View view, Ad ad) {
                                }

                                @Override
                                public void onRenderSuccess(Ad ad, float width, float height) {
                                }

                                @Override
                                public void onRenderFail(Ad ad, String msg, int code) {
                                }

                                @Override
                                public void onViewShow(View view, Ad ad) {
                                }
                            });

                            // Without an Activity host, no show listener is set and the adapter is
                            // never told the interstitial is showing.
                            if (drawCallback.getHost() instanceof Activity) {
                                interstitialAd.setShowListener(((Activity) drawCallback.getHost()),new Ad.ShowListener() {
                                    @Override
                                    public void onShow() {
                                        drawCallback.setInterstitialShowing(true);
                                    }

                                    @Override
                                    public void onDismiss() {
                                        drawCallback.setInterstitialShowing(false);
                                    }

                                    @Override
                                    public void onFinish() {
                                        drawCallback.setInterstitialShowing(false);
                                    }

                                    @Override
                                    public void onError(int code, String error) {
                                        drawCallback.setInterstitialShowing(false);
                                        if (adContainer != null) {
                                            adContainer.removeAllViews();
                                        }
                                        if (nameView != null) {
                                            nameView.setVisibility(View.VISIBLE);
                                        }
                                        if (descView != null && feed != null && !TextUtils.isEmpty(feed.getTitle())) {
                                            descView.setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        }

                        // With a zero threshold, the ad view is attached as soon as it loads.
                        if (SettingsManager.getInstance().getInterstitialAdProgress() == 0) {
                            attachInterstitialAd();
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    /**
     * Attaches the interstitial's view to the container only in role NONE, when the container is
     * empty, when the ad's item matches this item's group id, when neither is marked shown, and
     * when the view has no parent yet.
     */
    private void attachInterstitialAd() {
        if (drawParams.mRole != DPRole.NONE) {
            return;
        }
        if (interstitialAd != null && adContainer != null && adContainer.getChildCount() == 0
                && !feed.isAdShown()
                && interstitialAd.getFeed() != null
                && interstitialAd.getFeed().getGroupId() == feed.getGroupId()
                && !interstitialAd.getFeed().isAdShown()) {
            View adView = interstitialAd.getAdView();
            if (adView != null && adView.getParent() == null) {
                adContainer.removeAllViews();
                adContainer.addView(adView);
            }
        }
    }

    private boolean isSpecialFeedItem() {
        // The fixed item type selects the ringtone layout and reporting paths.
        return this.feed.getItemType() == 171;
    }

    /**
     * Converts the channel's bottom offset from dp to px and clamps it to between 0 and half the
     * screen height. For example, 500dp at 3x density is 1500 px, clamped to 1200 on a 2400 px
     * screen. Mix items longer than 15 get 24dp more under the controls, clearing their mix bar.
     */
    private void adjustBottomMargins() {
        int marginBottom = UIUtils.dp2px(BottomOffsetUtils.getBottomOffset(channel, drawParams.mBottomOffset));
        if (marginBottom < 0) {
            marginBottom = 0;
        }
        int adBottomHeight =  UIUtils.getScreenHeight(InnerManager.getContext()) / 2;
        marginBottom = Math.min(marginBottom, adBottomHeight);

        int adMarginBottom = feed.getVideoDuration() > 15 && feed.isMix() ? UIUtils.dp2px(24) : 0;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) controlLayout.getLayoutParams();
        lp.bottomMargin = adMarginBottom + marginBottom;
        controlLayout.setLayoutParams(lp);

        lp = (ViewGroup.MarginLayoutParams) seekLayout.getLayoutParams();
        lp.bottomMargin = marginBottom;
        seekLayout.setLayoutParams(lp);

        lp = (ViewGroup.MarginLayoutParams) lineBar.getLayoutParams();
        lp.bottomMargin = marginBottom;
        lineBar.setLayoutParams(lp);
    }

    private void toggleLike() {
        // Ignored while a like request for this item is still running, so rapid taps cannot queue
        // opposite requests.
        if (UserUtils.isLikeRequesting(feed.getGroupId())) {
            return;
        }
        // The count and text change before the request is sent. A like on 99 shows 100 at once.
        // The reporter receives the new state.
        boolean isLiked = feed.isLiked() || UserUtils.isLiked(feed.getGroupId());
        if (isLiked) {
            feed.setLiked(false);
            feed.setLikeCount(feed.getLikeCount() - 1);
            likeCountView.setText(NumberUtils.format(feed.getLikeCount(), 2));

            UserUtils.unlike(feed,pageTag);

        } else {
            feed.setLiked(true);
            feed.setLikeCount(feed.getLikeCount() + 1);
            likeCountView.setText(NumberUtils.format(feed.getLikeCount(), 2));

            UserUtils.like(feed,pageTag);
        }
        statsReporter.reportLike(!isLiked, feed, channel, position, categoryType);
    }

    /**
     * Removes the banner padding and slides the controls from one banner height lower back to
     * their y over 400 ms, which reveals the banner. It then holds for 3 s before hiding the
     * banner and restoring the padding. Any previous run is cancelled first.
     */
    private void showFollowSuccAnim() {
        followSuccLayout.setVisibility(View.VISIBLE);
        controlLayout.setPadding(0, 0, 0, 0);
        if (followAnimator != null) {
            followAnimator.cancel();
            followAnimator.removeAllListeners();
        }
        float startPadding = controlLayout.getY() + DPDrawFollowSuccLayout.HEIGHT;
        float endPadding = controlLayout.getY();
        ObjectAnimator anim1= ObjectAnimator.ofFloat(controlLayout, "y",startPadding,endPadding).setDuration(400);

        ValueAnimator anim2 = ValueAnimator.ofInt(0, 1).setDuration(3000);
        anim2.addListener(new SimpleAnimatorListener(){
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                animator.removeAllListeners();
                if (followSuccLayout != null) {
                    followSuccLayout.setVisibility(View.GONE);
                }
                if (controlLayout != null) {
                    controlLayout.setPadding(0, DPDrawFollowSuccLayout.HEIGHT, 0, 0);
                }
            }
        });

        followAnimator = new AnimatorSet();
        followAnimator.playSequentially(anim1, anim2);
        followAnimator.start();
    }

    /**
     * Shrinks, rotates and restores the follow icon over 400 ms, switching its image to the
     * followed one once the animation passes 75%. A 150 ms animator delayed by 400 ms then
     * re-reads the real follow state and sets the final icon.
     */
    private void animateFollowSucc() {
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(followIcon, "scaleX", 1f, .7f, .4f, .2f, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(followIcon, "scaleY", 1f, .7f, .4f, .2f, 1f);
        ObjectAnimator anim3 = ObjectAnimator.ofFloat(followIcon, "rotation", 0f, 30f, 60f, 90f, 0f);
        ValueAnimator anim4 = ValueAnimator.ofFloat(0f, 1f);
        anim4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                float value = (Float) valueAnimator.getAnimatedValue();
                followIcon.setImageResource(value > 0.75f ?
                        R.drawable.ttdp_follow_yes :
                        R.drawable.ttdp_follow_no);
            }
        });

        AnimatorSet as = new AnimatorSet().setDuration(400);
        as.playTogether(anim1, anim2, anim3, anim4);
        as.start();

        ValueAnimator an;
        an = ValueAnimator.ofFloat(0f, 0f).setDuration(150);
        an.setStartDelay(400);
        an.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                refreshFollowIconState();
            }
        });
        an.start();
    }

    /**
     * Skipped for non-NONE roles and quizzes. The icon becomes invisible, not gone, once the
     * author is followed or follow is hidden by params, so the layout keeps its space.
     */
    private void refreshFollowIconState() {
        if (drawParams.mRole != DPRole.NONE || quizShown) {
            return;
        }
        if (followIcon != null) {
            boolean followed = ItemUtils.isFollowed(feed.getAuthor());
            this.followIcon.setVisibility(followed || isFollowHidden() ? View.INVISIBLE : View.VISIBLE);
            this.followIcon.setImageResource(followed ? R.drawable.ttdp_follow_yes : R.drawable.ttdp_follow_no);
        }
    }

    private boolean isFollowHidden() {
        return drawParams.mIsHideFollow;
    }

    private boolean isMixChannel() {
        return drawParams.mDrawChannelType == 3;
    }

    /**
     * Created once and shared by every tap. It grows the play icon from 1.5x to 1x around its
     * center in 150 ms and keeps the end state.
     */
    private Animation getScaleAnimation() {
        if (scaleAnimation == null) {
            scaleAnimation = new ScaleAnimation(1.5f, 1.0f, 1.5f, 1.0f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(150);
            scaleAnimation.setInterpolator(new AccelerateInterpolator());
        }
        return scaleAnimation;
    }

    /**
     * Fades from opaque to transparent in 300 ms and keeps the end state. onRenderStart replaces
     * its listener on every use.
     */
    private Animation getAlphaAnimation() {
        if (alphaAnimation == null) {
            float fromAlpha = 1f;
            float toAlpha = 0f;
            alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);
            alphaAnimation.setFillAfter(true);
            alphaAnimation.setDuration(300);
        }
        return alphaAnimation;
    }

    /**
     * Sends the play report. The host, play-state and luck callbacks fire only when
     * statsReporter.reportVideoPlay returns true. The video path is taken from the adapter only
     * for cached videos; otherwise it is the string "null".
     */
    private void reportVideoPlay() {
        String videoType=drawCallback!=null?drawCallback.getVideoType(feed):"online_video";
        String videoPath="null";
        if("cache_video".equals(videoType) && drawCallback!=null){
            videoPath=drawCallback.getCachePath();
        }
        long size=drawCallback!=null?drawCallback.getCacheSize():0;
        if(statsReporter!=null && statsReporter.reportVideoPlay(feed,channel, groupIndex,position,categoryType,videoType,videoPath,size, drawParams !=null? drawParams.mRole: DPRole.NONE)){
            Map<String, Object> map = buildPlayParams();
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoPlay(map);
                LG.d("DrawHolder", "onDPVideoPlay map = " + map.toString());
            }
            if (drawCallback != null && drawCallback.getPlayStateListener() != null) {
                drawCallback.getPlayStateListener().onPlay(feed);
            }
            IDPLuckListener luckListener;
            // Channels 1 and 11 use the grid luck listener, and all others use the draw one. The
            // luck listener is skipped when drawParams disables the luck view.
            if (channel == 1 || channel == 11) {
                luckListener = LuckInfo.sGridListener;
            } else {
                luckListener = LuckInfo.sDrawListener;
            }
            if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                luckListener.onDPVideoPlay(map);
            }
        }
    }

    /**
     * Map of item fields passed to the host's play callback and to quiz binding. Author name and
     * video size appear only when the item has an author or a video model.
     */
    private Map<String, Object> buildPlayParams() {
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", feed.getGroupId());
		data.put("category_name", CategoryUtils.getCategoryName(channel, categoryType));
		data.put("extra", feed.getExtra());
		data.put("title", feed.getTitle());
        data.put("content_type", feed.getContentType());
        data.put("video_duration", feed.getVideoDuration());
        data.put("video_size", feed.getVideoSize());
        data.put("category", feed.getCategory());
        if (feed.getAuthor() != null) {
            data.put("author_name", feed.getAuthor().getName());
        }
        data.put("is_stick", feed.isStick());
        data.put("cover_list", feed.getCoverList());
        if (feed.getVideoModel() != null) {
            data.put("video_width", feed.getVideoModel().getWidth());
            data.put("video_height", feed.getVideoModel().getHeight());
        }
        return data;
    }

    private void reportVideoOver() {
        // Integer.MAX_VALUE marks a video that was played to the end
        if (maxPosition < playerView.getCurrentPosition() && maxPosition != Integer.MAX_VALUE) {
            maxPosition = playerView.getCurrentPosition();
        }
        long totalDuration = playerView != null ? playerView.getDuration() : 0;
        long currentWatched = playerView != null ? playerView.getWatchedDuration() : 0;
        // Without an earlier report, or when nothing has been watched yet, the whole watched time
        // is reported. A zero total duration reports 0.
        long playDuration = lastWatchedDuration > -1 && currentWatched > 0 ? currentWatched - lastWatchedDuration : currentWatched;
        lastWatchedDuration = currentWatched;
        playDuration = totalDuration == 0 ? 0 : playDuration;
        // The percentage is furthest position over duration, capped at 100. 15000 of 20000 gives
        // 75; a completed video's marker value gives far more than 100 and is capped.
        float percent = totalDuration == 0 ? 0 : (float) maxPosition / totalDuration;
        int playPercentage = Float.valueOf(percent * 100).intValue();
        playPercentage = Math.min(playPercentage, 100);
        String videoType = drawCallback != null ? drawCallback.getVideoType(feed) : "online_video";
        String videoPath = "null";
        if ("cache_video".equals(videoType) && drawCallback != null) {
            videoPath = drawCallback.getCachePath();
        }
        long size = drawCallback != null ? drawCallback.getCacheSize() : 0;
        // The host, play-state and luck callbacks fire only when the reporter accepts this over
        // event.
        if (statsReporter != null && statsReporter.reportVideoOver(feed, channel, groupIndex, position, playDuration, playPercentage, categoryType, videoType, videoPath, size
                , drawParams != null ? drawParams.mRole : DPRole.NONE)) {
            Map<String, Object> data = new HashMap<>();
            data.put("group_id", feed.getGroupId());
            data.put("percent", playPercentage);
            data.put("duration", playDuration);
			data.put("category_name", CategoryUtils.getCategoryName(channel, categoryType));
			data.put("extra", feed.getExtra());
            data.put("title", feed.getTitle());
            data.put("content_type", feed.getContentType());
            data.put("video_duration", feed.getVideoDuration());
            data.put("video_size", feed.getVideoSize());
            data.put("category", feed.getCategory());
            if (feed.getAuthor() != null) {
                data.put("author_name", feed.getAuthor().getName());
            }
            data.put("is_stick", feed.isStick());
            data.put("cover_list", feed.getCoverList());
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoOver(data);
                LG.d("DrawHolder", "onDPVideoOver map = " + data.toString());
            }
            if (drawCallback != null && drawCallback.getPlayStateListener() != null) {
                drawCallback.getPlayStateListener().onOver(feed);
            }
            IDPLuckListener luckListener;
            if (channel == 1 || channel == 11) {
                luckListener = LuckInfo.sGridListener;
            } else {
                luckListener = LuckInfo.sDrawListener;
            }
            if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                luckListener.onDPVideoOver(data);
            }
        }
    }

    /**
     * Marks the seek bar as paused and notifies every listener. It then sends an over report, so
     * each pause closes a watched segment and the next report counts only from here.
     */
    private void reportVideoPause() {
        seekLayout.setPlayPaused(true);
        String cateName = "";
        if (statsReporter != null) {
            statsReporter.reportVideoPause(feed, channel, categoryType);
			cateName = CategoryUtils.getCategoryName(channel, categoryType);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", feed.getGroupId());
		data.put("category_name", cateName);
        long position = playerView != null ? playerView.getCurrentPosition() : 0;
        data.put("duration", position);
        data.put("extra", feed.getExtra());
        data.put("title", feed.getTitle());
        data.put("content_type", feed.getContentType());
        data.put("video_duration", feed.getVideoDuration());
        data.put("video_size", feed.getVideoSize());
        data.put("category", feed.getCategory());
        if (feed.getAuthor() != null) {
            data.put("author_name", feed.getAuthor().getName());
        }
        data.put("is_stick", feed.isStick());
        data.put("cover_list", feed.getCoverList());
        if (drawParams != null && drawParams.mListener != null && feed != null) {
            drawParams.mListener.onDPVideoPause(data);
            LG.d("DrawHolder", "onDPVideoPause map = " + data.toString());
        }
        if (drawCallback != null && drawCallback.getPlayStateListener() != null) {
            drawCallback.getPlayStateListener().onPause(feed);
        }
        IDPLuckListener luckListener;
        if (channel == 1 || channel == 11) {
            luckListener = LuckInfo.sGridListener;
        } else {
            luckListener = LuckInfo.sDrawListener;
        }
        if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            luckListener.onDPVideoPause(data);
        }
        reportVideoOver();
    }

    private void reportVideoContinue() {
        // In the USER role, the play icon is hidden on resume.
        seekLayout.setPlayPaused(false);
        if (drawParams.mRole == DPRole.USER){
            playIcon.clearAnimation();
            playIcon.setVisibility(View.GONE);
        }
        String cateName = "";
        if (statsReporter != null) {
            statsReporter.reportVideoContinue(feed, channel, categoryType);
			cateName = CategoryUtils.getCategoryName(channel, categoryType);
        }
        Map<String, Object> data = new HashMap<>();
        data.put("group_id", feed.getGroupId());
		data.put("category_name", cateName);
        data.put("extra", feed.getExtra());
        data.put("title", feed.getTitle());
        data.put("content_type", feed.getContentType());
        data.put("video_duration", feed.getVideoDuration());
        data.put("video_size", feed.getVideoSize());
        data.put("category", feed.getCategory());
        if (feed.getAuthor() != null) {
            data.put("author_name", feed.getAuthor().getName());
        }
        data.put("is_stick", feed.isStick());
        data.put("cover_list", feed.getCoverList());
        if (drawParams != null && drawParams.mListener != null && feed != null) {
            drawParams.mListener.onDPVideoContinue(data);
            LG.d("DrawHolder", "onDPVideoContinue map = " + data.toString());
        }
        if (drawCallback != null && drawCallback.getPlayStateListener() != null) {
            drawCallback.getPlayStateListener().onContinue(feed);
        }
        IDPLuckListener luckListener;
        if (channel == 1 || channel == 11) {
            luckListener = LuckInfo.sGridListener;
        } else {
            luckListener = LuckInfo.sDrawListener;
        }
        if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
            luckListener.onDPVideoContinue(data);
        }
    }

    /**
     * Requests a fresh video model for the item. It is accepted only when it has an id and JSON
     * and matches the current video id, or when the item had no model id. Then the player is reset
     * to it and playback restarts. Every other outcome shows the error view and sends an over
     * report.
     */
    private void loadVideoUrl() {
        if (feed != null && feed.getVideoRequestId() != null) {
            ApiManager.getInstance().requestVideoModel(pageTag, feed.getVideoRequestId(), new ApiCallback<VideoModelResponse>() {
                @Override
                public void onSuccess(VideoModelResponse response) {
                    try {
                        VideoModel videoModel = response.getVideoModel();
                        if (feed != null && videoModel != null && videoModel.getVideoId() != null
                                && videoModel.getJson() != null) {
                            if (feed.getVideoModel() == null || TextUtils.isEmpty(feed.getVideoModel().getVideoId())
                                    || videoModel.getVideoId().equals(feed.getVideoModel().getVideoId())) {
                                feed.setVideoModel(videoModel);
                                playerView.reset();
                                playerView.setUrl(feed.getVideoModel());
                                errorView.show(false);
                                startPlaying(false);
                                if (drawCallback != null) {
                                    drawCallback.onVideoModelUpdated(videoModel);
                                }
                                // The return skips the error path below. Any exception while
                                // applying the model falls through to it instead.
                                return;
                            }
                        }
                    } catch (Throwable e) { }
                    errorView.show(true);
                    reportVideoOver();
                }

                @Override
                public void onFailure(int code, String msg, @Nullable VideoModelResponse response) {
                    errorView.show(true);
                    reportVideoOver();
                }
            });
        } else {
            errorView.show(true);
            reportVideoOver();
        }
    }

    /**
     * Forces playback to the requested state. It does nothing before the player is ready or when
     * the state already matches. The play icon follows the outcome, as it does for a tap.
     */
    public void onAdStop(boolean play) {
        if (!ready) {
            return;
        }
        if (playerView.isPlaying() == play) {
            return;
        }
        playerView.togglePlay();
        playIcon.clearAnimation();
        if (playerView.isPlaying()) {
            playIcon.setVisibility(View.GONE);
        } else {
            playIcon.setVisibility(View.VISIBLE);
            playIcon.startAnimation(getScaleAnimation());
        }
    }

    /**
     * Used by the ringtone text, icon and title. It reports the click and opens the ringtone URL
     * in the in-app browser for special items.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isSpecialFeedItem()) {
                statsReporter.reportRingtoneClick(feed);
            }
            if (isSpecialFeedItem() && feed.getRingtone() != null) {
                DPBrowserActivity.start(feed.getRingtone().getUrl());
            }
        }
    };

    private View.OnClickListener shareClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (drawCallback != null) {
                drawCallback.onShareClick(view, feed);
            }
        }
    };

    /**
     * Notifies the adapter, records the click and passes the group id and category to the host
     * listener.
     */
    private View.OnClickListener commentClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (drawCallback != null) {
                drawCallback.onCommentClick(view, feed);
            }
            statsReporter.reportCommentClick(feed, channel, categoryType);
            if (drawParams != null && drawParams.mListener != null && feed != null) {
                Map<String, Object> map = new HashMap<>();
                map.put("group_id", feed.getGroupId());
                map.put("category_name", CategoryUtils.getCategoryName(channel, categoryType));
                drawParams.mListener.onDPClickComment(map);
                LG.d("DrawHolder", "onDPClickComment map = " + map.toString());
            }
        }
    };

    /**
     * Tapping the like count acts as a tap on the like button.
     */
    private View.OnClickListener likeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (likeButton != null) {
                likeButton.performClick();
            }
        }
    };

    private final EventListener eventListener = new EventListener() {
        @Override
        public void onEvent(Event ev) {
            // Like events for other items are ignored. For this item, the liked flag, count and
            // button are synced. The button is set only when it differs, to avoid a redundant
            // state change.
            if (ev instanceof LikeEvent) {
                LikeEvent likeEvent = (LikeEvent) ev;
                if (likeEvent.getGroupId() != feed.getGroupId()) {
                    return;
                }
                feed.setLiked(likeEvent.isLiked());
                feed.setLikeCount(likeEvent.getLikeCount());
                if (likeButton.isLiked() != likeEvent.isLiked()) {
                    likeButton.setLiked(likeEvent.isLiked());
                }
                likeCountView.setText(NumberUtils.format(feed.getLikeCount(), 2));
            } else if (ev instanceof FollowEvent) {
                FollowEvent followEvent = (FollowEvent) ev;
                // Follow events apply only to this item's author. Unfollowing hides the banner
                // and, for non-mix items, restores its reserved padding.
                if (TextUtils.isEmpty(followEvent.getUserId())) {
                    return;
                }
                if (feed.getAuthor() == null || !followEvent.getUserId().equals(feed.getAuthor().getUserId())) {
                    return;
                }
                ItemUtils.updateFollowState(feed, followEvent);
                refreshFollowIconState();
                if (!feed.isMix() && !ItemUtils.isFollowed(feed.getAuthor())) {
                    followSuccLayout.setVisibility(View.GONE);
                    if (controlLayout != null) {
                        controlLayout.setPadding(0, DPDrawFollowSuccLayout.HEIGHT, 0, 0);
                    }
                }
            }
        }
    };

    private final VideoListener videoListener = new VideoListener() {
        @Override
        public void onPrepared() {
            ready = true;
        }

        @Override
        public void onRenderStart() {
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.INVISIBLE);
            }
            if (drawCallback != null) {
                drawCallback.onRenderStart();
            }
            // A render that arrives when the holder no longer wants to play stops the player and
            // skips the play report.
            if (!playing) {
                playerView.stop();
                return;
            }
            if (drawCallback != null) {
                drawCallback.onItemPlay(feed);
            }
            if (musicLayout != null) {
                musicLayout.startAnim();
            }
            reportVideoPlay();
            // From here the item counts as playing: the play is reported, the pause marker is
            // cleared, the loading bar stops and the cover fades out and is then hidden.
            pauseReported = false;
            ready = true;
            lineBar.stopLoading();
            coverView.clearAnimation();
            Animation fadeOut = getAlphaAnimation();
            fadeOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    coverView.setVisibility(View.GONE);
                    coverView.clearAnimation();
                }
            });
            coverView.startAnimation(fadeOut);
        }

        @Override
        public void onCompletion() {
            maxPosition = Integer.MAX_VALUE;
            Map<String, Object> data = new HashMap<>();
            if (feed != null) {
                data.put("group_id", feed.getGroupId());
                data.put("extra", feed.getExtra());
                if (statsReporter != null) {
					data.put("category_name", CategoryUtils.getCategoryName(channel, categoryType));
				}
                data.put("title", feed.getTitle());
                data.put("content_type", feed.getContentType());
                data.put("video_duration", feed.getVideoDuration());
                data.put("video_size", feed.getVideoSize());
                data.put("category", feed.getCategory());
                if (feed.getAuthor() != null) {
                    data.put("author_name", feed.getAuthor().getName());
                }
                data.put("is_stick", feed.isStick());
                data.put("cover_list", feed.getCoverList());
            }
            if (drawParams != null && drawParams.mListener != null) {
                drawParams.mListener.onDPVideoCompletion(data);
                LG.d("DrawHolder", "onDPVideoCompletion map = " + data.toString());
            }
            if (drawCallback != null && drawCallback.getPlayStateListener() != null) {
                drawCallback.getPlayStateListener().onComplete(feed);
            }
            IDPLuckListener luckListener;
            if (channel == 1 || channel == 11) {
                luckListener = LuckInfo.sGridListener;
            } else {
                luckListener = LuckInfo.sDrawListener;
            }
            if (luckListener != null && (drawParams == null || !drawParams.mDisableLuckView)) {
                luckListener.onDPVideoCompletion(data);
            }
            if (drawCallback != null) {
                drawCallback.onCompletion(false);
            }
        }

        @Override
        public void onError(int errorType, String errorMsg, Throwable error) {
            // Error codes after which the video model is requested again
            boolean retryByError = errorType == -9999
                    || errorType == -9997
                    || errorType == -9959
                    || errorType == -499981
                    || (errorType == -9990 && feed.getVideoModel() == null);
            // Builds a diagnostic log line from the item's video model. Any exception raised while
            // doing so is ignored.
            try {
                VideoModel vm = feed.getVideoModel();
                String json = null;
                if (vm != null) {
                    JSONObject object = vm.getJson();
                    if (object != null) {
                        json = DataCodec.decode(object.toString()).string(Charset.defaultCharset());
                    }
                }
                LG.i("DrawHolder", "code = " + errorType + ", feed is null ? " + feed
                        + ", videoModel = " + vm + ", videoId = " + vm.getVideoId() + ", data = " + json);
            } catch (Exception e) {
            }
            // Only one automatic retry is allowed per bind or manual retry, because retryCount is
            // reset only in those places.
            boolean retryByCount = retryCount < 1;
            if (retryByError && retryByCount) {
                retryCount++;
                // This code is retried after 500 ms, which reloads the model and keeps the
                // counter. Other retryable codes reload the model at once.
                if (errorType == -499981) {
                    LG.d("DrawHolder", "retry delay 500 by -499981");
                    if (errorView != null) {
                        errorView.show(false);
                        errorView.postDelayed(retryRunnable,500);
                    }
                } else {
                    LG.i("DrawHolder", "mCurrentRetry = " + retryCount + ", requestVideoWhenExpired()");
                    loadVideoUrl();
                }
            } else {
                errorView.show(true);
                reportVideoOver();
            }
        }

        @Override
        public void onInfo(int status, int code) {
            // -42: playback paused, -41: playback resumed
            if (status == -42) {
                reportVideoPause();
                pauseReported = true;
            } else if (status == -41 && pauseReported) {
                reportVideoContinue();
            }
        }

        @Override
        public void onVideoSizeChanged(int width, int height) {
            if (coverView != null) {
                coverView.setVideoSize(width, height);
            }
        }

        @Override
        public void onProgress(long position) {
            // Progress arrives in milliseconds and moves the seek bar. It also raises maxPosition,
            // unless completion has already set its end marker.
            if (maxPosition < position && maxPosition != Integer.MAX_VALUE) {
                maxPosition = position;
            }
            if (seekLayout != null) {
                seekLayout.setProgress(Long.valueOf(position).intValue());
            }
            // The player can resume by itself. Each tick pauses it again while the app is paused
            // from home or the top ad is on screen.
            if (pausedByHome && playerView != null && playerView.isPlaying()) {
                playerView.pause();
            }
            if (topAdShowing && playerView != null && playerView.isPlaying()) {
                playerView.pause();
            }
            // Ad thresholds are checked on each tick except during a drag; the drag release runs
            // the same checks itself.
            if (!seeking) {
                checkInterstitialProgressOf(false);
                checkFollowAdProgressOf(false);
                checkBottomAdProgressOf(true);
            }
        }
    };

    /**
     * Posted by onError with a 500 ms delay. onDestroy removes it from the error view.
     */
    private final Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            if (errorView == null) {
                return;
            }
            errorView.show(false);
            loadVideoUrl();

        }
    };

}
