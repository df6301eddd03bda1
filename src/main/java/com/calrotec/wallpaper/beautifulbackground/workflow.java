/*
 * Activity built from the cooperate layout that shows eight entries. Each entry pairs a TextView
 * caption from one string resource with an ImageView whose click opens the store listing for a
 * package name held in another string resource. openStoreListing prefers the Play Store app and
 * falls back to the web page. The options menu offers a share action that sends this app's own
 * store URL as plain text.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

public class workflow extends Activity {


    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    /**
     * Public, with a single View parameter, which is the signature a layout android:onClick
     * attribute needs; it just closes the activity.
     */
    public void exits(View view) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.cooperate);

        prefs = getSharedPreferences(
                "voyuer", Context.MODE_PRIVATE);
        // Each block below repeats one pattern: set a caption, then bind the image beside it to a
        // package-name string. The ids must exist in the cooperate layout, or findViewById returns
        // null and the next call throws.
        TextView tv1 = (TextView) findViewById(R.id.loose);

        tv1.setText(R.string.chrysler);
        ImageView iv1 = (ImageView) findViewById(R.id.obstetrics);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { openStoreListing(workflow.this,getString(R.string.determines));
            }
        });
        tv1 = (TextView) findViewById(R.id.ramkishore);

        tv1.setText(R.string.booster);
        iv1 = (ImageView) findViewById(R.id.buddhapriya);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { openStoreListing(workflow.this,getString(R.string.summarized));
            }
        });
        tv1 = (TextView) findViewById(R.id.skipped);

        tv1.setText(R.string.settings);
        iv1 = (ImageView) findViewById(R.id.whales);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { openStoreListing(workflow.this,getString(R.string.explored));
            }
        });
        tv1 = (TextView) findViewById(R.id.breast);

        tv1.setText(R.string.ordinator);
        iv1 = (ImageView) findViewById(R.id.foley);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { openStoreListing(workflow.this,getString(R.string.shri));
            }
        });
        tv1 = (TextView) findViewById(R.id.biochem);

        tv1.setText(R.string.massage);
        iv1 = (ImageView) findViewById(R.id.inflatable);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { openStoreListing(workflow.this,getString(R.string.education));
            }
        });
        tv1 = (TextView) findViewById(R.id.indirectly);

        tv1.setText(R.string.rudolph);
        iv1 = (ImageView) findViewById(R.id.jalendra);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { openStoreListing(workflow.this,getString(R.string.cunningham));
            }
        });
        tv1 = (TextView) findViewById(R.id.struct);

        tv1.setText(R.string.ronald);
        iv1 = (ImageView) findViewById(R.id.gafur);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { openStoreListing(workflow.this,getString(R.string.willow));
            }
        });
        tv1 = (TextView) findViewById(R.id.kavi);

        tv1.setText(R.string.palash);
        iv1 = (ImageView) findViewById(R.id.amer);
        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) { openStoreListing(workflow.this,getString(R.string.cracker));
            }
        });

        RelativeLayout mainLL = (RelativeLayout) findViewById(R.id.mainLL);

        mainLL.setBackgroundColor(Color.BLACK);
        // The bitmap drawable becomes the layout's background in place of the colour set on the
        // line above.
        mainLL.setBackgroundDrawable(new BitmapDrawable(BitmapFactory.decodeResource(getResources(), R.drawable.thrill)));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.action_share:
                // Sends a plain-text link to this app's own Play page through the system share
                // flow. getPackageName supplies the id, so the link follows the installed app's
                // id.
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + getPackageName());
                shareIntent.setType("text/plain");
                startActivity(shareIntent);
                return true;
            default:
                // Items other than share go to the default handling, which returns false for items
                // it does not handle.
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // Opens the listing in the Play Store app if present, otherwise in the browser.
    public static void openStoreListing(Context context, String pkg) {
        // Several apps may handle the market: scheme, so the loop below picks the Play Store
        // package by name and pins the Intent to it.
        Uri uri = Uri.parse("market://details?id=" + pkg);
        Intent i = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager packageManager = context.getPackageManager();
        boolean success = false;
        List<ResolveInfo> resolveInfoList = packageManager.queryIntentActivities(i, 0);
        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // NEW_TASK lets a context that is not an Activity start the store. The other two
                // flags reuse an existing store task and clear screens above the target instead of
                // stacking new ones.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.setComponent(name);
                context.startActivity(i);
                success = true;
                break;
            }
        }
        // Reached when no resolved activity belongs to com.android.vending, including an empty
        // list. The https URL opens in whatever app handles web links, and startActivity throws
        // ActivityNotFoundException if none does.
        if (!success)
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + pkg)));
    }
}
