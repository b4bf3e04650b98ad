/*
 * Shows a pending app upgrade from the Bugly Beta SDK and lets the user download, pause, install
 * or cancel it. onCreate appends the upgrade details to the text each layout view already holds
 * and wires both buttons. It also registers a download listener whose callbacks update the
 * progress line. The buttons and every listener callback pass the current task to updateBtn, so
 * the confirm button's label always follows the latest task status. The listener is registered in
 * onCreate and released in onDestroy.
 */
package com.pridelio.tv.softupgrade.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.pridelio.tv.R;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.download.DownloadListener;
import com.tencent.bugly.beta.download.DownloadTask;

public class UpgradeActivity extends Activity {

    private TextView tv;//下载进度
    private TextView title;
    private TextView content;
    private TextView version;
    private TextView size;
    private TextView time;
    private Button cancel;
    private Button start;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.upgrade_dialog);
        tv = getView(R.id.tv);
        title = getView(R.id.beta_title);
        version = getView(R.id.version);
        size = getView(R.id.size);
        time = getView(R.id.time);
        content = getView(R.id.beta_upgrade_feature);

        cancel = getView(R.id.dialog_cancel);
        start = getView(R.id.dialog_confirm);
        // Must run after start is looked up, because updateBtn sets start's text and would throw
        // NullPointerException on a null field.
        updateBtn(Beta.getStrategyTask());
        // Byte counts are integer-divided twice by 1024, so they truncate to whole megabytes;
        // 5,500,000 bytes gives 5371 and then 5, shown as "5M". Each value is appended to the
        // view's existing layout text.
        tv.setText(tv.getText().toString() + Beta.getStrategyTask().getSavedLength() / 1024 / 1024 + "M");
        title.setText(title.getText().toString() + Beta.getUpgradeInfo().title);
        version.setText(version.getText().toString() + Beta.getUpgradeInfo().versionName);
        // The same truncation applies here, so a file under 1,048,576 bytes shows "0M".
        size.setText(size.getText().toString() + Beta.getUpgradeInfo().fileSize / 1024 / 1024 + "M");
        content.setText(Beta.getUpgradeInfo().newFeature);
        start.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label is refreshed from the status of the task this call returns, not from
                // the listener.
                DownloadTask task = Beta.startDownload();
                updateBtn(task);
                if (task.getStatus() == DownloadTask.DOWNLOADING) {
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The task is cancelled first, and the task Beta holds is stopped if it still
                // reports DOWNLOADING, before the screen closes.
                Beta.cancelDownload();
                DownloadTask task = Beta.getStrategyTask();
                if (task.getStatus() == DownloadTask.DOWNLOADING) {
                    task.stop();
                }
                UpgradeActivity.this.finish();
            }
        });
        // All three callbacks refresh the button first, then make the progress line visible.
        // onFailed writes "failed" in place of a size.
        Beta.registerDownloadListener(new DownloadListener() {

            @Override
            public void onReceive(DownloadTask task) {
                updateBtn(task);
                tv.setVisibility(View.VISIBLE);
                // Replaces the layout's prefix with a fixed one, using the same truncating
                // megabyte division as onCreate.
                tv.setText("下载进度：" + task.getSavedLength() / 1024 / 1024 + "M");
            }

            @Override
            public void onCompleted(DownloadTask task) {
                updateBtn(task);
                tv.setVisibility(View.VISIBLE);
                tv.setText("下载进度：" + task.getSavedLength() / 1024 / 1024 + "M");
            }

            @Override
            public void onFailed(DownloadTask task, int code, String extMsg) {
                updateBtn(task);
                tv.setVisibility(View.VISIBLE);
                tv.setText("failed");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the listener registered in onCreate so its callbacks no longer touch this
        // activity's views once it is destroyed.
        Beta.unregisterDownloadListener();
    }

    /**
     * Maps task status to the confirm label: INIT, DELETED and FAILED give "开始下载", COMPLETE gives
     * "安装", DOWNLOADING gives "暂停" and PAUSED gives "继续下载". Any other status leaves the text
     * unchanged.
     */
    public void updateBtn(DownloadTask task) {
        switch (task.getStatus()) {
            case DownloadTask.INIT:
            case DownloadTask.DELETED:
            case DownloadTask.FAILED:
                start.setText("开始下载");
                break;
            case DownloadTask.COMPLETE:
                start.setText("安装");
                break;
            case DownloadTask.DOWNLOADING:
                start.setText("暂停");
                break;
            case DownloadTask.PAUSED:
                start.setText("继续下载");
                break;
        }
    }

    /**
     * The unchecked cast takes its type from the assignment target, so a wrong target type fails
     * with ClassCastException at the caller, not here.
     */
    public <T extends View> T getView(int id) {
        return (T) findViewById(id);
    }
}
