/*
 * Runs a crossword-style idiom puzzle screen: it lays out a grid of letter cells from the
 * presenter's idiom records, blanks the cells whose letters are in the answer pool, and lets the
 * player tap a blank cell and then an answer tile to fill it. Each correct fill is reported
 * through presenter.filterIdioms; filled rows get the complete background, and once no blank cell
 * or tile is left the grid pulses and a cash request is sent for the act-type-16 mission. Cash
 * responses then lead to red-packet dialogs, rewarded video ads, a lottery popup or interstitials,
 * chosen by the cyRedNum and cyLotteryNum counters from cloud config. A bottom native ad reloads
 * itself on a timer through handler and showAdRunnable while the fragment is resumed. Most flows
 * end in refreshIdioms, which asks the presenter to reload both the puzzle and the act-type-16
 * mission.
 */
package app.chatred;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.cydato.condition.R;
import com.garmelio.jaguar.guar.base.App;
import com.garmelio.jaguar.guar.bean.GameViewBean;
import com.garmelio.jaguar.guar.bean.LotteryInfoResult;
import com.garmelio.jaguar.guar.bean.ObtainCashResp;
import com.garmelio.jaguar.guar.bean.config.CloudConfig;
import com.garmelio.jaguar.guar.bean.config.IdiomConfig;
import com.garmelio.jaguar.guar.bean.idiom.ActiveMissionDetailResp;
import com.garmelio.jaguar.guar.bean.idiom.IdiomTaskBean;
import com.garmelio.jaguar.guar.bean.request.ObtainCashReq;
import com.garmelio.jaguar.guar.dialog.LotteryPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import app.ads.format.AdCallbackHolder;
import app.ads.format.BaseFeedAdController;
import app.ads.format.CenterRewardAd;
import app.ads.format.FullScreenAd;
import app.ads.format.NativeAd;
import app.ads.loader.AdListener;
import ad.gromore.interstitial.AdLoader;
import ad.gromore.interstitial.AdRequest;
import app.ui.adapter.IdiomRoundAdapter;
import app.config.AppConfig;
import app.config.StepperCache;
import idiom.game.presenter.IdiomGamePresenter;
import app.task.view.TaskView;
import app.umeng.event.UmengEventTracker;
import app.ui.redpacket.IdiomObtainDialog;
import app.ui.redpacket.LoadingDialog;
import app.ui.redpacket.IdiomCoinCallback;
import app.ui.redpacket.RedPacketCallback;
import app.ui.redpacket.RedPacketDialog;
import app.ad.segment.DisplayUtils;
import app.ui.fragment.ResultKt;
import app.base.mvp.fragment.HostContext;
import com.lxj.xpopup.XPopup;
import app.toast.ToastHelper;

