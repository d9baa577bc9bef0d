/*
 * A dialog fragment for entering a card number and password and sending them for verification.
 * onCreate reads the uid, the cancel-button text and the source from the arguments. onViewCreated
 * builds InputViewController, SubmitController and FadeTipView over the inflated layout and styles
 * the buttons from ThemeConfig. The submit button's tag holds a state: 0 (dimmed), 1 (ready) or 2
 * (submitting). updateState and refreshSubmitState set it, and onClick starts a VerifyRequestTask
 * on the IO pool only when the tag is 1 and the checks pass. adjustWindowForKeyboard moves and
 * scrolls the window as the soft keyboard shows or hides.
 */
package app.verifycode.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.tt.minigame.R;

import java.util.Objects;

import app.core.launch.ui.widget.dialog.BaseDialogFragment;
import app.core.launch.ui.widget.dialog.base.DismissListener;
import app.core.launch.ui.widget.dialog.base.ResultCallback;
import app.core.launch.ui.widget.dialog.popup.PopupDialogFragment;
import app.sandbox.api.AntiAddictionManager;
import app.sandbox.api.AppHolder;
import app.sandbox.api.EventReporter;
import app.sandbox.api.IntentHelper;
import app.sandbox.api.ThreadPools;
import app.sandbox.api.ThemeConfig;
import app.sandbox.api.ThreadUtils;
import app.sandbox.api.TouchDismissDialog;
import app.sandbox.api.UIUtils;

public class InputDialogFragment extends PopupDialogFragment implements View.OnClickListener {
    public String source;
    public String uid;
    public CharSequence leftButtonText;
    public View anchorView;

    public TextView actionText;
    public ProgressBar progressBar;
    public View submitButton;

    public InputViewController inputController;
    public SubmitController submitController;

    /**
     * DismissAdapter passes this value to onResult as it is, so the result can be null.
     */
    public Integer resultCode;
    public ResultCallback confirmCallback;

    public FadeTipView tipView;

    /**
     * The adapter reads resultCode at the moment of dismissal, not when the adapter is created.
     */
    public abstract class DismissAdapter implements DismissListener {
        @Override
        public void onDismiss() {
            this.onResult(resultCode);
        }

        public abstract void onResult(@Nullable Integer i);
    }

    /**
     * Returns the same fragment cast to this type, so setup calls can be chained.
     */
    public InputDialogFragment withActivity(@NonNull FragmentActivity activity) {
        return (InputDialogFragment) super.attachActivity(activity);
    }

    @Override
    public BaseDialogFragment attachActivity(@NonNull FragmentActivity activity) {
        return (InputDialogFragment) super.attachActivity(activity);
    }

    // true when any of the input checks reports an error
    public final boolean isInputValid() {
        // The checks are joined with ||, so once one reports an error the later ones are not
        // called.
        return inputController.hasCardNoError() || inputController.hasCardPwdError()
                || submitController.hasError();
    }

    public InputDialogFragment withDismissListener(DismissListener listener) {
        return (InputDialogFragment) super.setOnDismissListener(listener);
    }

