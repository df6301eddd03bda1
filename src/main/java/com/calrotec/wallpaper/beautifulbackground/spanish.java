/*
 * Shows a full-screen wait screen with a centred white "Please wait, ad is loading..." message for
 * the number of milliseconds in its long extra, then returns RESULT_OK and closes. The timer
 * started in onCreate is the only thing that ends the screen by itself, and onDestroy cancels it
 * so it cannot fire after the activity is gone.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class spanish extends Activity {

    long waitDuration;

    Bundle extras;

    CountDownTimer waitTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        extras = getIntent().getExtras();

        // With no extras the duration is 0; with extras but no "dayada" key, getLong also returns
        // 0.
        if (extras == null) {
            waitDuration=0;
        } else {
            waitDuration= extras.getLong("dayada");
        }

        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        RelativeLayout relativeLayout = new RelativeLayout(this);
        TextView text = new TextView(this);

        relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

        text.setText("Please wait, ad is loading...");
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setTextColor(Color.WHITE);

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

        relativeLayout.addView(text, params);


        setContentView(relativeLayout);

        // The interval equals the total and onTick is empty, so only onFinish matters: it fires
        // once after waitDuration ms. With 3000, the screen closes after about three seconds.
        waitTimer = new CountDownTimer(waitDuration, waitDuration) {

            public void onTick(long millisUntilFinished) {
            }

            public void onFinish() {
                // lingesan.handleActivityResult checks only the request and result codes, not the
                // contents of this Intent.
                Intent resultIntent = new Intent();
                resultIntent.putExtra("result", "");
                setResult(Activity.RESULT_OK, resultIntent);
                finish();
            }
        }.start();
    }


    @Override
    protected void onDestroy() {
        // Cancelling stops onFinish from calling setResult and finish on an activity that is
        // already being destroyed, for example after back is pressed.
        waitTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
