/*
 * Binds four controls of the settings layout to the SettingsService from ServiceRegistry: each
 * control starts from the stored value and writes every change straight back. Sound, volume and
 * split mode go through the service instance, while one-hand mode uses static methods of
 * SettingsService.
 */
package com.bralerix.ui;

import android.os.Bundle;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ikeyboard.theme.colorful_3d.galaxy.R;

import service.ServiceKey;
import service.ServiceRegistry;
import settings.SettingsService;

/** The keyboard settings: key sound on/off and its volume, split and one-hand modes. */
public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard_settings);
        // The cast requires the registry to hold a SettingsService under SERVICE_SETTING.
        SettingsService settings = (SettingsService) ServiceRegistry.getService(ServiceKey.SERVICE_SETTING);

        SwitchCompat sound = findViewById(R.id.sound_switch);
        // The switch is set before its listener is attached, so loading the stored value does not
        // write it back; the other controls follow the same order.
        sound.setChecked(settings.isSoundEnabled());
        sound.setOnCheckedChangeListener((view, on) -> settings.setSoundEnabled(on));

        SeekBar volume = findViewById(R.id.volume_bar);
        // setProgress clamps to the bar's range from the layout, so a stored volume outside it
        // shows at the nearest end.
        volume.setProgress(settings.getVolume());
        volume.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is not checked, so drags and programmatic changes both write, and a
                // drag saves every intermediate value.
                settings.setVolume(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });

        SwitchCompat split = findViewById(R.id.split_switch);
        split.setChecked(settings.isSplitMode());
        split.setOnCheckedChangeListener((view, on) -> settings.setSplitMode(on));

        SwitchCompat oneHand = findViewById(R.id.one_hand_switch);
        oneHand.setChecked(SettingsService.isOneHandMode());
        oneHand.setOnCheckedChangeListener((view, on) -> SettingsService.setOneHandMode(on));
    }
}
