/*
 * A JzvdStd video player that adds a three-step playback speed toggle, remembered per video URL,
 * and a mute toggle whose state lives in the global LoginUtils silencing flag. setPlayerState is
 * the shared restore path. On setUp, on reaching the prepared state and after leaving float
 * screen, it reloads the saved speed index for the current URL. It then reapplies that speed to
 * JZMediaManager and to its icon, and reapplies mute or sound. The speed button advances and saves
 * the index. The volume button and CloseOrOpenVolumeEvent bus events both update the global flag
 * and the actual volume. Tiny-window mode is switched off.
 */
package cn.jzvd;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.eightbitlab.rxbus.Bus;
import com.eightbitlab.rxbus.BusKt;
import com.ixrazo.baselibrary.event.CloseOrOpenVolumeEvent;
import com.ixrazo.baselibrary.utils.LoginUtils;

public class BaseSpeedPlayer extends JzvdStd {
    /**
     * Index into the three speed steps, 0 to 2; setPlayerState loads it from the saved speed and
     * the speed button advances it.
     */
    private int currentSpeedIndex = 0;

    public BaseSpeedPlayer(Context context) {

        super(context);
    }

    public BaseSpeedPlayer(Context context, AttributeSet attrs) {

        super(context, attrs);
    }

    /**
     * Maps 0, 1 and 2 to 1.0x, 1.5x and 2.0x; any other index falls through and returns 0.0f.
     */
    private float getSpeedFromIndex(int speedIndex) {

        float speed = 0.0f;

        if (speedIndex == 0) {
            speed = 1.0f;
        } else if (speedIndex == 1) {
            speed = 1.5f;
        } else if (speedIndex == 2) {
            speed = 2.0f;
        }

        return speed;

    }

    @Override
    public void clearFloatScreen() {

        super.clearFloatScreen();

        // Leaving float screen reapplies the saved speed and the mute state to this player.
        setPlayerState();
    }

    @Override
    public void init(Context context) {
        super.init(context);

        mSpeedImage.setOnClickListener(this);

        //开始播放默认关闭声音
        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);

        // Volume events raised elsewhere in the app are routed to handleVolumeEvent; registerInBus
        // ties the subscription to this view.
        BusKt.registerInBus(Bus.INSTANCE.getBus().ofType(CloseOrOpenVolumeEvent.class).subscribe(event -> handleVolumeEvent(event)), this);
    }

    /**
     * Stores the global silencing flag first, then applies the matching volume and icon, so later
     * setPlayerState calls agree with it.
     */
    private void handleVolumeEvent(CloseOrOpenVolumeEvent event) {
        if (event.getOpen()) {
            LoginUtils.INSTANCE.setSilencing(false);
            setSilencingNormal();
        } else {
            LoginUtils.INSTANCE.setSilencing(true);
            setSilencingMute();
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // The super handler runs first for the shared controls; the speed button then cycles 0, 1,
        // 2 and back to 0, so index 2 wraps to 0 and playback returns to 1.0x.
        if (view.getId() == R.id.image_speed_logo) {
            if (currentSpeedIndex == 2) {
                currentSpeedIndex = 0;
            } else {
                currentSpeedIndex += 1;
            }

            JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));
            onEvent(13, getSpeedFromIndex(currentSpeedIndex));
            setImageBySpeedFromIndex(currentSpeedIndex);
            // Saved against the current URL so that setPlayerState restores this speed when the
            // same video is set up again.
            JZUtils.saveSpeed(getContext(), jzDataSource.getCurrentUrl(), currentSpeedIndex);


        } else if (view.getId() == R.id.layout_silencing_logo) {
            switchingSoundMode();

        }
    }

    private void setImageBySpeedFromIndex(int speedIndex) {

        // Below Android M the speed button is hidden; otherwise it stays invisible while
        // currentState is 0 and shows in every other state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mSpeedImage.setVisibility(GONE);
        } else if (currentState == 0) {
            mSpeedImage.setVisibility(INVISIBLE);
        } else {
            mSpeedImage.setVisibility(VISIBLE);
        }

        // Indices outside 0 to 2 leave the current icon unchanged.
        if (speedIndex == 0) {
            mSpeedImage.setImageResource(R.drawable.jz_spped_1);
        } else if (speedIndex == 1) {
            mSpeedImage.setImageResource(R.drawable.jz_spped_2);
        } else if (speedIndex == 2) {
            mSpeedImage.setImageResource(R.drawable.jz_spped_4);
        }

    }

    @Override
    public void onPrepared() {
        super.onPrepared();
    }

    @Override
    public void onStatePrepared() {
        super.onStatePrepared();

        setPlayerState();
    }

    @Override
    public void setUp(JZDataSource jzDataSource, int screen) {
        super.setUp(jzDataSource, screen);

        // This visibility is provisional: the setPlayerState call below goes through
        // setImageBySpeedFromIndex, which turns the button INVISIBLE when currentState is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mSpeedImage.setVisibility(View.VISIBLE);
        } else {
            mSpeedImage.setVisibility(GONE);
        }
        setPlayerState();
    }

    private void setPlayerState() {
        // jzDataSource must be non-null here, since its current URL is the key for the saved
        // speed.
        currentSpeedIndex = JZUtils.getSavedSpeed(getContext(), jzDataSource.getCurrentUrl());
        setImageBySpeedFromIndex(currentSpeedIndex);
        JZMediaManager.setSpeed(getSpeedFromIndex(currentSpeedIndex));

        if (LoginUtils.INSTANCE.isSilencing()) {
            setSilencingMute();
        } else {
            setSilencingNormal();
        }
    }

    public void switchingSoundMode() {
        // Acts on the flag before flipping it; unmuting also restarts the timer that dismisses the
        // control view, while muting does not.
        if (LoginUtils.INSTANCE.isSilencing()) {
            onEvent(15);
            setSilencingNormal();
            startDismissControlViewTimer();
        } else {
            onEvent(14);
            setSilencingMute();
        }

        // The flag is flipped last, so it ends up matching the volume just applied.
        LoginUtils.INSTANCE.setSilencing(!LoginUtils.INSTANCE.isSilencing());
    }

    private void setSilencingMute() {
        JZMediaManager.instance().jzMediaInterface.setVolume(0, 0);
        layout_silencing_logo.setImageResource(R.drawable.jz_close_volume);
    }

    private void setSilencingNormal() {
        JZMediaManager.instance().jzMediaInterface.setVolume(1, 1);
        layout_silencing_logo.setImageResource(R.drawable.jz_volume_icon);
    }


    /**
     * Empty override, so tiny-window mode never starts for this player.
     */
    @Override
    public void startWindowTiny() {
    }
}