public class IdiomFragment extends HostContext<TaskView, IdiomGamePresenter> implements TaskView, View.OnClickListener, RedPacketCallback, IdiomCoinCallback {
    public final String TAG = "IdiomFragment";
    /**
     * Host for the bottom native ad; it is hidden when a popup close leads to an interstitial, and
     * by the ad's own close button.
     */
    public ViewGroup adContainer;
    public RelativeLayout contentLayout;
    public LinearLayout wordsContainer;
    /**
     * Every grid cell keyed as "line_<idiomIndex>_<charIndex>"; later cells look up their
     * neighbours here to anchor RelativeLayout rules, and the whole map is pulsed when the puzzle
     * is solved.
     */
    public final Map<String, TextView> lineViews = new HashMap<>();
    /**
     * Cells that can still be tapped, keyed by their tag: "answer:<text>" for pool tiles and
     * "question:<text>" for blanked grid cells. Solved pairs are removed, so an empty map means
     * nothing is left to fill; two entries with the same text share one key.
     */
    public final Map<String, TextView> wordViews = new HashMap<>();
    /**
     * For each idiom index, the cell views belonging to that idiom, including the crossing cell it
     * shares with the previous idiom.
     */
    public final Map<Integer, List<TextView>> rowViews = new HashMap<>();
    public View errorView;
    /**
     * Latest quota-holding mission records from the presenter; 16 drives the round strip and the
     * puzzle cash request, 17 gates the red-packet reward and its cash request. Both stay null
     * until a matching mission arrives.
     */
    public ActiveMissionDetailResp activeMission16 = null;
    public ActiveMissionDetailResp activeMission17 = null;
    /**
     * Index 0..2 of the three-step guide animation shown by bindGuideSteps.
     */
    public int guideStep = 0;
    /**
     * Tag and view of the blank cell that the next tapped answer tile will try to fill; both are
     * null while nothing is selected.
     */
    public String selectedQuestionTag;
    public TextView selectedQuestionView;
    /**
     * Set while a correct answer tile is flying into its cell so taps are ignored; cleared on a
     * wrong answer or a missing tile, and reset by showProgress.
     */
    public boolean answerLocked;
    public IdiomRoundAdapter roundAdapter;
    public List<IdiomTaskBean> tasks = new ArrayList<>();
    public LoadingDialog loadingDialog;
    /**
     * Every cyRedNum-th round is a red-packet round; 0 turns red-packet rounds off. The value 1
     * holds until config overwrites it.
     */
    public int cyRedNum = 1;
    /**
     * When the mission's used count is a multiple of this, the lottery game is requested; 0 turns
     * the lottery off. The value 10 holds until config overwrites it.
     */
    public int cyLotteryNum = 10;
    /**
     * Flips on each popup close, so closes alternate between reloading the bottom ad and showing
     * an interstitial; onResume sets it to true.
     */
    public boolean popupShown;
    /**
     * Becomes true only when the rewarded ad grants its reward; onAdClosed claims cash only in
     * that case.
     */
    public boolean rewardShown = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment; it and
     * the runnable below schedule the periodic bottom-ad reload.
     */
    public final Handler handler = new Handler();
    public final Runnable showAdRunnable = this::tryShowAd;
    /**
     * Reload period of the bottom native ad, taken as config seconds times 1000; 0 means the
     * bottom ad is off and loadAndShowAd does nothing.
     */
    public int bottomNativeIntervalMillis;
    /**
     * Interstitial settings from config; null or show == 0 turns interstitials off.
     */
    public IdiomConfig.IdiomInterstitialConfig interstitialConfig;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_idiom;
    }

    /**
     * The end of loading is used as the cue to reload idioms and the type-16 mission, not to hide
     * anything.
     */
    @Override
    public void hideLoading() {
        refreshIdioms();
    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showNetworkError() {
        // The retry listener is bound only when the error view goes from GONE to visible, so
        // repeated errors do not rebind it.
        if (errorView.getVisibility() == View.GONE) {
            errorView.setVisibility(View.VISIBLE);
            View tvTry = errorView.findViewById(R.id.tv_try);
            tvTry.setOnClickListener(this::onRetryClick);
        }
    }

    private void onRetryClick(View v) {
        // Retry reloads only the idiom records; mission state is left alone.
        presenter.loadIdioms();
    }

    @Override
    public void showTaskEmpty() {

    }

    @Override
    public void showRetry() {
        // Expects loadingDialog to have been set by showCashLoading before this runs.
        loadingDialog.dismissAllowingStateLoss();
        presenter.loadIdioms();
    }

    @Override
    public void bindClickListeners() {
        View hand = mView.findViewById(R.id.iv_idiom_hand);
        hand.setOnClickListener(this::onHandClick);
    }

    /**
     * Opens the red-packet dialog from the hand icon; the false flag is the manual variant, while
     * showCashObtained opens the automatic one with true.
     */
    private void onHandClick(View v) {
        Map<String, Object> map = new HashMap<>();
        map.put("source", "icon");
        UmengEventTracker.INSTANCE.trackEvent("cy_red", map);
        RedPacketDialog dialog = RedPacketDialog.Companion.newInstance(false);
        // The fragment receives the dialog's onRewardClick and onPopupClose through
        // RedPacketCallback.
        dialog.setCallback(this);
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        getParentFragmentManager().beginTransaction().add(dialog, "dialog").commitAllowingStateLoss();
    }

    /**
     * Only the first act-type-17 mission in the list counts: it is kept when it has quota left
     * both today and overall, otherwise the field is cleared. If no such mission is present, the
     * field keeps its old value.
     */
    @Override
    public void showActiveMissions(@NonNull List<ActiveMissionDetailResp> missions) {
        for (ActiveMissionDetailResp mission : missions) {
            if (mission.getAct_type() == 17) {
                if (mission.getUsed_count() < mission.getDay_limit() && mission.getTotal_used_count() < mission.getTotal_limit()) {
                    activeMission17 = mission;
                    break;
                }
                activeMission17 = null;
                break;
            }
        }
    }

    /**
     * Takes the first act-type-16 mission with quota left and rebuilds the round strip around it.
     * When that mission has no quota, the loop stops without clearing the field, so an earlier
     * value is kept.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showMissions(@NonNull List<ActiveMissionDetailResp> missions) {
        for (ActiveMissionDetailResp mission : missions) {
            if (mission.getAct_type() == 16) {
                if (mission.getUsed_count() < mission.getDay_limit() && mission.getTotal_used_count() < mission.getTotal_limit()) {
                    activeMission16 = mission;
                    break;
                }
                break;
            }
        }
        if (activeMission16 == null) return;
        // One-based number of the round being played now, e.g. used_count 4 gives round 5.
        int actual = activeMission16.getUsed_count() + 1;
        tasks.clear();
        for (int i = 1; i <= activeMission16.getDay_limit(); i++) {
            // Rounds more than two behind the current one are skipped: with actual 5 and day_limit
            // 8 the strip holds rounds 3 to 8.
            if (actual - i > 2) {
                continue;
            }
            // With cyRedNum 0 no round is flagged; otherwise multiples are flagged, e.g. cyRedNum
            // 3 flags rounds 3 and 6.
            if (cyRedNum == 0) {
                tasks.add(new IdiomTaskBean(i, false));
            } else {
                if (i % this.cyRedNum == 0) {
                    tasks.add(new IdiomTaskBean(i, true));
                } else {
                    tasks.add(new IdiomTaskBean(i, false));
                }
            }
        }
        // The adapter is given the round number, not a position in tasks; the list is shared with
        // the adapter, so notifying redraws it.
        roundAdapter.setSelectedIndex(actual);
        roundAdapter.notifyDataSetChanged();
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showProgress(List<Integer> rows, @NonNull List<String> idiomAnswers) {
        answerLocked = false;
        for (int row : rows) {
            // Row indices must be keys of rowViews; a missing row gives null here.
            List<TextView> rowAnswerViews = rowViews.get(row);
            boolean complete = true;
            for (TextView v : rowAnswerViews) {
                if (TextUtils.isEmpty(v.getText().toString())) {
                    complete = false;
                    break;
                }
            }
            if (complete) {
                for (int i = 0; i < rowAnswerViews.size(); i++) {
                    int cellIndex = i;
                    // Each cell is delayed by its index times 150 ms, so a four-cell row turns at
                    // 0, 150, 300 and 450 ms and the last cell triggers the completion check.
                    new Handler().postDelayed(() -> {
                        markCorrectOnUi(rowAnswerViews, cellIndex);
                    }, i * 150L);
                }
            }
        }
    }

    /**
     * Skips the step when the fragment has been detached, then applies the colour on the UI
     * thread.
     */
    private void markCorrectOnUi(List<TextView> rowAnswerViews, int cellIndex) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            markCorrectLetter(rowAnswerViews, cellIndex);
        });
    }


    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void showIdiomRecords(@NonNull List<String> idiomRecords, @NonNull List<String> idiomRows, @NonNull List<String> idiomAnswers) {
        if (errorView.getVisibility() == View.VISIBLE) {
            errorView.setVisibility(View.GONE);
        }
        // Old cells are detached and all maps cleared first, so stale keys cannot become anchors
        // for the new cells.
        for (TextView v : lineViews.values()) {
            contentLayout.removeView(v);
        }
        lineViews.clear();
        wordViews.clear();
        rowViews.clear();
        contentLayout.removeAllViews();
        wordsContainer.removeAllViews();
        int lineDim = DisplayUtils.INSTANCE.dpToPx(44f);
        for (int index = 0; index < idiomRecords.size(); index++) {
            List<TextView> currentLineViews = new ArrayList<>(idiomRecords.size());
            // View ids are (index + 1) * 100 plus the character position, e.g. idiom 2, character
            // 3 gets 303; RelativeLayout rules refer to these ids.
            int id = (index + 1) * 100;
            if (index % 2 == 0) {
                if (index == 0) {
                    String words = idiomRecords.get(index);
                    for (int i = 0; i < words.length(); i++) {
                        TextView tv = createLetterView(words.charAt(i), id + i);
                        currentLineViews.add(i, tv);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lineDim, lineDim);
                        if (i == 0) {
                            // The first idiom's first cell is only centred vertically; every other
                            // cell is placed relative to one already placed.
                            params.addRule(RelativeLayout.CENTER_VERTICAL);
                        } else {
                            TextView leftTV = lineViews.get("line_" + index + "_" + (i - 1));
                            params.addRule(RelativeLayout.RIGHT_OF, leftTV.getId());
                            params.addRule(RelativeLayout.ALIGN_TOP, leftTV.getId());
                            params.leftMargin = DisplayUtils.INSTANCE.dpToPx(2f);
                        }
                        tv.setLayoutParams(params);
                        lineViews.put("line_" + index + "_" + i, tv);
                    }
                } else {
                    // startPosition is the crossing character's first position in the previous
                    // idiom, whose cell becomes the anchor; queAnswerPosition is its first
                    // position in the current idiom.
                    String queAnswer = idiomRows.get(index - 1);
                    int startPosition = idiomRecords.get(index - 1).indexOf(queAnswer);
                    TextView lastLetterView = lineViews.get("line_" + (index - 1) + "_" + startPosition);
                    int queAnswerPosition = idiomRecords.get(index).indexOf(idiomRows.get(index - 1));
                    // The crossing cell comes first in this row's list, then the cells to its
                    // right, then the cells to its left moving outward, so the list is not in
                    // reading order.
                    currentLineViews.add(lastLetterView);
                    // Cells after the crossing character chain to the right, each anchored to the
                    // previous one and aligned to its top.
                    for (int i = queAnswerPosition + 1; i < idiomRecords.get(index).length(); i++) {
                        TextView tv = createLetterView(idiomRecords.get(index).charAt(i), id + i);
                        currentLineViews.add(tv);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lineDim, lineDim);
                        if (i == queAnswerPosition + 1) {
                            params.addRule(RelativeLayout.RIGHT_OF, lastLetterView.getId());
                            params.addRule(RelativeLayout.ALIGN_TOP, lastLetterView.getId());
                        } else {
                            TextView leftTV = lineViews.get("line_" + index + "_" + (i - 1));
                            params.addRule(RelativeLayout.RIGHT_OF, leftTV.getId());
                            params.addRule(RelativeLayout.ALIGN_TOP, leftTV.getId());
                        }
                        params.leftMargin = DisplayUtils.INSTANCE.dpToPx(2f);
                        tv.setLayoutParams(params);
                        lineViews.put("line_" + index + "_" + i, tv);
                    }
                    // Cells before the crossing character chain to the left of the anchor, built
                    // outward from the crossing point.
                    for (int i = queAnswerPosition - 1; i >= 0; i--) {
                        TextView tv = createLetterView(idiomRecords.get(index).charAt(i), id + i);
                        currentLineViews.add(currentLineViews.size(), tv);
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lineDim, lineDim);
                        if (i == queAnswerPosition - 1) {
                            params.addRule(RelativeLayout.LEFT_OF, lastLetterView.getId());
                            params.addRule(RelativeLayout.ALIGN_TOP, lastLetterView.getId());
                        } else {
                            TextView rightTV = lineViews.get("line_" + index + "_" + (i + 1));
                            params.addRule(RelativeLayout.LEFT_OF, rightTV.getId());
                            params.addRule(RelativeLayout.ALIGN_TOP, rightTV.getId());
                        }
                        params.rightMargin = DisplayUtils.INSTANCE.dpToPx(2f);
                        tv.setLayoutParams(params);
                        lineViews.put("line_" + index + "_" + i, tv);
                    }
                }
            } else {
                // Odd-indexed idioms run vertically: cells after the crossing character go below
                // it and cells before it go above, all aligned on its start edge.
                String queAnswer = idiomRows.get(index - 1);
                int startPosition = idiomRecords.get(index - 1).indexOf(queAnswer);
                TextView lastLetterView = lineViews.get("line_" + (index - 1) + "_" + startPosition);
                int queAnswerPosition = idiomRecords.get(index).indexOf(idiomRows.get(index - 1));
                currentLineViews.add(lastLetterView);
                for (int i = queAnswerPosition + 1; i < idiomRecords.get(index).length(); i++) {
                    TextView tv = createLetterView(idiomRecords.get(index).charAt(i), id + i);
                    currentLineViews.add(tv);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lineDim, lineDim);
                    if (i == queAnswerPosition + 1) {
                        params.addRule(RelativeLayout.BELOW, lastLetterView.getId());
                        params.addRule(RelativeLayout.ALIGN_START, lastLetterView.getId());
                    } else {
                        TextView topTV = lineViews.get("line_" + index + "_" + (i - 1));
                        params.addRule(RelativeLayout.BELOW, topTV.getId());
                        params.addRule(RelativeLayout.ALIGN_START, topTV.getId());
                    }
                    params.topMargin = DisplayUtils.INSTANCE.dpToPx(2f);
                    tv.setLayoutParams(params);
                    lineViews.put("line_" + index + "_" + i, tv);
                }
                for (int i = queAnswerPosition - 1; i >= 0; i--) {
                    TextView tv = createLetterView(idiomRecords.get(index).charAt(i), id + i);
                    // Cells above are inserted at size() - 1, in front of the last element, so
                    // this list is not in reading order either; its order decides only the
                    // colouring delays and which cell counts as last in markCorrectLetter.
                    currentLineViews.add(currentLineViews.size() - 1, tv);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lineDim, lineDim);
                    if (i == queAnswerPosition - 1) {
                        params.addRule(RelativeLayout.ABOVE, lastLetterView.getId());
                        params.addRule(RelativeLayout.ALIGN_START, lastLetterView.getId());
                    } else {
                        TextView bottomTV = lineViews.get("line_" + index + "_" + (i + 1));
                        params.addRule(RelativeLayout.ABOVE, bottomTV.getId());
                        params.addRule(RelativeLayout.ALIGN_START, bottomTV.getId());
                    }
                    params.bottomMargin = DisplayUtils.INSTANCE.dpToPx(2f);
                    tv.setLayoutParams(params);
                    lineViews.put("line_" + index + "_" + i, tv);
                }
            }
            rowViews.put(index, currentLineViews);
        }
        // Answer tiles use ids 10000 + i and 48dp squares with a 12dp left gap in the horizontal
        // pool.
        int answerDim = DisplayUtils.INSTANCE.dpToPx(48f);
        for (int i = 0; i < idiomAnswers.size(); i++) {
            TextView tv = createAnswerView(i, idiomAnswers.get(i), 10000 + i);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(answerDim, answerDim);
            params.leftMargin = DisplayUtils.INSTANCE.dpToPx(12f);
            tv.setLayoutParams(params);
        }
        // Rows that are already full after blanking, e.g. rows with none of their letters in the
        // answer pool, get the completed look straight away.
        for (List<TextView> answerRow : rowViews.values()) {
            boolean filled = true;
            for (TextView v : answerRow) {
                if (TextUtils.isEmpty(v.getText().toString())) {
                    filled = false;
                    break;
                }
            }
            if (filled) {
                for (TextView v : answerRow) {
                    v.setBackground(getResources().getDrawable(R.drawable.bg_idiom_complete));
                    v.setTextColor(getResources().getColor(com.mbridge.msdk.R.color.white));
                }
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final TextView createLetterView(char ch, int id) {
        TextView tv = new TextView(getContext());
        tv.setText(String.valueOf(ch));
        tv.setId(id);
        tv.setTextSize(30f);
        tv.setTextColor(getResources().getColor(R.color.color_3A3A3A));
        tv.setBackground(getResources().getDrawable(R.mipmap.idiom_word_normal));
        tv.setGravity(Gravity.CENTER);
        contentLayout.addView(tv);
        return tv;
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    public final TextView createAnswerView(int i, String ansStr, int id) {
        TextView tv = new TextView(getContext());
        tv.setText(ansStr);
        tv.setId(id);
        tv.setTextSize(30f);
        tv.setTextColor(getResources().getColor(R.color.color_3A3A3A));
        tv.setBackground(getResources().getDrawable(R.mipmap.idiom_word_normal));
        tv.setGravity(Gravity.CENTER);
        tv.setTag("answer:" + ansStr);
        tv.setOnClickListener(this);
        wordViews.put("answer:" + ansStr, tv);
        wordsContainer.addView(tv);
        // presenter.indexOfAnswer must return an idiom index that has an entry in rowViews;
        // otherwise ansViews is null.
        List<TextView> ansViews = rowViews.get(presenter.indexOfAnswer(ansStr));
        for (TextView v : ansViews) {
            if (!v.getText().toString().equals(ansStr)) {
                continue;
            }
            // The cell is blanked in place, so when it is a shared crossing cell it is blank in
            // both idioms.
            v.setText("");
            v.setTag("question:" + ansStr);
            v.setOnClickListener(this);
            wordViews.put("question:" + ansStr, v);
            if (i == 0) {//默认选中第一个
                // Selecting the first answer's cell goes through onClick, which marks it selected
                // and records it as the current target.
                v.callOnClick();
            }
            break;
        }
        return tv;
    }

    @Override
    public void showGameView(@NonNull GameViewBean bean) {
        if (getActivity() == null) {
            return;
        }
        // An empty choice list means there is no lottery round, so the puzzle is just reloaded;
        // otherwise the lottery popup is shown and cannot be closed with back.
        if (bean.getChoice().size() == 0) {
            refreshIdioms();
        } else {
            LotteryPopup popup = new LotteryPopup(getActivity(), bean, "YOUR_LOTTERY_GAME_ID", new LotteryPopup.LotteryPopupCallback() {
                @Override
                public void onResult(@NonNull LotteryInfoResult result) {

                }

                @Override
                public void onStart() {

                }

                @Override
                public void onClose2() {
                }
            });
            XPopup.Builder builder = new XPopup.Builder(getActivity());
            builder.dismissOnBackPressed(false);
            builder.asCustom(popup).show();
        }
    }

    @Override
    public void onRewardClick() {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "open");
        UmengEventTracker.INSTANCE.trackEvent("cy_red", map);
        loadAndShowRewardAd(0, 0d);
    }

    @Override
    public void onPopupClose(boolean needCheck) {
        Map<String, Object> map = new HashMap<>();
        map.put("action", "close");
        UmengEventTracker.INSTANCE.trackEvent("cy_red", map);
        if (!needCheck) {
            if (popupShown) {
                popupShown = false;
                adContainer.setVisibility(View.GONE);
                showInterstitial(false);
            } else {
                popupShown = true;
                loadAndShowAd();
            }
        } else {
            if (cyLotteryNum == 0) {
                if (popupShown) {
                    popupShown = false;
                    adContainer.setVisibility(View.GONE);
                    showInterstitial(true);
                } else {
                    popupShown = true;
                    refreshIdioms();
                    loadAndShowAd();
                }
            } else {
                // This branch needs activeMission16 to be set.
                int usedCount = activeMission16.getUsed_count();
                if (usedCount % cyLotteryNum == 0) {
                    presenter.loadGameView();
                } else {
                    if (popupShown) {
                        popupShown = false;
                        adContainer.setVisibility(View.GONE);
                        showInterstitial(true);
                    } else {
                        popupShown = true;
                        refreshIdioms();
                        loadAndShowAd();
                    }
                }
            }
        }
    }

    @Override
    public void showCashObtained(@NonNull ObtainCashResp resp, double coinLast, int needCheckLast) {
        StepperCache.INSTANCE.setCashBean(resp.getTotal_cash_bean());
        loadingDialog.dismissAllowingStateLoss();
        // A puzzle round was paid. With cyRedNum 3 and cyLotteryNum 10, used count 6 opens the
        // automatic red packet if mission 17 still has quota, and used count 30 does the same,
        // ahead of the lottery; only when no red packet is opened is the lottery checked, so used
        // count 10 opens the lottery.
        if (resp.getAct_type() == 16) {
            activeMission16.setUsed_count(resp.getUsed_count());
            refreshIdioms();
            if (cyRedNum == 0) {
                if (cyLotteryNum != 0) {
                    if (resp.getUsed_count() % cyLotteryNum == 0) {
                        presenter.loadGameView();
                    }
                }
            } else {
                if (resp.getUsed_count() % cyRedNum == 0) {
                    if (activeMission17 != null) {
                        if (activeMission17.getUsed_count() < activeMission17.getDay_limit() && activeMission17.getTotal_used_count() < activeMission17.getTotal_limit()) {
                            Map<String, Object> map = new HashMap<>();
                            map.put("source", "auto");
                            UmengEventTracker.INSTANCE.trackEvent("cy_red", map);
                            RedPacketDialog dialog = RedPacketDialog.Companion.newInstance(true);
                            dialog.setCallback(this);
                            getParentFragmentManager().beginTransaction().add(dialog, "dialog").commitAllowingStateLoss();
                        } else {
                            if (cyLotteryNum != 0) {
                                if (resp.getUsed_count() % cyLotteryNum == 0) {
                                    presenter.loadGameView();
                                }
                            }
                        }
                    } else {
                        if (cyLotteryNum != 0) {
                            if (resp.getUsed_count() % cyLotteryNum == 0) {
                                presenter.loadGameView();
                            }
                        }
                    }
                } else {
                    if (cyLotteryNum != 0) {
                        if (resp.getUsed_count() % cyLotteryNum == 0) {
                            presenter.loadGameView();
                        }
                    }
                }
            }
        } else {
            // Any other act type is a red-packet payout: mission 17 is reloaded, and the lottery
            // opens when the round count hits a lottery multiple, otherwise the cash dialog is
            // shown.
            refreshIdioms();
            presenter.activateMission17();
            if (cyLotteryNum != 0) {
                if (activeMission16.getUsed_count() % cyLotteryNum == 0) {
                    presenter.loadGameView();
                } else {
                    showObtainDialog(resp, coinLast);
                }
            } else {
                showObtainDialog(resp, coinLast);
            }
        }
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onClick(View v) {
        if (answerLocked) return;
        String tag = (String) v.getTag();
        if (tag.startsWith("question:")) {
            TextView tv = wordViews.get(tag);
            // Tapping a blank cell resets every other question cell to blank and plain, which also
            // removes a red wrong letter left elsewhere, and selects this one.
            if (TextUtils.isEmpty(tv.getText().toString())) {
                for (TextView textView : wordViews.values()) {
                    if (((String) textView.getTag()).startsWith("question:")) {
                        if (textView.getBackground() != getResources().getDrawable(R.drawable.bg_idiom_complete)) {
                            textView.setBackground(getResources().getDrawable(R.mipmap.idiom_word_normal));
                            textView.setText("");
                        }
                    }
                }
                tv.setBackground(getResources().getDrawable(R.mipmap.idiom_word_selected));
                selectedQuestionView = tv;
                selectedQuestionTag = tag;
            } else {
                // Tapping a cell that shows a wrong letter clears it back to a blank cell without
                // selecting it.
                tv.setBackground(getResources().getDrawable(R.mipmap.idiom_word_normal));
                tv.setTextColor(getResources().getColor(R.color.color_DE000000));
                tv.setText("");
            }
        } else if (tag.startsWith("answer:")) {
            // The lock is taken before any check; each early exit below releases it.
            answerLocked = true;
            TextView ansView = wordViews.get(tag);
            if (ansView == null) {
                answerLocked = false;
                return;
            }
            String anwser = ansView.getText().toString();
            if (selectedQuestionView != null && selectedQuestionTag != null) {
                // Question tags are "question:" plus the expected text, so a correct tile is one
                // whose text ends the selected tag.
                if (selectedQuestionTag.endsWith(anwser)) {
                    AnimationSet set = new AnimationSet(true);
                    int[] locationQue = new int[2];
                    selectedQuestionView.getLocationInWindow(locationQue);
                    int[] locationAns = new int[2];
                    ansView.getLocationInWindow(locationAns);
                    float x0 = locationAns[0];
                    float y0 = locationAns[1];
                    float x1 = locationQue[0];
                    float y1 = locationQue[1];
                    // The tile moves from its window position to the cell's, lifted by 1.35 tile
                    // widths, while it shrinks to 0.8 around its centre, both over 300 ms.
                    TranslateAnimation translateAnimation = new TranslateAnimation(0, x1 - x0, 0, y1 - y0 - ansView.getWidth() * 1.35f);
                    translateAnimation.setDuration(300);
                    set.addAnimation(translateAnimation);
                    ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.8f, 1f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                    scaleAnimation.setDuration(300);
                    set.addAnimation(scaleAnimation);
                    ansView.startAnimation(set);
                    set.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Writes the letter, removes both keys so neither can be tapped again,
                            // hides the tile with INVISIBLE so the pool keeps its spacing, and
                            // reports the answer to the presenter.
                            selectedQuestionView.setBackground(getResources().getDrawable(R.mipmap.idiom_word_normal));
                            selectedQuestionView.setTextColor(getResources().getColor(R.color.color_DE000000));
                            selectedQuestionView.setText(anwser);
                            wordViews.remove(selectedQuestionTag);
                            wordViews.remove(tag);
                            ansView.setVisibility(View.INVISIBLE);
                            selectedQuestionView.setOnClickListener(null);
                            selectedQuestionView = null;
                            selectedQuestionTag = null;
                            presenter.filterIdioms(anwser);
                            // Picks the next remaining question cell in HashMap order, not grid
                            // order. The simulated tap passes through the answerLocked check, so
                            // it selects only if showProgress has released the lock by then.
                            if (wordViews.values().size() != 0) {
                                for (TextView view : wordViews.values()) {
                                    if (((String) view.getTag()).startsWith("question:")) {
                                        view.callOnClick();
                                        break;
                                    }
                                }
                            }
                        }
                    });
                } else {
                    // A wrong tile shows its text in red on the error background in the selected
                    // cell, stays in the pool, and unlocks input; the error guide may appear once.
                    selectedQuestionView.setBackground(getResources().getDrawable(R.mipmap.idiom_word_error));
                    selectedQuestionView.setTextColor(getResources().getColor(R.color.color_EC0000));
                    selectedQuestionView.setText(anwser);
                    ansView.setVisibility(View.VISIBLE);
                    answerLocked = false;
                    showGuideError(selectedQuestionView);
                }
            } else {
                answerLocked = false;
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onConfirm() {
        refreshIdioms();
    }

    /**
     * Steps back through the guide; the back arrow is hidden on step 0 and the forward arrow comes
     * back on step 1, so guideStep stays within 0..2.
     */
    private void onGuidePrevious(ImageView toNextGuide, LottieAnimationView lottieAnimationView, ImageView toPreGuide, View v) {
        guideStep--;
        if (guideStep == 0) {//第一步
            toPreGuide.setVisibility(View.GONE);
            lottieAnimationView.setImageAssetsFolder("idiom/guide/step1/images");
            lottieAnimationView.setAnimation("idiom/guide/step1/data.json");
            lottieAnimationView.playAnimation();
        } else if (guideStep == 1) {//第二步
            toNextGuide.setVisibility(View.VISIBLE);
            lottieAnimationView.setImageAssetsFolder("idiom/guide/step2/images");
            lottieAnimationView.setAnimation("idiom/guide/step2/data.json");
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Steps forward through the guide; the forward arrow is hidden on the last step (2), so it
     * cannot go past it.
     */
    private void onGuideNext(ImageView toPreGuide, LottieAnimationView lottieAnimationView, ImageView toNextGuide, View v) {
        guideStep++;
        if (guideStep == 1) {//第二步
            toPreGuide.setVisibility(View.VISIBLE);
            lottieAnimationView.setImageAssetsFolder("idiom/guide/step2/images");
            lottieAnimationView.setAnimation("idiom/guide/step2/data.json");
            lottieAnimationView.playAnimation();
        } else if (guideStep == 2) {//第三步
            toNextGuide.setVisibility(View.GONE);
            lottieAnimationView.setImageAssetsFolder("idiom/guide/step3/images");
            lottieAnimationView.setAnimation("idiom/guide/step3/data.json");
            lottieAnimationView.playAnimation();
        }
    }

    /**
     * Shows the cash loading dialog first, then sends the request 500 ms later.
     */
    public final void startCashRequest() {
        showCashLoading();
        new Handler().postDelayed(this::requestObtainCash, 500);
    }

    private void requestObtainCash() {
        // Builds the puzzle-round cash request from activeMission16, which must be set, with no ad
        // fields.
        ObtainCashReq req = new ObtainCashReq(null, activeMission16.getAct_type(), activeMission16.getAct_id(), null, null, null, 0, 0, "");
        presenter.obtainCashReward(req, 0.0);
    }

    /**
     * Colours one cell as complete; when it is the last cell of its row and no tappable cells are
     * left, every grid cell pulses with one shared animation, and the end of the pulse starts the
     * cash request.
     */
    private void markCorrectLetter(List<TextView> answerRow, int i) {
        answerRow.get(i).setBackground(getResources().getDrawable(R.drawable.bg_idiom_complete));
        answerRow.get(i).setTextColor(getResources().getColor(com.mbridge.msdk.R.color.white));
        if (i == answerRow.size() - 1 && wordViews.values().size() == 0) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), com.cydato.condition.R.anim.anims_scale);
            for (TextView v : lineViews.values()) {
                v.startAnimation(animation);
            }
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    startCashRequest();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
    }

    public final void showGuide() {
        // The guide appears only while the app flag is set, and showing it clears the flag; the
        // large show count leaves this flag as the only limit.
        if (!AppConfig.INSTANCE.isShouldGuide()) {
            return;
        }
        View tvGuideAnchor = mView.findViewById(R.id.tv_guide_anchor);
        NewbieGuide.with(this)
                .setLabel("Idiom_Guide")
                .setShowCounts(1000)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        AppConfig.INSTANCE.setShouldGuide(false);
                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(tvGuideAnchor)
                        .setBackgroundColor(ContextCompat.getColor(App.Companion.getContext(),
                                R.color.color_80000000))
                        .setEverywhereCancelable(false)
                        .setLayoutRes(R.layout.guide_idiom)
                        .setOnLayoutInflatedListener((view,controller) -> {
                            bindGuideSteps(view,controller);
                        })).show();
    }

    /**
     * Starts the guide on the step-1 animation with the back arrow hidden and wires skip, next and
     * previous; guideStep is not reset here.
     */
    private void bindGuideSteps(View view,Controller controller) {
        LottieAnimationView lottieAnimationView = view.findViewById(R.id.lav_guide);
        lottieAnimationView.setImageAssetsFolder("idiom/guide/step1/images");
        lottieAnimationView.setAnimation("idiom/guide/step1/data.json");
        lottieAnimationView.playAnimation();
        ImageView toNextGuide = view.findViewById(R.id.iv_guide_next);
        ImageView toPreGuide = view.findViewById(R.id.iv_guide_pre);
        toPreGuide.setVisibility(View.GONE);
        View tvGuideSkip = view.findViewById(R.id.tv_guide_skip);
        tvGuideSkip.setOnClickListener(v->{controller.remove();});
        toNextGuide.setOnClickListener(v -> {
            onGuideNext(toPreGuide, lottieAnimationView, toNextGuide, v);
        });
        toPreGuide.setOnClickListener(v -> {
            onGuidePrevious(toNextGuide, lottieAnimationView, toPreGuide, v);
        });
    }

    /**
     * Shows a one-time hint over the wrongly filled cell, gated by its own app flag; it uses the
     * same label as showGuide and can be dismissed with a tap anywhere.
     */
    public final void showGuideError(View view) {
        if (!AppConfig.INSTANCE.isShouldGuideOnError()) {
            return;
        }
        NewbieGuide.with(this)
                .setLabel("Idiom_Guide")
                .setShowCounts(1000)
                .setOnGuideChangedListener(new OnGuideChangedListener() {
                    @Override
                    public void onShowed(Controller controller) {
                        AppConfig.INSTANCE.setShouldGuideOnError(false);
                    }

                    @Override
                    public void onRemoved(Controller controller) {

                    }
                })
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(view)
                        .setBackgroundColor(ContextCompat.getColor(App.Companion.getContext(),
                                R.color.color_80000000))
                        .setEverywhereCancelable(true)
                        .setLayoutRes(R.layout.guide_idiom_error)
                        .setOnLayoutInflatedListener((inflatedView,controller) -> {
                        })).show();
    }

    /**
     * Shows an interstitial after a popup close. When reload is true the puzzle is refreshed
     * afterwards, or at once if the ad is skipped.
     */
    public final void showInterstitial(boolean reload) {
        if (getActivity() == null) {
            return;
        }
        if (interstitialConfig == null || interstitialConfig.getShow() == 0) {
            if (reload) {
                refreshIdioms();
            }
            return;
        }
        // Skips the ad when the previous one was shown less than getTime() seconds ago, e.g. time
        // 60 and last shown 30 s ago.
        if ((System.currentTimeMillis() - StepperCache.INSTANCE.getIdiomInterstitialShowTime()) < interstitialConfig.getTime() * 1000L) {
            if (reload) {
                refreshIdioms();
            }
            return;
        }
        AdRequest adRequest = new AdRequest.Builder(getActivity())
                .setScene("half_size_ad")
                .build();
        AdListener adListener = new AdListener() {
            @Override
            public void onAdShown(@NonNull AdCallbackHolder ad) {
                super.onAdShown(ad);
                // Once an ad is shown, the next one for the same unit is preloaded and the show
                // time is stored for the interval check.
                if (getActivity() != null) {
                    AdLoader adLoader = new AdLoader(getActivity());
                    adLoader.preloadAd("240005", adRequest);
                }
                StepperCache.INSTANCE.setIdiomInterstitialShowTime(System.currentTimeMillis());
            }

            @Override
            public void onAdClosed(@NonNull AdCallbackHolder ad) {
                super.onAdClosed(ad);
                if (reload) {
                    refreshIdioms();
                }
            }

            @Override
            public void onAdsLoaded(@NonNull ArrayList<AdCallbackHolder> ad) {
                // When the activity is gone, loaded ads are passed back through cacheAds instead
                // of being shown.
                if (getActivity() == null) {
                    AdLoader.cacheAds("240005", ad);
                    return;
                }
                if (getActivity().isDestroyed()) {
                    AdLoader.cacheAds("240005", ad);
                    return;
                }
                AdCallbackHolder adHolder = ad.get(0);
                if (adHolder instanceof FullScreenAd) {
                    ((FullScreenAd) adHolder).show(getActivity());
                }
            }

            @Override
            public void onAdError(int code, @NonNull String msg) {
            }
        };
        AdLoader adLoader = new AdLoader(getActivity());
        adLoader.loadAd("240005", adRequest, adListener);
    }

    /**
     * Loads a rewarded ad behind a local loading dialog, which is separate from the loadingDialog
     * field. When the ad closes with its reward granted, it claims the mission-17 cash with the
     * ad's data. When it closes without the reward it moves on to the lottery or a refresh, and
     * load errors show a failure toast.
     */
    public final void loadAndShowRewardAd(int needCheckLast, Double coinLast) {
        rewardShown = false;
        LoadingDialog loadingDialog = LoadingDialog.Companion.newInstance(getString(R.string.dialog_jbzzjz));
        getParentFragmentManager().beginTransaction().add(loadingDialog, "loadingDialogFragment").commitAllowingStateLoss();
        AdRequest adRequest = new AdRequest.Builder(getActivity())
                .setScene("guess_reward_ad")
                .build();
        AdListener rewardListener = new AdListener() {
            private void onRewardRequest(float preEcpm, String showEcpm, String transId, int needCheckLast, Double coinLast) {
                // Requires activeMission17 to be set; the ecpm, unit id and transaction id from
                // the ad go into the request.
                ObtainCashReq req = new ObtainCashReq(null, activeMission17.getAct_type(), activeMission17.getAct_id(), preEcpm, showEcpm, transId, needCheckLast, 0, "");
                presenter.obtainCashReward(req, coinLast);
            }

            @Override
            public void onAdRewarded(@NonNull AdCallbackHolder ad) {
                super.onAdRewarded(ad);
                rewardShown = true;
            }

            @Override
            public void onAdClosed(@NonNull AdCallbackHolder ad) {
                super.onAdClosed(ad);
                loadingDialog.dismissAllowingStateLoss();
                if (ad instanceof CenterRewardAd) {
                    CenterRewardAd rewardAd = (CenterRewardAd) ad;
                    float preEcpm = 0;
                    if (rewardAd.getPreEcpm() != null) {
                        // The pre-ecpm string is parsed to a float; a missing value leaves 0.
                        preEcpm = Float.parseFloat(rewardAd.getPreEcpm());
                    }
                    String transId = "";
                    if (rewardAd.getRewardItem() != null && rewardAd.getRewardItem().getCustomData() != null) {
                        Map<String, Object> customData = rewardAd.getRewardItem().getCustomData();
                        if (customData.containsKey("transId")) {
                            Object item = customData.get("transId");
                            if (item != null) {
                                transId = item.toString();
                            }
                        }
                    }
                    // The field named showEcpm actually takes the ad unit id; the claim is refused
                    // with a toast when it or the reward transaction id is empty or the text
                    // "null".
                    String showEcpm = ad.getAdConfig().getAdUnitId();
                    if (TextUtils.isEmpty(showEcpm) || TextUtils.isEmpty(transId) || transId.equals("null")) {
                        ToastHelper.showNormal(App.Companion.getContext(), "广告状态异常，请稍后再试").show();
                    } else {
                        if (rewardShown) {
                            showCashLoading();
                            float finalPreEcpm = preEcpm;
                            String finalShowEcpm = showEcpm;
                            String finalTransId = transId;
                            // Claims 500 ms after the cash loading dialog opens, as
                            // startCashRequest does.
                            new Handler().postDelayed(() -> {
                                onRewardRequest(finalPreEcpm, finalShowEcpm, finalTransId, needCheckLast, coinLast);
                            }, 500);
                        } else {
                            // Without a granted reward, the lottery opens on a lottery multiple of
                            // the round count; otherwise the puzzle is reloaded.
                            if (cyLotteryNum == 0) {
                                refreshIdioms();
                            } else {
                                if (activeMission16.getUsed_count() % cyLotteryNum == 0) {
                                    presenter.loadGameView();
                                } else {
                                    refreshIdioms();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdRefreshed() {
                super.onAdRefreshed();
                // Refresh and resume callbacks both close the loader and reload; the refresh path
                // toasts only when no reward was granted, and the resume path toasts every time.
                loadingDialog.dismissAllowingStateLoss();
                refreshIdioms();
                if (getContext() != null && !rewardShown) {
                    ToastHelper.showError(getContext(), "现金入账失败，请稍后再试").show();
                }
            }

            @Override
            public void onAdShown(@NonNull AdCallbackHolder ad) {
                super.onAdShown(ad);
            }

            @Override
            public void onAdResumed() {
                super.onAdResumed();
                loadingDialog.dismissAllowingStateLoss();
                refreshIdioms();
                if (getContext() != null) {
                    ToastHelper.showError(getContext(), "现金入账失败，请稍后再试").show();
                }
            }

            @Override
            public void onAdsLoaded(@NonNull ArrayList<AdCallbackHolder> ad) {
                // If the activity is gone, the loaded ads are handed back through cacheAds instead
                // of being shown.
                if (getActivity() == null) {
                    AdLoader.cacheAds("242001", ad);
                    return;
                }
                if (getActivity().isDestroyed()) {
                    AdLoader.cacheAds("242001", ad);
                    return;
                }
                // The loader is closed once an ad is ready, and the first ad in the list is shown
                // if it is a rewarded type.
                loadingDialog.dismissAllowingStateLoss();
                AdCallbackHolder adHolder = ad.get(0);
                if (adHolder instanceof CenterRewardAd) {
                    ((CenterRewardAd) adHolder).showAd(getActivity(), 0);
                }
            }

            @Override
            public void onAdError(int code, @NonNull String msg) {
                loadingDialog.dismissAllowingStateLoss();
                refreshIdioms();
                if (getContext() != null) {
                    ToastHelper.showError(getContext(), "现金入账失败，请稍后再试").show();
                }
            }
        };
        // This loader is built on the application context, unlike the other ad loaders here.
        AdLoader adLoader = new AdLoader(App.Companion.getContext());
        adLoader.loadAd("242001", adRequest, rewardListener);
    }

    public final void showObtainDialog(ObtainCashResp resp, double coinLast) {
        // The dialog shows the fk_cash amount; its confirm comes back through onConfirm.
        IdiomObtainDialog dialog = IdiomObtainDialog.Companion.newInstance(resp.getFk_cash());
        dialog.setCallback(this);
        getParentFragmentManager().beginTransaction().add(dialog, "idiomCoinSingleDialogFragment").commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        // On each resume the guide is offered and the bottom ad restarts; popupShown is set so
        // that the next popup close shows an interstitial.
        super.onResume();
        showGuide();
        popupShown = true;
        loadAndShowAd();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The recycler is set up first so roundAdapter exists before any mission callback can use
        // it.
        setupRecycler();
        adContainer = mView.findViewById(R.id.fl_ad_container);
        contentLayout = mView.findViewById(R.id.rl_idiom_content);
        wordsContainer = mView.findViewById(R.id.rl_idiom_words);
        errorView = mView.findViewById(R.id.view_error);
        IdiomConfig idiomConfig = CloudConfig.INSTANCE.getIdiomConfig();
        // Without cloud config the defaults stay: cyRedNum 1, cyLotteryNum 10, no bottom ad and no
        // interstitial.
        if (idiomConfig != null) {
            this.cyRedNum = idiomConfig.getConfig().getCy_red_num();
            this.cyLotteryNum = idiomConfig.getConfig().getCy_lottery_num();
            if (idiomConfig.getConfig().getCy_bottom_native().getShow() != 0) {
                bottomNativeIntervalMillis = idiomConfig.getConfig().getCy_bottom_native().getTime() * 1000;
            }
            this.interstitialConfig = idiomConfig.getConfig().getCy_close_Interstitial();
        }
        // Loads both missions: refreshIdioms covers type 16, and mission 17 is requested
        // separately.
        refreshIdioms();
        presenter.activateMission17();
    }

    public final void setupRecycler() {
        // The adapter gets the tasks list itself, so showMissions can rebuild it in place and
        // notify the adapter.
        roundAdapter = new IdiomRoundAdapter(tasks);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                // User scrolling is disabled; the strip only moves through the adapter's selected
                // index.
                return false;
            }
        };
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        RecyclerView rv = mView.findViewById(R.id.rcv_round);
        rv.setVisibility(View.VISIBLE);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(roundAdapter);
    }

    public final void refreshIdioms() {
        this.presenter.loadIdioms();
        this.presenter.activateMission16();
    }

    @Override
    public IdiomGamePresenter createPresenter(ResultKt view) {
        return new IdiomGamePresenter(this);
    }

    public final void showCashLoading() {
        // Replaces the field each time, so showRetry and showCashObtained dismiss only the most
        // recently shown dialog.
        loadingDialog = LoadingDialog.Companion.newInstance("现金正在入账");
        getParentFragmentManager().beginTransaction().add(loadingDialog, "loadingDialogFragment").commitAllowingStateLoss();
    }

    /**
     * Loads and shows the bottom native ad, then schedules itself again after
     * bottomNativeIntervalMillis. It does nothing when the fragment is detached, not resumed, or
     * the interval is 0.
     */
    public final void loadAndShowAd() {
        if (getActivity() == null) {
            return;
        }
        if (!isResumed()) {
            return;
        }
        if (bottomNativeIntervalMillis == 0) {
            return;
        }
        // Any pending reload is cancelled first, so repeated calls do not start parallel timers.
        handler.removeCallbacks(showAdRunnable);
        AdRequest adRequest = new AdRequest.Builder(getActivity())
                .setScene("web_native_ad")
                .setImageSize(320, 0)
                .build();
        AdListener loadAdCallback = new AdListener() {
            @Override
            public void onAdsLoaded(@NonNull ArrayList<AdCallbackHolder> ad) {
                if (getActivity() == null) {
                    AdLoader.cacheAds("240006", ad);
                    return;
                }
                if (getActivity().isDestroyed()) {
                    AdLoader.cacheAds("240006", ad);
                    return;
                }
                AdCallbackHolder adHolder = ad.get(0);
                // The interval and resume state are checked again because the load finishes
                // asynchronously; a failed load does not reschedule, so the cycle stops until the
                // next call.
                if (bottomNativeIntervalMillis != 0) {
                    if (isResumed()) {
                        showAdIntoContainer(adHolder, adContainer);
                    }
                }
                if (bottomNativeIntervalMillis != 0) {
                    handler.postDelayed(showAdRunnable, bottomNativeIntervalMillis);
                }
            }

            @Override
            public void onAdError(int code, @NonNull String msg) {
            }
        };
        new AdLoader(getActivity()).loadAd("240006", adRequest, loadAdCallback);
    }

    /**
     * Runs on the handler's thread; the reload is moved to the activity's UI thread, and nothing
     * happens once the fragment is detached.
     */
    private void tryShowAd() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(this::loadAndShowAd);
    }

    /**
     * Shows the container, then renders according to ad type: feed controllers draw into the
     * container themselves, while native ads are inflated into a custom layout. Other types leave
     * the container visible but unchanged.
     */
    public final void showAdIntoContainer(AdCallbackHolder adHolder, ViewGroup adContainer) {
        adContainer.setVisibility(View.VISIBLE);
        View view;
        if (adHolder instanceof BaseFeedAdController) {
            adContainer.removeAllViews();
            if (getActivity() != null) {
                ((BaseFeedAdController) adHolder).showAd(adContainer, getActivity());
            }
        } else if (adHolder instanceof NativeAd) {
            NativeAd nativeAd = (NativeAd) adHolder;
            nativeAd.setAdLayout(R.layout.layout_native_ad_me);
            view = LayoutInflater.from(getActivity()).inflate(R.layout.layout_native_ad_me, null);
            FrameLayout frameLayout = new FrameLayout(getActivity());
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -2));
            frameLayout.addView(view);
            adContainer.removeAllViews();
            adContainer.addView(frameLayout);
            List<View> clickableViews = new ArrayList<>();
            // The large image is hidden, so the ad shows only icon, title, text and action; these
            // views and the root are the clickable areas passed to register.
            view.findViewById(R.id.iv_native_img).setVisibility(View.GONE);
            clickableViews.add(nativeAd.bindIcon(view.findViewById(R.id.iv_ad_icon)));
            clickableViews.add(nativeAd.bindTitle(view.findViewById(R.id.tv_native_title)));
            clickableViews.add(nativeAd.bindContent(view.findViewById(R.id.tv_ad_content)));
            clickableViews.add(nativeAd.bindAction(view.findViewById(R.id.tv_ensure)));
            clickableViews.add(view.findViewById(R.id.cls_native));
            view.findViewById(R.id.img_ad_close).setOnClickListener(v -> {
                adContainer.setVisibility(View.GONE);
            });
            nativeAd.bindLogo(view.findViewById(R.id.tt_ad_logo));
            if (getActivity() != null) {
                nativeAd.register(getActivity(), (ViewGroup) view, clickableViews);
            }
        }
    }
}
