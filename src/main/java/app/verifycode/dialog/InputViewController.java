package app.verifycode.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tt.minigame.R;

/**
 * The verify dialog's two entries, the name and the ID number: their clear buttons, whether each is filled right
 * (a name is tagged ready under btn_submit once it is filled), and the keyboard.
 */
public class InputViewController {
    public final InputDialogFragment dialog;
    public final EditText cardNoInput;
    public final EditText cardPwdInput;
    public final View clearCardNo;
    public final View clearCardPwd;

    public InputViewController(InputDialogFragment dialog, View root) {
        this.dialog = dialog;
        cardNoInput = root.findViewById(R.id.et_card_no);
        cardPwdInput = root.findViewById(R.id.et_card_pwd);
        clearCardNo = root.findViewById(R.id.iv_clear_card_no);
        clearCardPwd = root.findViewById(R.id.iv_clear_card_pwd);
        clearCardNo.setOnClickListener(dialog);
        clearCardPwd.setOnClickListener(dialog);
        watch(cardNoInput, clearCardNo);
        watch(cardPwdInput, clearCardPwd);
    }

    private void watch(EditText input, View clear) {
        clear.setVisibility(View.INVISIBLE);
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                clear.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                cardNoInput.setTag(R.id.btn_submit, cardNoInput.getText().toString().trim().length() > 0);
                dialog.refreshSubmitState();
            }
        });
    }

    public EditText getCardNoInput() {
        return cardNoInput;
    }

    public EditText getCardPwdInput() {
        return cardPwdInput;
    }

    /** An empty name shows a tip. */
    public boolean hasCardNoError() {
        if (cardNoInput.getText().toString().trim().isEmpty()) {
            dialog.showTip("请输入姓名");
            return true;
        }
        return false;
    }

    /** An ID number is 15 or 18 characters. */
    public boolean hasCardPwdError() {
        int length = cardPwdInput.getText().toString().trim().length();
        if (length != 15 && length != 18) {
            dialog.showTip("请输入正确的身份证号");
            return true;
        }
        return false;
    }

    public void setInputText(int clearButtonId, String text) {
        (clearButtonId == R.id.iv_clear_card_no ? cardNoInput : cardPwdInput).setText(text);
    }

    public boolean hasFocusedInput() {
        return cardNoInput.hasFocus() || cardPwdInput.hasFocus();
    }

    public void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) cardNoInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(cardNoInput.getWindowToken(), 0);
        cardNoInput.clearFocus();
        cardPwdInput.clearFocus();
    }
}
