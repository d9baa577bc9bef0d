/*
 * Floating pendant view that switches between display states (normal box, not activated, complete,
 * progress ring, loading, open animations and an ad coin) and shows pop-up tips and a bottom label
 * around itself. Each Lottie state is an inner Exclusive helper, and the shared currentAnimation
 * slot makes activating one helper first deactivate the one before. The egg and treasure helpers
 * chain a progress pulse, a delayed label pop-in and a delayed hide through the listener classes
 * that hold them. init must have run before any state method, since those methods use the views
 * and helpers it creates.
 */
package com.tt.ug.alvenix.game;

import android.animation.Animator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.ug.luckycat_pangle_sdk.R;
import com.bytedance.ug.product.depend.pendant.view.api.FloatViewClickListener;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatPendantView;
import com.bytedance.ug.product.depend.pendant.view.api.IFloatViewWindowFocusListener;
import com.bytedance.ug.product.depend.pendant.view.api.PageProvider;
import com.bytedance.ug.sdk.pandant.view.PendantViewConfigManager;
import com.bytedance.ug.sdk.pandant.view.impl.SimpleRoundProgress;

/**
 * 浮窗挂件：各状态展示、动画控制、文字提示与生命周期管理
 */
public final class FloatPendantView extends MovableFab implements IFloatPendantView {

    /**
     * 同一时间只有一个动画处于激活状态，激活新的动画会先停用当前的动画
     */
    public class Exclusive {

        /**
         * Deactivating the old holder first means at most one helper is current. If this helper is
         * already current, its own deactivate runs first; for the Lottie helpers that stops and
         * hides their animation before the caller restarts it.
         */
        public void activate() {
            if (currentAnimation != null) {
                currentAnimation.deactivate();
            }
            currentAnimation = this;
        }

        /**
         * Clears the slot only when this helper owns it, so deactivating an idle helper leaves
         * another helper's claim intact. The subclasses still stop their own views in that case.
         */
        public void deactivate() {
            if (currentAnimation == this) {
                currentAnimation = null;
            }
        }
    }

    /**
     * Helper whose animation is active, or null; written only through Exclusive.activate and
     * deactivate.
     */
    private Exclusive currentAnimation;

