package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Stand-in for the player library (package tcking.github.com.giraffeplayer2), which cannot be had here: a view that renders nothing but its cover image. It keeps the path, the title and the player;
 * a viewer who is not a VIP is stopped at the free time, whatever the keys do, and offered the
 * upgrade through the dialog listener.
 */
public class VideoView extends FrameLayout {

    /**
     * Told what the viewer chose when the free time is over.
     */
    public interface OnDialogClickListener {
        void finishPage();

        void JumpToTargetPage();
    }

    private final ImageView coverView;
    private final VideoInfo videoInfo = new VideoInfo();
    private final DefaultMediaController mediaController = new DefaultMediaController(this);
    private final GiraffePlayer player = new GiraffePlayer(this);
    PlayerListener playerListener = new DefaultPlayerListener();
    private OnDialogClickListener onDialogClickListener;
    private String videoPath;
    private String title;
    private int fingerprint;
    private boolean showTopBar;
    private boolean showControl;
    private boolean showBottomControl;

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void offerUpgrade() {
        TvConfirmDialog dialog = new TvConfirmDialog(getContext(), "试看结束，升级VIP观看完整视频", new TvConfirmDialog.OnConfirmListener() {
            @Override
            public void onConfirm() {
                onDialogClickListener.JumpToTargetPage();
            }
        }, new TvConfirmDialog.onCancelListener() {
            @Override
            public void onCancel() {
                onDialogClickListener.finishPage();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    public VideoView setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        player.seekTo(0);
        return this;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public VideoView setFingerprint(int fingerprint) {
        this.fingerprint = fingerprint;
        return this;
    }

    public void setPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setOnDialogClickListener(OnDialogClickListener onDialogClickListener) {
        this.onDialogClickListener = onDialogClickListener;
    }

    /**
     * A VIP watches the whole video; anybody else freeSeconds of it.
     */
    public void setFreeState(boolean vip, int freeSeconds) {
        player.limit = vip ? Integer.MAX_VALUE : freeSeconds * 1000;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showTopBar(boolean show) {
        showTopBar = show;
    }

    public void showControl(boolean show) {
        showControl = show;
    }

    public void showBottomControl(boolean show) {
        showBottomControl = show;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }

    public DefaultMediaController getMediaController() {
        return mediaController;
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public VideoInfo getVideoInfo() {
        return videoInfo;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        player.pause();
    }
}