    public InputDialogFragment setConfirmCallback(ResultCallback callback) {
        confirmCallback = callback;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments the fields keep null. A null source skips the cancel report, and the
        // cancel button shows empty text.
        if (args == null) {
            return;
        }
        // The defaults are an empty uid, the cancel string, and the source "duration", which turns
        // on the cancel report.
        uid = args.getString("KEY_UID", "");
        leftButtonText = args.getCharSequence("KEY_L_BTN_TXT",
                UIUtils.getString(R.string.btn_cancel));
        source = args.getString("KEY_FROM", "duration");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // An ACTION_UP outside the window, widened by the touch slop, hides the keyboard before
        // the default handling runs. For example, with a 600 px wide window and a slop of 16, x =
        // 620 counts as outside and x = 610 does not.
        Dialog dialog = new TouchDismissDialog(getActivity(), getTheme()) {
            public boolean onTouchEvent(@NonNull MotionEvent event) {
                Window window = getWindow();
                if (window == null) {
                    return super.onTouchEvent(event);
                }
                int action = event.getAction();
                if (action != MotionEvent.ACTION_UP) {
                    return super.onTouchEvent(event);
                }
                int x = (int) event.getX();
                int y = (int) event.getY();
                int scaledWindowTouchSlop = ViewConfiguration.get(getContext())
                        .getScaledWindowTouchSlop();
                if ((x < -scaledWindowTouchSlop) || (y < -scaledWindowTouchSlop) || (x > (window
                        .getDecorView().getWidth() + scaledWindowTouchSlop)) || (y > (window
                        .getDecorView().getHeight() + scaledWindowTouchSlop))) {
                    inputController.hideKeyboard();
                }
                return super.onTouchEvent(event);
            }
        };
        // Bit 2 of styleFlags makes the dialog cancelable and bit 1 cancels it on an outside
        // touch. When it is not cancelable, the key listener consumes BACK so the dialog stays
        // open.
        boolean cancelable = (styleFlags & 2) != 0;
        dialog.setCancelable(cancelable);
        dialog.setOnKeyListener(cancelable ? null
                : new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog,
                            int keyCode, KeyEvent event) {
                        return KeyEvent.KEYCODE_BACK == keyCode;
                    }
                });
        dialog.setCanceledOnTouchOutside((styleFlags & 1) != 0);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_verify_input, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null || getView() == null) {
            return;
        }
        // ADJUST_NOTHING keeps the window from resizing for the keyboard. Moving the window is
        // left to adjustWindowForKeyboard.
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
    }

    @Override
    public void onResume() {
        super.onResume();
        UIUtils.applyFlags(getActivity());
        // On each resume the window goes back to its keyboard-hidden position.
        adjustWindowForKeyboard(false, 0);
    }

    @Override
    public void onViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(rootView, savedInstanceState);
        // The controllers and tip view must exist before onClick, refreshSubmitState or
        // adjustWindowForKeyboard use them.
        inputController = new InputViewController(this, rootView);
        submitController = new SubmitController(this, rootView);
        tipView = new FadeTipView(rootView);

        TextView linkText = rootView.findViewById(R.id.tv_link);
        Drawable arrow = rootView.getContext().getDrawable(R.drawable.ic_arrow_right);
        int arrowSize = (int) UIUtils.dp2px(rootView.getContext(), 14);
        int arrowPadding = (int) UIUtils.dp2px(rootView.getContext(), 6);
        // setCompoundDrawables uses the drawable's own bounds, so the arrow is sized here to 14 dp
        // square, with a 6 dp gap from the text.
        arrow.setBounds(0, 0, arrowSize, arrowSize);
        linkText.setCompoundDrawables(null, null, arrow, null);
        linkText.setCompoundDrawablePadding(arrowPadding);

        anchorView = rootView.findViewById(R.id.layout_anchor);

        TextView cancelButton = rootView.findViewById(R.id.btn_left);
        cancelButton.setText(leftButtonText);
        cancelButton.setOnClickListener(this);
        cancelButton.setTextColor(Color.parseColor(ThemeConfig.getInstance().getCancelTextColor()));
        GradientDrawable cancelBackground = new GradientDrawable();
        cancelBackground.setShape(GradientDrawable.RECTANGLE);
        cancelBackground.setStroke((int) UIUtils.dp2px(rootView.getContext(), 0.5F),
                436207616);
        cancelBackground.setColor(ContextCompat.getColor(cancelButton.getContext(),
                R.color.dialog_cancel_bg));
        cancelBackground.setCornerRadius(UIUtils.dp2px(rootView.getContext(),
                ThemeConfig.getInstance().getCornerRadius()));

        cancelButton.setBackground(cancelBackground);

        submitButton = rootView.findViewById(R.id.btn_submit);
        progressBar = rootView.findViewById(R.id.pb_submit);
        actionText = rootView.findViewById(R.id.tv_submit);
        submitButton.setOnClickListener(this);

        int btnTextColor = Color.parseColor(ThemeConfig.getInstance().getConfirmTextColor());
        actionText.setTextColor(btnTextColor);

        Drawable progressDrawable = rootView.getContext().getDrawable(
                com.tt.miniapp.R.drawable.progress_loading);
        // The spinner is tinted with the confirm text color and turns a full 360 degrees only when
        // the drawable is a RotateDrawable. Otherwise the progress bar keeps its own drawable.
        if (progressDrawable instanceof RotateDrawable) {
            ((RotateDrawable) progressDrawable).setToDegrees(360.0f);
            Drawable inner = ((RotateDrawable) progressDrawable).getDrawable();
            if (inner != null) {
                inner.setColorFilter(btnTextColor, PorterDuff.Mode.MULTIPLY);
            }
            progressBar.setIndeterminateDrawable(progressDrawable);
        }

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(Color.parseColor(
                ThemeConfig.getInstance().getConfirmBgColor()));
        // 设置圆角
        gradientDrawable.setCornerRadius(UIUtils.dp2px(rootView.getContext(),
                ThemeConfig.getInstance().getCornerRadius()));

        submitButton.setBackground(gradientDrawable);

        // Starting in state 0 means a tap on submit only runs the checks until refreshSubmitState
        // marks it ready.
        updateState(0);
        rootView.findViewById(R.id.tv_link)
                .setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        boolean consumed = false;
        // While the tip is visible, any click only hides it. The pending hide is removed and run
        // at once, and the click goes no further.
        if (tipView.tipContainer != null
                && tipView.tipContainer.getVisibility() == View.VISIBLE) {
            consumed = true;
            tipView.tipContainer.removeCallbacks(tipView.hideTask);
            tipView.hideTask.run();
        }
        if (consumed) {
            return;
        }
        int id = v.getId();
        if (R.id.btn_submit == id) {
            // A tag of 0 or 2 stops here. With 2, a second tap during a submission does not start
            // another request.
            if (!Objects.equals(submitButton.getTag(R.id.btn_submit), 1)) {
                isInputValid();
                return;
            }
            // State 2 is set before the checks run. If they report an error, the state returns to
            // 1 so the user can try again.
            updateState(2);

            // The text is read on the UI thread before it is handed to the background task.
            String cardNo = inputController.getCardNoInput()
                    .getText().toString();
            String cardPwd = inputController.getCardPwdInput()
                    .getText().toString();

            boolean invalidInput = isInputValid();

            if (invalidInput) {
                updateState(1);

                return;
            }
            inputController.hideKeyboard();
            ActionCallback callback = new ActionCallback(this);
            ThreadUtils.executeWith(new VerifyRequestTask(this, cardNo, cardPwd,
                    callback), ThreadPools.io(), true);
        } else if (R.id.btn_left == id) {
            // A set confirmCallback takes over the cancel button. Otherwise the cancel is reported
            // only for the "duration" source, and dismissAllowingStateLoss still works after the
            // state has been saved.
            if (confirmCallback != null) {
                confirmCallback.onButtonClick(this);
            } else {
                if ("duration".equals(source)) {
                    EventReporter.reportCancel();
                }
                dismissAllowingStateLoss();
            }
        } else if (R.id.tv_link == id) {
            // When the fragment is detached, the activity from AntiAddictionManager is used
            // instead. Nothing happens if there is no activity or buildIntent returns null.
            Activity activity = getActivity();
            if (activity == null) {
                activity = AntiAddictionManager.getInstance().getActivity();
            }
            if (activity == null) {
                return;
            }
            long appId = AntiAddictionManager.getInstance().getConfigOrDefault().appId;
            Intent intent = IntentHelper.buildIntent(activity, appId,
                    AppHolder.getInstance().getHostInfo(),
                    AppHolder.getInstance().getAppInfo());
            if (intent != null) {
                activity.startActivity(intent);
            }
        } else if (R.id.iv_clear_card_no == id || R.id.iv_clear_card_pwd == id) {
            // The clear icon's id tells the controller which field to empty.
            inputController.setInputText(id, "");
        } else {
            super.onClick(v);
        }
    }

    /**
     * State 0 dims the button to 0.7 alpha, and states 1 and 2 show it at full opacity. Only state
     * 2 shows the spinner and the submitting text.
     */
    public final void updateState(int state) {
        submitButton.setTag(R.id.btn_submit, state);
        submitButton.setAlpha(state == 0 ? 0.7f : 1.0f);
        if (state == 2) {
            progressBar.setVisibility(View.VISIBLE);
            actionText.setText(R.string.submitting);
        } else {
            progressBar.setVisibility(View.GONE);
            actionText.setText(R.string.submit);
        }
    }

    public void refreshSubmitState() {
        // The button is ready only when the submit controller is checked, the card-number input's
        // tag is Boolean.TRUE, and the password has at least 15 characters. With a 14-character
        // password the state is 0.
        boolean checked = submitController.isChecked()
                && Boolean.TRUE.equals(inputController.getCardNoInput()
                .getTag(R.id.btn_submit));
        checked = checked && String.valueOf(inputController.getCardPwdInput().getText())
                .length() >= 15;
        updateState(checked ? 1 : 0);
    }

    public void showTip(String error) {
        if (tipView != null) {
            tipView.tipText.setText(error);
            // Posting runs FadeInRunnable after the current UI work. With no tip view yet, the
            // message is dropped.
            tipView.tipContainer.post(new FadeInRunnable(tipView));
        }
    }

    public boolean adjustWindowForKeyboard(boolean isKeyboardVisible, int softKeyboardHeight) {
        Dialog dialog = getDialog();
        Activity activity = getActivity();
        if (dialog != null && activity != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams lp = window.getAttributes();
                if (isKeyboardVisible) {
                    // While the keyboard is visible the window rises by half its height. For
                    // example, an 800 px keyboard gives y = -400.
                    lp.y = -softKeyboardHeight / 2;
                } else {
                    lp.y = 0;
                }
                window.setAttributes(lp);

                Configuration configuration = activity.getResources().getConfiguration();
                if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    View decorView = window.getDecorView();
                    if (!isKeyboardVisible) {
                        decorView.scrollTo(0, 0);
                    } else {
                        int screenHeight = UIUtils.getScreenHeight(activity);
                        int decorHeight = decorView.getMeasuredHeight();

                        // For example, with a 700 px decor, a 1080 px screen and a 600 px
                        // keyboard, 700 - 480 = 220. If anchorView's Y is 180, then 220 > 180 and
                        // the scroll becomes 180. A negative value, when the decor fits, also
                        // falls back to the anchor.
                        int scrollHeight = decorHeight - (screenHeight - softKeyboardHeight);
                        // scroll by the part hidden under the keyboard, or to anchorView when that is out of range
                        if (scrollHeight > anchorView.getY() || scrollHeight < 0) {
                            scrollHeight = (int) anchorView.getY();
                        }

                        decorView.scrollTo(0, scrollHeight);
                    }
                }
            }
        }
        // The focus result is returned even when no dialog or activity was there to adjust.
        return inputController.hasFocusedInput();
    }
}
