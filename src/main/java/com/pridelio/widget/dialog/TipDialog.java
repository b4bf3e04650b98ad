/*
 * Shows a dialog with a title, a text and two buttons from the tip_dialog layout, configured
 * through chained setters. Both buttons route to onClick, which acts only when a
 * View.OnClickListener has been set: it then dismisses the dialog and passes the clicked button
 * on, so the listener tells the buttons apart by the view it receives.
 */
package com.pridelio.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.pridelio.widget.R;

/**
 * 自定义对话框布局
 */
public class TipDialog extends Dialog implements View.OnClickListener {
    TextView tvTittle;
    TextView tvContent;
    Button btLook, btConfirm;
    private Context mContext;
    private PromptDialog.DialogButtonOnClickListener buttonOnClickListener;
    private View.OnClickListener mOnClickListener;

    public TipDialog(Context context) {
        super(context, R.style.PromptDialog);
        mContext = context;
        setContentView(R.layout.tip_dialog);
        tvContent = (TextView) findViewById(R.id.tv_content);
        tvTittle = (TextView) findViewById(R.id.tv_tittle);
        btLook = (Button) findViewById(R.id.bt_look);
        btLook.setOnClickListener(this);
        btConfirm = (Button) findViewById(R.id.bt_confirm);
        btConfirm.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public TipDialog setContent(String content) {
        if (content == null) {
            content = "";
        }
        // Text holding "<p>" is parsed as HTML; any other text, including a null turned into an
        // empty string, is shown as written.
        if (content.contains("<p>")) {
            tvContent.setText(Html.fromHtml(content));
        }
        else {
            tvContent.setText(content);
        }
        return this;
    }

    public String ToSBC(String input) {
        char c[] = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            // A space becomes U+3000 and every other char below 127 is moved up by 65248, so 'A'
            // (65) becomes 65313; the char 127 and everything above it stay unchanged.
            if (c[i] == ' ') {
                c[i] = '\u3000';
            } else if (c[i] < '\177') {
                c[i] = (char) (c[i] + 65248);
            }
        }
        return new String(c);
    }


    public TipDialog setContent(Spanned content) {
        tvContent.setText(content);
        return this;
    }

    public void setBtnVisibility(boolean visible) {
        // Only hides the button: passing true leaves its current visibility as it is, unlike
        // setLeftBtnVisible.
        if (!visible) {
            btLook.setVisibility(View.GONE);
        }

    }

    public TipDialog setLeftBtnVisible(boolean visible,String btnContent) {
        if (!visible) {
            btLook.setVisibility(View.GONE);
        } else {
            // A null or empty btnContent falls back to a fixed label.
            btLook.setText(TextUtils.isEmpty(btnContent) ? "取消" : btnContent);
            btLook.setVisibility(View.VISIBLE);
        }
        return this;
    }


    public TipDialog setLeft(String content) {
        btConfirm.setText(content);
        return this;
    }

    public TipDialog setTittle(String content) {
        tvTittle.setText(content);
        return this;
    }

    public TipDialog setRight(String content) {
        return this;
    }
    public TipDialog setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }
    @Override
    public void onClick(View view) {
        if(mOnClickListener!=null){
            // Without a listener a click does nothing and the dialog stays open.
            dismiss();
            mOnClickListener.onClick(view);
        }
    }


}
