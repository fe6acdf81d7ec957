/*
 * Builds a screen that is only one button; tapping it asks the VivoPaySDK singleton to pay 600 for
 * the player id "player", and the activity is handed to that singleton before any tap can reach
 * pay.
 */
package com.MivoNix.CangwuThunderboltFighter;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.MivoNix.CangwuThunderboltFighter.sdk.VivoPaySDK;

public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VivoPaySDK.getInstance().initActivity(this);
        Button unlockAll = new Button(this);
        unlockAll.setText("解锁全部关卡");
        unlockAll.setOnClickListener(view -> VivoPaySDK.getInstance().pay("player", "600"));//玩家ID, 价格(分)
        // The button becomes the whole content view, so it fills the window.
        setContentView(unlockAll);
    }
}
