package tcking.github.com.giraffeplayer2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had
 * here: a plain dialog with the message, a confirm and a cancel button.
 */
public class TvConfirmDialog extends AlertDialog {

    public interface OnConfirmListener {
        void onConfirm();
    }

    public interface onCancelListener {
        void onCancel();
    }

    public TvConfirmDialog(Context context, String msg, final OnConfirmListener confirmListener, final onCancelListener cancelListener) {
        super(context);
        setMessage(msg);
        setButton(BUTTON_POSITIVE, "确定", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                confirmListener.onConfirm();
            }
        });
        setButton(BUTTON_NEGATIVE, "取消", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelListener.onCancel();
            }
        });
    }

    /**
     * Opens with focus on the confirm button, so OK answers at once: the focus moves there once
     * the window is attached, after its first layout has given focus to the first focusable view.
     */
    @Override
    public void show() {
        super.show();
        getWindow().getDecorView().post(new Runnable() {
            @Override
            public void run() {
                getButton(BUTTON_POSITIVE).requestFocus();
            }
        });
    }
}
