/*
 * Shows a network-tip screen whose tvCheck view opens the system wireless settings and then closes
 * the screen. Both goPage entry points start it through Companion.
 */
package com.biz.httputils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.NetworkUtils;

public final class NetTipDialogActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final void goPage(Context context) {
        Companion.goPage(context);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_net_tip_dialog);
        ((TextView) findViewById(R.id.tvCheck)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetworkUtils.openWirelessSettings();
                // Finishing here means returning from settings goes back to the earlier screen,
                // not to this tip.
                NetTipDialogActivity.this.finish();
            }
        });
    }

    public static final class Companion {
        private Companion() {
        }

        public final void goPage(Context context) {
            Intent intent = new Intent(context, NetTipDialogActivity.class);
            // Needed because startActivity from a non-Activity context, such as the Application,
            // requires a new task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