    /**
     * Plays the loading Lottie inside its container and forwards each Lottie callback to the
     * listener given to the last playLoadingAnimation call.
     */
    public final class LoadingTreasureBox extends Exclusive {
        public LoadingTreasureBox(View container) {
            super();
            this.container = container;
            lottieView = container.findViewById(R.id.QQooO0QQOQO0);
            lottieView.setScale(0.2361111F);
            // Registered once here. The forwarding reads externalListener at callback time, so a
            // later play call redirects events without adding another listener.
            lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationCancel(animation);
                    }

                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationRepeat(animation);
                    }

                }
            });
        }


        private final View container;
        private LottieAnimationView lottieView;
        public Animator.AnimatorListener externalListener;

        /**
         * activate comes first because it may run this helper's own deactivate, which hides the
         * Lottie view; the visibility calls below undo that. A running animation is cancelled and
         * rewound to 0 so every call plays from the start. externalListener is replaced after the
         * cancel, so a cancel callback from the old run goes to the previous listener.
         */
        public void playLoadingAnimation(Animator.AnimatorListener listener) {
            super.activate();
            disableClippingOfParent();
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
                lottieView.setProgress(0);
            }
            ViewUtils.setVisibility(lottieView, VISIBLE);
            ViewUtils.setVisibility(container, VISIBLE);
            externalListener = listener;
            lottieView.playAnimation();
        }

        private boolean isLottieAnimating() {
            return lottieView.isAnimating();
        }

        /**
         * Besides releasing the slot, marks the pendant idle so setProgress shows loadingBoxView
         * again, and rewinds a running animation to frame 0 before hiding the Lottie view.
         */
        @Override
        public void deactivate() {
            super.deactivate();
            idleState = true;
            if (lottieView.isAnimating()) {
                lottieView.pauseAnimation();
                lottieView.setProgress(0);
            }
            ViewUtils.setVisibility(lottieView, GONE);
        }
    }

    /**
     * Same control points as EaseInterpolator; this one is used by the label shrink-outs.
     */
    public final class InnerEaseInterpolator extends BezierInterpolator {
        public static final float CP_X_1 = 0.75f;
        public static final float CP_Y_1 = 0f;
        public static final float CP_X_2 = 0.65f;
        public static final float CP_Y_2 = 1f;

        public InnerEaseInterpolator() {
            controlPoint1.x = CP_X_1;
            controlPoint1.y = CP_Y_1;
            controlPoint2.x = CP_X_2;
            controlPoint2.y = CP_Y_2;
        }
    }

    /**
     * Static so the top-level bounce listener classes can create it without a FloatPendantView
     * instance. Used by the grows, pulses and tip animations.
     */
    public static final class EaseInterpolator extends BezierInterpolator {
        public static final float CP_X_1 = 0.75f;
        public static final float CP_Y_1 = 0f;
        public static final float CP_X_2 = 0.65f;
        public static final float CP_Y_2 = 1f;

        public EaseInterpolator() {
            controlPoint1.x = CP_X_1;
            controlPoint1.y = CP_Y_1;
            controlPoint2.x = CP_X_2;
            controlPoint2.y = CP_Y_2;
        }
    }

    /**
     * Sizes in dp used by showBottomText to centre labels of up to maxShortTextLength characters
     * inside a 68 dp wide area.
     */
    private static final int bottomTextWidthDp = 68;
    private static final int charWidthDp = 12;
    private static final int paddingDp = 10;
    private static final int maxShortTextLength = 4;
    /**
     * True after construction and after the loading or egg helper deactivates; false after
     * playOpenTreasureBoxAnimation or playLoadingTreasureBoxAnimation. setProgress shows
     * loadingBoxView only while this is true.
     */
    private boolean idleState = true;
    private volatile boolean textDismissing = false;

    /**
     * One dismiss task is reused for every tip, so removeCallbacks(textDismiss) cancels any
     * pending dismissal.
     */
    private TipsDismissTask textDismiss = new TipsDismissTask();

    private TextView tipsView; // 提示文本
    private TextView bottomTextView; // 底部提示
    private View bottomTextContainer;

    private View treasureTipsView; // 宝箱提示
    private TextView treasureTipsText;
    private ImageView treasureTipsIcon;

    private View loadingBoxView;
    private View normalBoxView;
    private View notActivatedView;
    private View completeView;
    private View progressHintView;

    /**
     * Cleared in onDetachedFromWindow, so it must be set again before the next attach.
     */
    private FloatAttachListener attachListener;
    /**
     * 进度view
     */
    private SimpleRoundProgress progressView;

    /**
     * 窗口是否获得焦点，默认为true
     */
    public boolean windowFocused = true;
    public FloatViewClickListener floatViewClickListener;
    private IFloatViewWindowFocusListener windowFocusListener;
    private PageProvider pageProvider;
    /**
     * Extra height in dp reported by getAdditionalHeight while the bottom label is hidden.
     */
    public static final int additionalHeight = 25;
    public static final float defaultScale = 0.5f;
    public static final float tipsScale = 0.6f;
    private EggView eggView;
    private AdCoinView adCoinView;

    public FloatPendantView(Context context) {
        super(context);
    }

    private FloatPendantView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private FloatPendantView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Dragging follows window focus. It is allowed until the first focus report, and after that
     * only while the window has focus.
     */
    public boolean canDrag() {
        return windowFocused;
    }

    /**
     * Shows the normal box and hides the other state views and the treasure tips. Each helper's
     * deactivate runs whether or not it is current.
     */
    public void showActivatedView() {
        ViewUtils.setVisibility(normalBoxView, VISIBLE);
        ViewUtils.setVisibility(loadingBoxView, GONE);
        ViewUtils.setVisibility(notActivatedView, GONE);
        treasureBoxView.deactivate();
        eggView.deactivate();
        loadingTreasureBox.deactivate();
        adCoinView.deactivate();
        hideTreasureTips();
        ViewUtils.setVisibility(completeView, GONE);
    }

    /**
     * Inflates into this view itself, then builds the four helpers from their containers. Building
     * them before showActivatedView matters, because that method deactivates each of them to set
     * the start state.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        LayoutInflater.from(context).inflate(R.layout.OoQO, this, true);
        progressView = findViewById(R.id.Qoo0OOQQ);
        treasureBoxView = new FloatPendantView.TreasureBoxView(findViewById(R.id.ooQQ00));
        loadingTreasureBox = new FloatPendantView.LoadingTreasureBox(findViewById(R.id.QOQ00QQ0));
        eggView = new FloatPendantView.EggView(findViewById(R.id.Oo0O0));
        adCoinView = new AdCoinView(findViewById(R.id.OOo0oQ));
        normalBoxView = findViewById(R.id.Q00OoQ0);
        notActivatedView = findViewById(R.id.ooO0OQ);
        completeView = findViewById(R.id.Qo0QoQoQOQ);
        loadingBoxView = findViewById(R.id.OoQO);
        progressHintView = findViewById(R.id.QOOoQ00O0OQQ);
        showActivatedView();
    }

    /**
     * Ad coin Lottie, either looped for the open animation or moved frame by frame for loading
     * progress. Unlike the other helpers, its deactivate only releases the slot and leaves the
     * Lottie and its container as they are.
     */
    public final class AdCoinView extends Exclusive {

        public AdCoinView(View container) {
            super();
            this.container = container;
            lottieView = (LottieAnimationView) container.findViewById(R.id.oOO0);

        }

        public View container;
        public LottieAnimationView lottieView;

        /**
         * With a repeat count of Integer.MAX_VALUE the animation keeps looping until it is
         * replaced or stopped.
         */
        @Override
        public void activate() {
            super.activate();
            if (lottieView != null) {
                lottieView.setRepeatCount(Integer.MAX_VALUE);
                lottieView.playAnimation();
            }
        }

        @Override
        public void deactivate() {
            super.deactivate();
        }

        /**
         * Clears loadingStarted so the next setLoadingProgress swaps in the loading file. Hides
         * every other state view and deactivates the other helpers, loads the open file, and then
         * activate starts it looping.
         */
        public void showOpenAnimation() {
            loadingStarted = false;
            treasureBoxView.deactivate();
            ViewUtils.setVisibility(progressView, GONE);
            ViewUtils.setVisibility(container, VISIBLE);
            ViewUtils.setVisibility(normalBoxView, GONE);
            ViewUtils.setVisibility(notActivatedView, GONE);
            ViewUtils.setVisibility(completeView, GONE);
            ViewUtils.setVisibility(loadingBoxView, GONE);
            loadingTreasureBox.deactivate();
            eggView.deactivate();
            lottieView.setAnimation("home_feed_coin_open_lottie.json");
            activate();
        }

        /**
         * Starts true, so setLoadingProgress loads the loading file only after showOpenAnimation
         * has cleared this flag.
         */
        public boolean loadingStarted = true;

        /**
         * Moves the Lottie to a fixed frame instead of playing it, and never calls activate, so
         * the coin never takes the current slot this way. Example: after showOpenAnimation, the
         * first call with 0.3 loads the loading file and shows its 30% frame; later calls only
         * move the frame and hide the other views again.
         */
        public void setLoadingProgress(float progress) {
            if (lottieView == null) {
                return;
            }
            if (!loadingStarted) {
                loadingStarted = true;
                lottieView.setAnimation("home_feed_coin_loading_lottie.json");
            }
            if (loadingStarted) {
                treasureBoxView.deactivate();
                ViewUtils.setVisibility(progressView, GONE);
                ViewUtils.setVisibility(container, VISIBLE);
                ViewUtils.setVisibility(normalBoxView, GONE);
                ViewUtils.setVisibility(notActivatedView, GONE);
                ViewUtils.setVisibility(completeView, GONE);
                ViewUtils.setVisibility(loadingBoxView, GONE);
                loadingTreasureBox.deactivate();
                eggView.deactivate();
                lottieView.setProgress(progress);
            }
        }
    }

    /**
     * Egg open sequence: a Lottie, a pulse of progressView and a label that pops in after 1 s and
     * hides itself later. pulseAnimator and bounceAnimator hold the latest animators so a replay
     * or deactivate can cancel them; the bounce listener classes write bounceAnimator as the chain
     * moves on.
     */
    public final class EggView extends Exclusive {

        public final View rootView;
        public final TextView textView;
        public Animator.AnimatorListener externalListener;
        public LottieAnimationView lottieView;
        public ViewPropertyAnimator pulseAnimator;
        public ViewPropertyAnimator bounceAnimator;

        public EggView(View rootView) {
            super();
            this.rootView = rootView;
            textView = rootView.findViewById(R.id.QoQOoQoO);
            lottieView = rootView.findViewById(R.id.O00oo);
            lottieView.setScale(0.2361111F);
            // Forwards each Lottie callback to the caller's listener. On end, the Lottie view is
            // hidden after the caller has been told.
            lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationEnd(animation);
                    }
                    ViewUtils.setVisibility(lottieView, View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationRepeat(animation);
                    }
                }
            });
        }

        public boolean isLottieAnimating() {
            return lottieView.isAnimating();
        }

        /**
         * Timeline from the call: the pulse grows progressView from 1.0 to 1.06 in 100 ms, then
         * shrinks it to 0 in 200 ms and hides it at about 300 ms. At 1000 ms the label grows from
         * 0 to 1.3 in 200 ms and settles to 1.0 by 1300 ms. It waits 1300 ms and then shrinks out
         * from 2600 to 2800 ms.
         */
        public void playEggAnimation(String text, float textSize, Animator.AnimatorListener animatorListener) {
            super.activate();
            disableClippingOfParent();
            // Earlier runs are stopped first, so a replay does not leave a half-played Lottie,
            // pulse or label bounce running against the new one.
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
                lottieView.setProgress(0);
            }
            if (bounceAnimator != null) {
                try {
                    bounceAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (pulseAnimator != null) {
                try {
                    pulseAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setVisibility(lottieView, View.VISIBLE);
            ViewUtils.setVisibility(rootView, View.VISIBLE);
            externalListener = animatorListener;
            lottieView.playAnimation();
            textView.setText(text);
            textView.setTextSize(11.0F);
            // The pulse targets the pendant's progressView, the same ring that setProgress and the
            // treasure helper's pulse use.
            pulseAnimator = progressView.animate();
            pulseAnimator
                    .scaleX(1.06f)
                    .scaleY(1.06f)
                    .setDuration(100)
                    .setInterpolator(new EaseInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            progressView.setScaleX(1.0f);
                            progressView.setScaleY(1.0f);
                            ViewUtils.setVisibility(progressView, VISIBLE);
                        }

                        // The shrink is chained here, so it starts only after the grow finishes.
                        // pulseAnimator is reassigned so deactivate and a replay reach this step.
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressView.setScaleX(1.06f);
                            progressView.setScaleY(1.06f);
                            ViewUtils.setVisibility(progressView, VISIBLE);
                            pulseAnimator = progressView.animate();
                            pulseAnimator
                                    .scaleX(0)
                                    .scaleY(0)
                                    .setInterpolator(new EaseInterpolator())
                                    .setDuration(200)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            progressView.setScaleX(1.0f);
                                            progressView.setScaleY(1.0f);
                                            ViewUtils.setVisibility(progressView, GONE);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                            progressView.setScaleX(1.0f);
                                            progressView.setScaleY(1.0f);
                                            ViewUtils.setVisibility(progressView, GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    }).start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            // The pop-in is posted on rootView so deactivate can drop it with removeCallbacks
            // before it runs.
            rootView.postDelayed(scaleUpRunnable, 1000);
            pulseAnimator.start();
        }

        /**
         * Sets scale 0 before making the label visible so it does not flash at full size.
         * EggBounceEndListener continues the bounce when this grow ends.
         */
        private Runnable scaleUpRunnable = new Runnable() {
            @Override
            public void run() {
                textView.setScaleX(0);
                textView.setScaleY(0);
                ViewUtils.setVisibility(textView, VISIBLE);
                bounceAnimator = textView.animate();
                bounceAnimator.scaleX(1.3f).scaleY(1.3f)
                        .setDuration(200)
                        .setInterpolator(new EaseInterpolator())
                        .setListener(new EggBounceEndListener(EggView.this));
                bounceAnimator.start();
            }
        };

        /**
         * Removes the pending pop-in and hide posts, cancels both animators, and hides the label
         * and the Lottie view.
         */
        @Override
        public void deactivate() {
            super.deactivate();
            idleState = true;
            if (lottieView.isAnimating()) {
                lottieView.pauseAnimation();
                lottieView.setProgress(0);
            }
            rootView.removeCallbacks(hideRunnable);
            rootView.removeCallbacks(scaleUpRunnable);
            if (pulseAnimator != null) {
                try {
                    pulseAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bounceAnimator != null) {
                try {
                    bounceAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setVisibility(textView, GONE);
            ViewUtils.setVisibility(lottieView, GONE);
        }

        /**
         * Posted by EggBounceBackListener 1300 ms after the label settles; public so that listener
         * can reach it.
         */
        public Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                bounceAnimator = textView.animate();
                bounceAnimator.scaleX(0).scaleY(0).setDuration(200)
                        .setInterpolator(new InnerEaseInterpolator())
                        .setListener(new EggHideListener(EggView.this)).start();

            }
        };

        private void cancelAnimations() {
            rootView.removeCallbacks(hideRunnable);
            rootView.removeCallbacks(scaleUpRunnable);
            if (pulseAnimator != null) {
                try {
                    pulseAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bounceAnimator != null) {
                try {
                    bounceAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setVisibility(textView, GONE);
        }

        private void playBounceIn() {
            textView.setScaleX(0);
            textView.setScaleY(0);
            ViewUtils.setVisibility(textView, VISIBLE);
            bounceAnimator = textView.animate();
            bounceAnimator.scaleX(1.3f).scaleY(1.3f)
                    .setDuration(200)
                    .setInterpolator(new EaseInterpolator())
                    .setListener(new EggBounceEndListener(this));
            bounceAnimator.start();
        }

        /**
         * Same shrink as hideRunnable but started at once: the label goes to 0 in 200 ms, and
         * EggHideListener then hides it and restores scale 1.
         */
        public void playBounceOut() {
            bounceAnimator = textView.animate();
            bounceAnimator
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(200)
                    .setInterpolator(new InnerEaseInterpolator())
                    .setListener(new EggHideListener(this)).start();
        }
    }

    /**
     * Treasure open sequence with the same timing as EggView; TreasureBounceEndListener,
     * TreasureBounceBackListener and TreasureHideListener drive the label. It differs in two ways:
     * the Lottie end makes loadingBoxView visible again, and the caller's text size is applied.
     */
    public final class TreasureBoxView extends Exclusive {

        public final View rootView;
        public final TextView textView;
        public Animator.AnimatorListener externalListener;
        public LottieAnimationView lottieView;
        public ViewPropertyAnimator pulseAnimator;
        public ViewPropertyAnimator bounceAnimator;

        public TreasureBoxView(View rootView) {
            super();
            this.rootView = rootView;
            textView = rootView.findViewById(R.id.oooO00Q);
            lottieView = rootView.findViewById(R.id.OQOo0QO0OQ);
            lottieView.setScale(0.2361111F);
            lottieView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationStart(animation);
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // loadingBoxView is shown before forwarding, so the caller's end callback
                    // already sees it visible.
                    ViewUtils.setVisibility(loadingBoxView, VISIBLE);
                    if (externalListener != null) {
                        externalListener.onAnimationEnd(animation);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationCancel(animation);
                    }
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                    if (externalListener != null) {
                        externalListener.onAnimationRepeat(animation);
                    }
                }
            });
        }

        public boolean isLottieAnimating() {
            return lottieView.isAnimating();
        }

        private void showTitle(String title, float fontSize) {
            if (!ViewUtils.isVisible(textView)) {
                textView.setText(title);
                textView.setTextSize(fontSize);
                ViewUtils.setVisibility(textView, VISIBLE);
            }
        }

        private void setLottieProgress(float currentProgress) {
            ViewUtils.setVisibility(lottieView, VISIBLE);
            ViewUtils.setVisibility(rootView, VISIBLE);
            if (lottieView != null) {
                lottieView.setProgress(currentProgress);
            }
        }

        /**
         * Same timeline as playEggAnimation: the pulse is done by about 300 ms, the label pops in
         * at 1000 ms and settles by 1300 ms, and the shrink-out runs from 2600 to 2800 ms.
         */
        public void playTreasureAnimation(String title, float size, Animator.AnimatorListener listener) {
            super.activate();
            disableClippingOfParent();
            if (lottieView.isAnimating()) {
                lottieView.cancelAnimation();
                lottieView.setProgress(0);
            }
            if (bounceAnimator != null) {
                try {
                    bounceAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (pulseAnimator != null) {
                try {
                    pulseAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setVisibility(lottieView, VISIBLE);
            ViewUtils.setVisibility(rootView, VISIBLE);
            externalListener = listener;
            lottieView.playAnimation();
            textView.setText(title);
            textView.setTextSize(size);
            pulseAnimator = progressView.animate();
            pulseAnimator
                    .scaleX(1.06f)
                    .scaleY(1.06f)
                    .setDuration(100)
                    .setInterpolator(new EaseInterpolator())
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            progressView.setScaleX(1.0f);
                            progressView.setScaleY(1.0f);
                            ViewUtils.setVisibility(progressView, VISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            progressView.setScaleX(1.06f);
                            progressView.setScaleY(1.06f);
                            ViewUtils.setVisibility(progressView, VISIBLE);
                            pulseAnimator = progressView.animate();
                            pulseAnimator
                                    .scaleX(0)
                                    .scaleY(0)
                                    .setInterpolator(new EaseInterpolator())
                                    .setDuration(200)
                                    .setListener(new Animator.AnimatorListener() {
                                        @Override
                                        public void onAnimationStart(Animator animation) {

                                        }

                                        @Override
                                        public void onAnimationEnd(Animator animation) {
                                            progressView.setScaleX(1.0f);
                                            progressView.setScaleY(1.0f);
                                            ViewUtils.setVisibility(progressView, GONE);
                                        }

                                        @Override
                                        public void onAnimationCancel(Animator animation) {
                                            progressView.setScaleX(1.0f);
                                            progressView.setScaleY(1.0f);
                                            ViewUtils.setVisibility(progressView, GONE);
                                        }

                                        @Override
                                        public void onAnimationRepeat(Animator animation) {

                                        }
                                    }).start();
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
            // Posted on rootView so cancelAnimations can remove it if the box is deactivated
            // within the first second.
            rootView.postDelayed(scaleUpRunnable, 1000);
            pulseAnimator.start();
        }

        private Runnable scaleUpRunnable = new Runnable() {
            @Override
            public void run() {
                textView.setScaleX(0);
                textView.setScaleY(0);
                ViewUtils.setVisibility(textView, VISIBLE);
                bounceAnimator = textView.animate();
                bounceAnimator.scaleX(1.3f).scaleY(1.3f)
                        .setDuration(200)
                        .setInterpolator(new EaseInterpolator())
                        .setListener(new TreasureBounceEndListener(TreasureBoxView.this));
                bounceAnimator.start();
            }
        };

        /**
         * Unlike the egg helper, it leaves idleState alone and keeps rootView visible.
         * cancelAnimations also hides the label.
         */
        @Override
        public void deactivate() {
            super.deactivate();
            if (lottieView.isAnimating()) {
                lottieView.pauseAnimation();
                lottieView.setProgress(0);
            }
            cancelAnimations();
            ViewUtils.setVisibility(lottieView, GONE);
        }

        /**
         * Public so onDetachedFromWindow can stop the label chain without releasing the current
         * slot or touching the Lottie.
         */
        public void cancelAnimations() {
            rootView.removeCallbacks(hideRunnable);
            rootView.removeCallbacks(scaleUpRunnable);
            if (pulseAnimator != null) {
                try {
                    pulseAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (bounceAnimator != null) {
                try {
                    bounceAnimator.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            ViewUtils.setVisibility(textView, GONE);
        }

        private void playBounceIn() {
            textView.setScaleX(0);
            textView.setScaleY(0);
            ViewUtils.setVisibility(textView, VISIBLE);
            bounceAnimator = textView.animate();
            bounceAnimator.scaleX(1.3f).scaleY(1.3f)
                    .setDuration(200)
                    .setInterpolator(new EaseInterpolator())
                    .setListener(new TreasureBounceEndListener(this));
            bounceAnimator.start();
        }

        /**
         * Posted by TreasureBounceBackListener 1300 ms after the label settles; removed by
         * cancelAnimations.
         */
        public Runnable hideRunnable = new Runnable() {
            @Override
            public void run() {
                bounceAnimator = textView.animate();
                bounceAnimator.scaleX(0).scaleY(0).setDuration(200)
                        .setInterpolator(new InnerEaseInterpolator())
                        .setListener(new TreasureHideListener(TreasureBoxView.this)).start();

            }
        };

        /**
         * Starts the same shrink as hideRunnable at once; TreasureHideListener hides the label and
         * restores scale 1.
         */
        public void playBounceOut() {
            bounceAnimator = textView.animate();
            bounceAnimator
                    .scaleX(0)
                    .scaleY(0)
                    .setDuration(200)
                    .setInterpolator(new InnerEaseInterpolator())
                    .setListener(new TreasureHideListener(TreasureBoxView.this)).start();
        }
    }

    /**
     * Shows a fixed resource string for 2000 ms once its 450 ms pop-in has finished.
     */
    @Override
    public void showRepeatPlayTips() {
        showTips(getResources().getString(R.string.Qo00ooo0OO0O), 2000);
    }

    /**
     * Drops any scheduled dismissal and posts the same task to run on the next loop pass. The task
     * itself returns at once when no tip is visible.
     */
    @Override
    public void hideTips() {
        if (tipsView != null) {
            removeCallbacks(textDismiss);
            post(textDismiss);
        }
    }

    /**
     * Forwards to the ad coin, which moves its loading frame and hides the other state views.
     */
    @Override
    public void setAdProgress(float progress) {
        if (adCoinView != null) {
            adCoinView.setLoadingProgress(progress);
        }
    }

    @Override
    public void setAdBottomText(String text) {
        showBottomText(text);
    }

    /**
     * Empty content is ignored, so an empty ad tip leaves a tip already on screen untouched.
     */
    @Override
    public void showAdTips(String content, long duration) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        showTips(content, duration);
    }

    /**
     * Wraps the caller's listener with a 500 ms debounce. Each accepted click is also reported to
     * floatViewClickListener with the login state and the source float_pendant. Example: clicks at
     * 1000, 1300 and 1600 ms; the 1300 click is dropped, lastClickTime stays 1000, and the 1600
     * click passes.
     */
    @Override
    public void setOnClickListener(@Nullable final View.OnClickListener listener) {
        Logger2.logDebug("lchj_test", "FloatPendantView setOnClickListener");
        super.setOnClickListener(new View.OnClickListener() {
            // Kept per wrapper, so setting a new listener starts again from 0 and its first click
            // always passes.
            public long lastClickTime = 0L;

            @Override
            public final void onClick(View view) {
                long currentTimeMillis = System.currentTimeMillis();
                // 500ms 内的重复点击忽略
                if (currentTimeMillis - lastClickTime < 500L) {
                    return;
                }
                lastClickTime = currentTimeMillis;
                Logger2.logDebug("lchj_test", "FloatPendantView onClick");
                if (listener != null) {
                    listener.onClick(view);
                }
                if (floatViewClickListener != null) {
                    Logger2.logDebug("lchj_test", "FloatPendantView mFloatViewClickListener!=null");
                    floatViewClickListener.onFloatViewClick(PendantViewConfigManager.getInstance().isLogin(),
                            "float_pendant");
                }
            }
        });
        Logger2.logDebug("lchj_test", "super.setOnClickListener");
    }

    /**
     * Shrinks the current tip away around the pivot stored by showTips: from 1 to 1.08 over 150
     * ms, then from 1.08 to 0 over 300 ms starting at 150 ms, 450 ms in all.
     */
    public final class TipsDismissTask implements Runnable {

        public float pivotX;

        public float pivotY;

        /**
         * showTips stores its pivot here when its pop-in ends. Until then the fields hold the
         * previous tip's values, or 0.
         */
        public void setPivot(float pivotX, float pivotY) {
            this.pivotX = pivotX;
            this.pivotY = pivotY;
        }

        @Override
        public final void run() {
            // Without a visible tip there is nothing to animate, which makes extra posts from
            // hideTips do nothing.
            if (tipsView == null || tipsView.getVisibility() != VISIBLE) {
                return;
            }

            ScaleAnimation scaleAnim = new ScaleAnimation(1f, 1.08f, 1f, 1.08f, pivotX, pivotY);
            scaleAnim.setDuration(150);
            scaleAnim.setFillAfter(true);
            scaleAnim.setInterpolator(new EaseInterpolator());

            ScaleAnimation scaleAnim2 = new ScaleAnimation(1.08f, 0f, 1.08f, 0f, pivotX, pivotY);
            scaleAnim2.setDuration(300);
            scaleAnim2.setFillAfter(true);
            scaleAnim2.setStartOffset(150);
            scaleAnim2.setInterpolator(new EaseInterpolator());

            // Passing false lets each child keep its own interpolator instead of sharing the
            // set's.
            AnimationSet animSet = new AnimationSet(false);
            animSet.addAnimation(scaleAnim);
            animSet.addAnimation(scaleAnim2);
            animSet.setFillAfter(true);

            animSet.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    ViewUtils.setVisibility(tipsView, View.VISIBLE);
                }

                // Resets the view's own scale to 1 and hides it, and the next showTips replaces
                // this view anyway.
                @Override
                public void onAnimationEnd(Animation animation) {
                    tipsView.setScaleX(1f);
                    tipsView.setScaleY(1f);
                    ViewUtils.setVisibility(tipsView, View.GONE);
                    textDismissing = false;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            tipsView.startAnimation(animSet);

        }

    }

    /**
     * Turns off child clipping here and in the parent, so the tip above, the label below and the
     * 1.06 pulse can draw outside this view's bounds.
     */
    private void disableClippingOfParent() {
        setClipChildren(false);
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).setClipChildren(false);
        }
    }

    public void setPage(PageProvider pageProvider) {
        this.pageProvider = pageProvider;
    }

    public void setOnAttachWindowListener(FloatAttachListener listener) {
        attachListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (attachListener != null) {
            attachListener.onViewAttached(this);
        }
    }

    /**
     * Notifies the attach listener, then drops it and the focus listener. loadingBoxView is
     * restored, the treasure label chain and the pending tip dismissal are stopped, and a tip
     * animation is cancelled only while it is between start and end.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (attachListener != null) {
            attachListener.onViewDetached(this);
        }
        attachListener = null;
        windowFocusListener = null;
        ViewUtils.setVisibility(loadingBoxView, VISIBLE);
        treasureBoxView.cancelAnimations();
        removeCallbacks(textDismiss);
        if (tipsView != null) {
            Animation curAnimation = tipsView.getAnimation();
            try {
                if (curAnimation != null && curAnimation.hasStarted() && !curAnimation.hasEnded()) {
                    curAnimation.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The focus listener is told before windowFocused changes, so during that callback canDrag
     * still returns the previous state.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (windowFocusListener != null) {
            windowFocusListener.onWindowFocusChanged(hasWindowFocus);
        }
        windowFocused = hasWindowFocus;
        Logger2.logDebug("lchj_test", "focus changed " + hasWindowFocus);
    }


    /**
     * The tip layout is inflated once with attachToRoot false, added with addView, and reused
     * after that. Its width changes only when the icon's visibility actually toggles: 64 dp
     * without the icon, 48 dp with it. The bottom label is hidden so the two do not show together.
     */
    @Override
    @SuppressLint("CI_DefaultLocale")
    public void showTreasureTips(String content, boolean showIcon) {
        if (treasureTipsView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            treasureTipsView = inflater.inflate(R.layout.ooO0OQ, this, false);
            treasureTipsText = treasureTipsView.findViewById(R.id.Ooo0OQQ);
            treasureTipsIcon = treasureTipsView.findViewById(R.id.oQOO0ooQQ00o);
            addView(treasureTipsView);
        }
        ViewUtils.setVisibility(treasureTipsView, VISIBLE);
        hideBottomText();
        if (!showIcon && treasureTipsIcon.getVisibility() != GONE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.treasureTipsView.getLayoutParams();
            layoutParams.width = (int) ViewUtils.dpToPx(getContext(), 64);
            treasureTipsView.setLayoutParams(layoutParams);
            ViewUtils.setVisibility(treasureTipsIcon, GONE);
        } else if (showIcon && treasureTipsIcon.getVisibility() != VISIBLE) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.treasureTipsView.getLayoutParams();
            layoutParams.width = (int) ViewUtils.dpToPx(getContext(), 48);
            treasureTipsView.setLayoutParams(layoutParams);
            ViewUtils.setVisibility(treasureTipsIcon, VISIBLE);
        }
        treasureTipsText.setText(content);
    }

    public static final int tipsTextSize = 11;

    /**
     * Pops a tip above the pendant and schedules its dismissal. Example with duration 2000: the
     * pop-in takes 300 + 150 = 450 ms, the dismissal posted then runs at 2450 ms and takes 450 ms
     * more, so the tip is gone about 2900 ms after the call.
     */
    @Override
    public void showTips(String content, final long duration) {
        Logger2.logDebug("lchj_test", "show tips : " + content + "  duration : " + duration);
        if (TextUtils.isEmpty(content)) {
            return;
        }

        // The pending dismissal is dropped first, so the new tip is not shrunk by a timer left by
        // the previous one.
        removeCallbacks(textDismiss);
        // A tip still attached is removed and tipsView is set to null, so each call builds a new
        // TextView with fresh styling and layout.
        if (tipsView != null && tipsView.getParent() != null) {
            removeView(tipsView);
            Logger2.logDebug("lchj_test", "remove view : ");
            tipsView = null;
        }
        if (tipsView == null) {
            tipsView = new TextView(getContext());

            tipsView.setTextSize(tipsTextSize);
            tipsView.setText(content);
            tipsView.setTypeface(Typeface.DEFAULT_BOLD);
            tipsView.setBackgroundResource(R.drawable.oOOQ);
            tipsView.setTextColor(Color.WHITE);
            // Adding 0.5 before the int cast rounds to the nearest pixel: if dpToPx returns 15.75,
            // the result is 16, not 15.
            int lr = (int) (ViewUtils.dpToPx(getContext(), 8) + 0.5F);
            int tb = (int) (ViewUtils.dpToPx(getContext(), 6) + 0.5F);
            int bottom = (int) (ViewUtils.dpToPx(getContext(), 12) + 0.5F);
            tipsView.setPadding(lr, tb, lr, bottom);
            // getSize of (1 << 30) - 1 is the largest size a MeasureSpec can hold, so AT_MOST lets
            // the tip take its natural size. Measuring now gives getMeasuredHeight a value for the
            // pivot below before layout has run.
            int widthSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize((1 << 30) - 1),
                    View.MeasureSpec.AT_MOST);
            int heightSpec = View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize((1 << 30) - 1),
                    View.MeasureSpec.AT_MOST);
            tipsView.measure(widthSpec, heightSpec);

            addView(tipsView, -2, -2);
            // Runs once, at the first draw after the tip has a height. The top margin becomes
            // minus that height minus 6 dp, which lifts the tip above the pendant. Returning false
            // cancels this frame so the next frame draws with the new margin.
            tipsView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    disableClippingOfParent();
                    tipsView.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) tipsView.getLayoutParams();
                    layoutParams.topMargin = -tipsView.getHeight() - (int) ViewUtils.dpToPx(getContext(), 6);
                    tipsView.setLayoutParams(layoutParams);
                    return false;
                }
            });
        }
        tipsView.setText(content);

        // The pivot is half the pendant's width and the tip's measured bottom edge, so the tip
        // grows from the edge next to the pendant.
        final float pivotX = (float) getWidth() / 2;
        final float pivotY = (float) tipsView.getMeasuredHeight();

        // The pop-in goes from 0 to 1.08 over 300 ms, then from 1.08 to 1 over 150 ms starting at
        // 300 ms.
        ScaleAnimation scaleAnim = new ScaleAnimation(0f, 1.08f, 0f, 1.08f, pivotX, pivotY);
        scaleAnim.setDuration(300);
        scaleAnim.setFillAfter(true);
        scaleAnim.setInterpolator(new EaseInterpolator());

        ScaleAnimation scaleAnim2 = new ScaleAnimation(1.08f, 1f, 1.08f, 1f, pivotX, pivotY);
        scaleAnim2.setDuration(150);
        scaleAnim2.setFillAfter(true);
        scaleAnim2.setStartOffset(300);
        scaleAnim2.setInterpolator(new EaseInterpolator());

        AnimationSet animSet = new AnimationSet(false);
        animSet.addAnimation(scaleAnim);
        animSet.addAnimation(scaleAnim2);
        animSet.setFillAfter(true);

        animSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Logger2.logDebug("lchj_test", "onAnimationStart");
                ViewUtils.setVisibility(tipsView, View.VISIBLE);
            }

            // The dismissal timer starts only after the pop-in ends, and it takes this tip's pivot
            // so the shrink uses the same point.
            @Override
            public void onAnimationEnd(Animation animation) {
                Logger2.logDebug("lchj_test", "onAnimationEnd");
                textDismiss.setPivot(pivotX, pivotY);
                postDelayed(textDismiss, duration);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Logger2.logDebug("lchj_test", "onAnimationRepeat");
            }
        });
        Logger2.logDebug("lchj_test", "on start animation ");
        tipsView.startAnimation(animSet);
    }

    /**
     * Plays the egg helper at tipsTextSize. idleState is set false after playEggAnimation, because
     * that call's activate may have run the egg's deactivate and set it true.
     */
    @Override
    public void playOpenTreasureBoxAnimation(String title, Animator.AnimatorListener listener) {
        eggView.playEggAnimation(title, tipsTextSize, listener);
        idleState = false;
        ViewUtils.setVisibility(normalBoxView, GONE);
        ViewUtils.setVisibility(notActivatedView, GONE);
        ViewUtils.setVisibility(completeView, GONE);
    }

    /**
     * Checks the egg Lottie; isPlayingOpenAnimation checks the treasure Lottie.
     */
    @Override
    public boolean isPlayingOpenEggAnimation() {
        return eggView.isLottieAnimating();
    }

    /**
     * idleState goes false last, after the helper's activate may have set it true.
     */
    @Override
    public void playLoadingTreasureBoxAnimation(Animator.AnimatorListener listener) {
        loadingTreasureBox.playLoadingAnimation(listener);
        ViewUtils.setVisibility(normalBoxView, GONE);
        ViewUtils.setVisibility(notActivatedView, GONE);
        ViewUtils.setVisibility(completeView, GONE);
        ViewUtils.setVisibility(loadingBoxView, GONE);
        idleState = false;
    }

    /**
     * Stops the loading Lottie, which also marks the pendant idle, and then restores
     * loadingBoxView.
     */
    @Override
    public void hideLoadingTreasureBoxAnimation() {
        if (loadingTreasureBox != null) {
            loadingTreasureBox.deactivate();
        }
        ViewUtils.setVisibility(loadingBoxView, VISIBLE);
    }

    /**
     * Only the complete view stays visible, and all four helpers are deactivated. Tips and the
     * bottom label are left as they are.
     */
    @Override
    public void showCompleteView() {
        ViewUtils.setVisibility(normalBoxView, GONE);
        ViewUtils.setVisibility(notActivatedView, GONE);
        ViewUtils.setVisibility(completeView, VISIBLE);
        ViewUtils.setVisibility(loadingBoxView, GONE);
        treasureBoxView.deactivate();
        eggView.deactivate();
        loadingTreasureBox.deactivate();
        adCoinView.deactivate();
    }

    private TreasureBoxView treasureBoxView;
    private LoadingTreasureBox loadingTreasureBox;

    /**
     * 更新进度条
     *
     * @param progress
     */
    @Override
    public void setProgress(float progress) {
        if (treasureBoxView.isLottieAnimating()) {
            return;
        }
        treasureBoxView.deactivate();
        if (idleState) {
            ViewUtils.setVisibility(loadingBoxView, VISIBLE);
        } else {
            ViewUtils.setVisibility(loadingBoxView, GONE);
        }
        progressView.setProgress(progress);
        ViewUtils.setVisibility(progressView, VISIBLE);
        ViewUtils.setVisibility(normalBoxView, GONE);
        ViewUtils.setVisibility(notActivatedView, GONE);
        ViewUtils.setVisibility(completeView, GONE);
        ViewUtils.setVisibility(adCoinView.container, GONE);
        ViewUtils.setVisibility(progressHintView, GONE);
    }

    @Override
    public void showAdOpenAnimation() {
        if (adCoinView != null) {
            adCoinView.showOpenAnimation();
        }
    }

    /**
     * Mirrors showActivatedView with the not-activated view shown instead of the normal box.
     */
    @Override
    public void showNotActivatedView() {
        ViewUtils.setVisibility(notActivatedView, VISIBLE);
        ViewUtils.setVisibility(normalBoxView, GONE);
        ViewUtils.setVisibility(loadingBoxView, GONE);
        treasureBoxView.deactivate();
        eggView.deactivate();
        loadingTreasureBox.deactivate();
        adCoinView.deactivate();
        hideTreasureTips();
        ViewUtils.setVisibility(completeView, GONE);
    }

    @Override
    public boolean isPlayingOpenAnimation() {
        return treasureBoxView.isLottieAnimating();
    }

    /**
     * 播放打开动画
     *
     * @param title    展示的文字
     * @param textSize 字体大小
     * @param listener Lottie动画回调
     */
    @Override
    public void playOpenAnimation(String title, float textSize, Animator.AnimatorListener listener) {
        ViewUtils.setVisibility(loadingBoxView, GONE);
        treasureBoxView.playTreasureAnimation(title, textSize, listener);
        ViewUtils.setVisibility(normalBoxView, GONE);
        ViewUtils.setVisibility(notActivatedView, GONE);
        ViewUtils.setVisibility(completeView, GONE);
    }

    /**
     * Uses tipsTextSize (11) as the label size.
     */
    @Override
    public void playOpenAnimation(String text, Animator.AnimatorListener listener) {
        playOpenAnimation(text, tipsTextSize, listener);
    }


    @Override
    public void setFloatListener(FloatViewClickListener listener) {
        floatViewClickListener = listener;
    }


    /**
     * Treasure tips are hidden even for empty text; in that case the label is left unchanged. The
     * container is inflated once at 84 x 19 dp and placed 6 dp below the pendant by a one-shot
     * pre-draw listener. Later calls only make it visible again.
     */
    @Override
    public void showBottomText(String text) {
        hideTreasureTips();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int leftMargin = 0;
        if (bottomTextView == null) {
            bottomTextContainer = View.inflate(getContext(), R.layout.Qo0QoQoQOQ, null);
            bottomTextView = bottomTextContainer.findViewById(R.id.oooO00Q);
            addView(bottomTextContainer, (int) ViewUtils.dpToPx(getContext(), 84), (int) ViewUtils.dpToPx(getContext(), 19));
            bottomTextContainer.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    disableClippingOfParent();
                    bottomTextContainer.getViewTreeObserver().removeOnPreDrawListener(this);
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) bottomTextContainer.getLayoutParams();
                    layoutParams.topMargin = getHeight() + (int) ViewUtils.dpToPx(getContext(), 6);
                    bottomTextContainer.setLayoutParams(layoutParams);
                    return false;
                }
            });
        } else {
            ViewUtils.setVisibility(bottomTextContainer, VISIBLE);
            ViewUtils.setVisibility(bottomTextView, VISIBLE);
        }
        bottomTextView.setText(text);

        int tipTextWidth = (int) (ViewUtils.dpToPx(getContext(), charWidthDp) + 0.5f);
        int tipsPadding = (int) (ViewUtils.dpToPx(getContext(), paddingDp) + 0.5f);

        int bottomLayoutSize = (int) (ViewUtils.dpToPx(getContext(), bottomTextWidthDp) + 0.5f);
        int length = text.length();

        // 短文本时居中显示
        if (length <= maxShortTextLength) {
            // Only labels of up to 4 characters are centred; longer ones get margin 0. Example
            // with dpToPx giving 68, 12 and 10: a 3-character label gets (68 - 36 - 10) / 2 + 0.5
            // = 11.5, cast to 11.
            leftMargin = (int) ((bottomLayoutSize - length * tipTextWidth - tipsPadding) / 2.0F + 0.5f);
        }

        LinearLayout.LayoutParams textParam = (LinearLayout.LayoutParams) bottomTextView.getLayoutParams();
        // Layout params are reapplied only when the margin changes, so repeated text updates do
        // not trigger a new layout pass.
        if (textParam.leftMargin != leftMargin) {
            textParam.leftMargin = leftMargin;
            bottomTextView.setLayoutParams(textParam);
        }
    }

    @Override
    public void hideTreasureTips() {
        if (treasureTipsView != null) {
            ViewUtils.setVisibility(treasureTipsView, GONE);
        }
    }

    @Override
    public void hideBottomText() {
        ViewUtils.setVisibility(bottomTextContainer, GONE);
    }

    /**
     * Returns 0 while the bottom label is visible, else 25 dp converted to pixels.
     */
    @Override
    public int getAdditionalHeight() {
        if (ViewUtils.isVisible(bottomTextContainer)) {
            return 0;
        }
        return (int) ViewUtils.dpToPx(getContext(), additionalHeight);
    }

    /**
     * setPage must have been called first; otherwise pageProvider is null here.
     */
    @Override
    public String getPage() {
        return pageProvider.getPage();
    }

    @Override
    public void setWindowFocusChangedListener(IFloatViewWindowFocusListener listener) {
        windowFocusListener = listener;
    }

    /**
     * Attach and detach callbacks; onDetachedFromWindow drops the listener after its detach
     * callback.
     */
    public interface FloatAttachListener {
        void onViewAttached(FloatPendantView view);

        void onViewDetached(FloatPendantView view);

    }
}
