package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;

import com.mirara.waimaibiz.R;
import com.xw.repo.BubbleSeekBar;

/**
 * Description：消息提醒设置
 */

public class MessageSetActivity extends BaseActivity {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.bubble_seek_bar)
    BubbleSeekBar bubbleSeekBar;
    private AudioManager audioManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_set);
        ButterKnife.bind(this);
        setupVolumeControl();
    }

    private void setupVolumeControl() {
        titleName.setText(R.string.消息设置);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Progress is scaled against this many volume steps.
        final int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        bubbleSeekBar.getConfigBuilder().min(0).max(100).build();

        bubbleSeekBar.setOnProgressChangedListener(new BubbleSeekBar.OnProgressChangedListenerAdapter() {
            @Override
            public void onProgressChanged(BubbleSeekBar bubbleSeekBar, int progress, float progressFloat, boolean fromUser) {
                super.onProgressChanged(bubbleSeekBar, progress, progressFloat, fromUser);
                // The raw 0 to 100 progress is stored rather than the volume step, so the bar
                // shows the same position on the next visit.
                Hawk.put("voice", progress);
                // Integer division truncates, e.g. progress 70 with maxVolume 7 gives 490 / 100 =
                // 4. Flags 0 change the volume without showing UI or playing a sound.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (progress * maxVolume) / 100, 0);
            }
        });
        // 70 applies until a value has been saved under "voice".
        int progress = Hawk.get("voice", 70).intValue();
        bubbleSeekBar.setProgress(progress);
    }

    @OnClick(R.id.title_back)
    public void onClick(View view) {
        // title_back is the only id bound to this method.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }
}
