/*
 * Adds volume-key handling to a dialog. Each volume press steps the music stream, turns the new
 * level into a percentage of the maximum read in init, and shows a reused, centred popup with an
 * icon and a progress bar. Each show sends message 90011 to a main-looper handler, which cancels
 * any pending 90022 and reposts it 2000 ms later. Message 90022 dismisses the popup, so it stays
 * up until two seconds after the last press. Detaching dismisses the popup and drops both pending
 * messages.
 */
package com.ixrazo.baselibrary.widgets.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.eightbitlab.rxbus.Bus;
import com.ixrazo.baselibrary.R;
import com.ixrazo.baselibrary.event.CloseOrOpenVolumeEvent;

public class CommonDownDialog extends Dialog {
  private int max = 0;
    private Context mContext;
    private AudioManager mAudioManager;
    private Dialog mVolumeDialog;
    private android.widget.ImageView mDialogVolumeImageView;
    private ProgressBar mDialogVolumeProgressBar;
    private Handler mMainandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Restarting the 90022 delay on every 90011 pushes the close back: presses at 0 s and
            // 1.5 s close the popup at 3.5 s, not at 2 s.
            if (msg.what == 90011) {
                this.removeMessages(90022);
                this.sendEmptyMessageDelayed(90022, 2000);
            } else if (msg.what == 90022) {
                dismissCommonVolumeDialog();
            }
        }

    };

    public CommonDownDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommonDownDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    /**
     * Wraps the layout in a separate dialog whose window takes neither focus nor touches, so key
     * events keep reaching this dialog and taps pass through. The window is sized to its content
     * and centred.
     */
    private Dialog createDialogWithView(View layout) {
        Dialog dialog = new Dialog(mContext, R.style.jz_style_dialog_progress);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return dialog;
    }

    private void dismissCommonVolumeDialog() {
        if (mVolumeDialog != null) {
            Dialog d = mVolumeDialog;
            d.dismiss();
        }
    }

    private void init(final Context context) {
        this.mContext = context;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (mAudioManager != null) {
            max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

    }
    /**
     * 显示按键改变的音量
     *
     * @param current 音量百分比
     */
    private void showCommonVolumeDialog(int current) {
        // The popup and its two views are built on first use and then cached, so later calls only
        // update the icon and progress.
        if (mVolumeDialog == null) {
            View localView = LayoutInflater.from(mContext).inflate(R.layout.common_global_volume_dialog, null);
            mDialogVolumeImageView = localView.findViewById(R.id.volume_image_tip);
            mDialogVolumeProgressBar = localView.findViewById(R.id.volume_progressbar);
            mVolumeDialog = createDialogWithView(localView);
        }
        if (!mVolumeDialog.isShowing()) {
            mVolumeDialog.show();
        }
        // The icon is picked from the unclamped value, so anything at or below 0 shows the mute
        // icon and posts CloseOrOpenVolumeEvent(false) on the bus. Positive values post true.
        if (current <= 0) {
            Bus.INSTANCE.send(new CloseOrOpenVolumeEvent(false));
            mDialogVolumeImageView.setBackgroundResource(R.mipmap.ic_common_dialog_mute_logo);
        } else {
            Bus.INSTANCE.send(new CloseOrOpenVolumeEvent(true));
            mDialogVolumeImageView.setBackgroundResource(R.mipmap.ic_common_dialog_no_mute_logo);
        }
        if(current>100){
            current = 100;
        }else if(current<0){
            current = 0;
        }
        mDialogVolumeProgressBar.setProgress(current);
        mMainandler.sendEmptyMessage(90011);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing both codes keeps a queued 90022 from firing after detach, and keeps a queued
        // 90011 from scheduling a new one.
        dismissCommonVolumeDialog();
        mMainandler.removeMessages(90011);
        mMainandler.removeMessages(90022);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_VOLUME_UP:
            {  int direction;
                if (keyCode == KeyEvent.KEYCODE_VOLUME_UP ) {
                    direction = 1;
                }else {
                    direction = -1;
                }
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction, AudioManager.FLAG_PLAY_SOUND);
                int current = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                // Integer percentage of the stream maximum: with max 15 and current 7, 700 / 15
                // gives 46.
                int vol = current * 100 / max;
                showCommonVolumeDialog(vol);
                // Returning true marks volume keys as handled, so super.onKeyDown runs only for
                // other keys.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
