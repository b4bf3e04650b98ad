/*
 * Shows a prompt with a text and two buttons in a window sized to 80% of one screen side, built
 * through chained setters that each return the dialog. The constructor inflates the layout and
 * wires both buttons to onClick, which dismisses the dialog and then reports the confirm button as
 * onLeft and the cancel button as onRight to the DialogButtonOnClickListener. The back key also
 * reports onRight. setCanTouchOutside and onTouchEvent together decide whether a press outside the
 * content is swallowed.
 */
package com.pridelio.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pridelio.widget.R;

public class PromptDialog extends Dialog implements View.OnClickListener {
    private View mView;
    private TextView tv_content;
    private TextView bt_confirm, bt_cancel;
    private DialogButtonOnClickListener buttonOnClickListener;
    private Context context;
    private boolean canTouchOutside;

    public PromptDialog(Context context) {
        super(context, R.style.PromptDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        mView = View.inflate(context, R.layout.dialog_prompt, null);
        this.setContentView(mView);
        tv_content = (TextView) mView.findViewById(R.id.tv_content);
        bt_confirm = (TextView) mView.findViewById(R.id.bt_confirm);
        bt_cancel = (TextView) mView.findViewById(R.id.bt_cancel);
        bt_confirm.setOnClickListener(this);
        bt_cancel.setOnClickListener(this);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // In portrait 80% of the width is used, otherwise 80% of the height, so a 1080x1920 screen
        // gives 864 in portrait and, turned to 1920x1080 in landscape, again 864.
        lp.width = (int) (getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? displayMetrics.widthPixels * 0.8 : displayMetrics.heightPixels * 0.8);

        dialogWindow.setAttributes(lp);
        // A ColorDrawable with no color set replaces the style's window background, so only the
        // inflated layout's own background is drawn.
        dialogWindow.setBackgroundDrawable(new ColorDrawable());

    }

    public PromptDialog setConfirmButtonGone() {
        bt_confirm.setVisibility(View.GONE);
        return this;
    }

    public PromptDialog setCancelButtonGone() {
        bt_cancel.setVisibility(View.GONE);
        return this;
    }


    @Override
    public void onBackPressed() {
        if(buttonOnClickListener != null)
            buttonOnClickListener.onRight(mView);
        super.onBackPressed();
    }

    public PromptDialog setContent(String content) {
        tv_content.setText(content);
        return this;
    }

    public PromptDialog setDismissListener(OnDismissListener listener) {
        super.setOnDismissListener(listener);
        return this;
    }

    /**
     * setLeft labels the confirm button, whose click becomes onLeft; setRight likewise labels the
     * cancel button, whose click becomes onRight.
     */
    public PromptDialog setLeft(String content) {
        bt_confirm.setText(content);
        return this;
    }

    public PromptDialog setRight(String content) {
        bt_cancel.setText(content);
        return this;
    }

    public PromptDialog setDialogClickListener(DialogButtonOnClickListener listener) {
        this.buttonOnClickListener = listener;
        return this;
    }

    /**
     * When canTouchOutside is set, a press that starts outside the content view is consumed here
     * and the dialog stays open; every other event goes to the default handling.
     */
    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        return canTouchOutside && event.getAction() == MotionEvent.ACTION_DOWN && isOutOfBounds(event)
                ? true : super.onTouchEvent(event);
    }

    public PromptDialog setCanTouchOutside(boolean canTouchOutside) {
        this.canTouchOutside = canTouchOutside;
        // Cancel on outside touch is turned off whatever the argument, so even
        // setCanTouchOutside(false) stops outside taps from closing the dialog.
        this.setCanceledOnTouchOutside(false);
        return this;
    }

    private boolean isOutOfBounds(MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final View decorView = mView;
        // Event coordinates are compared with mView's edges in its parent; with mView spanning 0
        // to 864 horizontally, a press at x 900 counts as outside.
        return (x < decorView.getLeft() || y < decorView.getTop() || x > decorView.getRight() || y > decorView.getBottom());
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_confirm) {
            if (view != null) {
                // For both buttons the dialog is dismissed before the listener runs.
                dismiss();
                if(buttonOnClickListener != null)
                    buttonOnClickListener.onLeft(view);
            }
        } else if (id == R.id.bt_cancel) {
            if (view != null) {
                dismiss();
                if(buttonOnClickListener != null)
                    buttonOnClickListener.onRight(view);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

    }

    /**
     * onLeft comes from the confirm button; onRight comes from the cancel button or the back key.
     */
    public interface DialogButtonOnClickListener {
        void onLeft(View view);

        void onRight(View view);
    }
}
