package com.pridelio.tv.video.videodetail.view;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Html;

/**
 * Shows the whole introduction of a course, which is HTML, under its name.
 */
public class VideoDetailIntroduceDialog extends AlertDialog {

    public VideoDetailIntroduceDialog(Context context, String name, String introduce) {
        super(context);
        setTitle(name);
        // The markup is rendered, not shown as tags. Only the tags that Html knows are styled.
        setMessage(Html.fromHtml(introduce));
    }
}
