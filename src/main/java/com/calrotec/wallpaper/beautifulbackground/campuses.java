/*
 * Shows a two-button prompt screen whose look and actions depend on counters and settings kept in
 * a private SharedPreferences file. onCreate copies those values into an edith holder and count
 * fields, picks the image, may hide the secondary button and show a close button, and may ask
 * lingesan to load an ad. The click listeners re-read preferences when tapped, bump stored
 * counters with apply(), and then open a store page, start workflow, show a wait screen, or
 * finish. onResume counts returns and closes the screen after a limit set by variant, and ad
 * teardown and activity results go to lingesan.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.util.List;

public class campuses extends Activity {
    String extraText, note;
    /**
     * Stays 0 until a reward tap parses it from "wrought", and onResume uses it to decide how many
     * resumes the screen survives.
     */
    long variant;
    /**
     * Each field mirrors a long preference read in onCreate, and the listeners bump both the
     * stored value and the field so checks later in the same session see the change.
     */
    long manoharCount, ethiopiaCount, carlisleCount, cageCount, inventorCount,
            outpostCount, collectCount, chinthanaCount, satindraCount, shareCount, resumeCount, removerCount;
    SharedPreferences prefs;
    SharedPreferences.Editor editor;
    edith state;
    Button primaryButton, secondaryButton;
    public Activity c;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reset on each creation, so the onResume that follows onCreate makes it 1.
        resumeCount = 0;
        state = new edith();

        // The file name comes from a string resource, and every read below has a default, so a
        // missing key gives null for strings and 0 for longs.
        prefs = getSharedPreferences(getString(R.string.reverted), MODE_PRIVATE);

        state.bees = prefs.getString("fritz", null);
        state.mound = prefs.getString("dispute", null);
        state.sung = prefs.getLong("driven", 0);
        state.recycled = prefs.getLong("dense", 0);
        state.hulk = prefs.getLong("fitness", 0);
        state.attempting = prefs.getLong("antigens", 0);
        state.bookmark = prefs.getLong("cnet", 0);
        state.lionel = prefs.getString("fabulous", null);
        state.arnesh = prefs.getString("paranormal", null);
        state.horrible = prefs.getString("celeb", null);

        cageCount = prefs.getLong("cages", 0);
        inventorCount = prefs.getLong("inventor", 0);
        manoharCount = prefs.getLong("dhvanya", 0);
        ethiopiaCount = prefs.getLong("ethiopia", 0);
        carlisleCount = prefs.getLong("carlisle", 0);
        outpostCount = prefs.getLong("outpost", 0);
        collectCount = prefs.getLong("collects", 0);
        satindraCount = prefs.getLong("satindra", 0);
        removerCount = prefs.getLong("remover", 0);
        shareCount = prefs.getLong("haarith", 0);
        chinthanaCount = prefs.getLong("chinthanaichelvan", 0);
        // The layout must be set before the findViewById calls below can return its views.
        setContentView(R.layout.patio);

        primaryButton = (Button) findViewById(R.id.minerals);
        secondaryButton = (Button) findViewById(R.id.gould);

        primaryButton.setOnClickListener(new PrimaryClickListener(this));

        secondaryButton.setOnClickListener(new RewardClickListener(this));

        ImageView rateImage = (ImageView) findViewById(R.id.rate_5star_img);
        Button closeButton = (Button) findViewById(R.id.plotting);
        // Hidden by default and only made visible in the centred-layout branch below.
        closeButton.setVisibility(View.GONE);
        closeButton.setOnClickListener(new CloseClickListener(this));
        // Needs zero cage and inventor counts, no recorded store opening, and fewer than three
        // prior centred prompts. PrimaryClickListener repeats this test on the fields, so with
        // chinthanaCount 2 this passes, the branch below may raise it to 3, and a later primary
        // tap then skips the store.
        if (cageCount + inventorCount == 0 && shareCount < 1 && chinthanaCount < 3) {
            rateImage.setImageResource(R.drawable.bluetooth);
            // Because && binds tighter than ||, either of two groups is enough: the first needs
            // lionel "RATE", and the second needs collect+satindra above 10 and carlisle+outpost
            // above 1. For example, 6+5=11 and 1+1=2 pass whatever lionel holds.
            if ((state.recycled == 0 || state.mound.equals("")) && carlisleCount > state.bookmark && state.lionel.equals("RATE") ||
                    (collectCount + satindraCount > 10) && (carlisleCount + outpostCount > 1)
                    ) {
                secondaryButton.setVisibility(View.GONE);
                // This local shadows the field but finds the same view.
                Button primaryButton = (Button) findViewById(R.id.minerals);

                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) primaryButton.getLayoutParams();
                // 0 clears right alignment, so the only remaining
                // button is centred.
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                primaryButton.setLayoutParams(layoutParams2);
                closeButton.setVisibility(View.VISIBLE);

                // The stored count is incremented from the saved value, and the field is bumped
                // separately so the ad check below already counts this prompt.
                editor = prefs.edit();
                editor.putLong("chinthanaichelvan", prefs.getLong("chinthanaichelvan", 0) + 1);
                editor.apply();
                chinthanaCount++;
            }
        } else rateImage.setImageResource(R.drawable.pharmacies);

        TextView mainTitle = (TextView) findViewById(R.id.nuisance);


        mainTitle.setText(prefs.getString("sanctuary", null));
        // Loading needs a non-empty mound and a non-zero attempting, plus one of three cases:
        // recycled 0 with carlisle above bookmark and lionel "AD", recycled positive, or
        // chinthanaCount above 0, which includes the increment just made.
        if (!state.mound.equals("") && state.attempting != 0 &&
                ((state.recycled == 0 && carlisleCount > state.bookmark && state.lionel.equals("AD")) ||
                        (state.recycled > 0) || (chinthanaCount > 0)))
        {
            // The network is set before loadAd so the load uses it.
            lingesan.setAdNetwork(state.bees);
            lingesan.loadAd(state.mound, this);
        }
    }

    @Override
    protected void onDestroy() {
        // Ad teardown runs while the activity still exists, before super.onDestroy.
        lingesan.destroyAd();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumeCount++;

        // With variant 0 the screen closes on its second resume, for example when the user comes
        // back from the store. After a reward tap sets variant, it closes on the third.
        if (variant == 0) {
            if (resumeCount > 1)
                finish();
        } else if (resumeCount > 2) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
         // Every result is forwarded to lingesan without filtering request codes and without
         // calling super.
         lingesan.handleActivityResult(requestCode, resultCode, data);
    }

    // Opens the listing in the Play Store app if installed, otherwise in the browser.
    public static void openStoreListing(Context context, String myPackageName) {
        Uri marketUri = Uri.parse("market://details?id=" + myPackageName);
        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
        PackageManager manager = context.getPackageManager();
        // Every activity that handles the market URI is listed, and the one from the
        // com.android.vending package is pinned as the component so no chooser appears.
        List<ResolveInfo> lstResolveInfo = manager.queryIntentActivities(marketIntent, 0);
        boolean flag = false;
        for (ResolveInfo resolveInfo : lstResolveInfo) {
            if (resolveInfo.activityInfo.applicationInfo.packageName.equals("com.android.vending")) {
                ActivityInfo activityInfo = resolveInfo.activityInfo;
                ComponentName componentName = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                // These flags are needed because the caller may be any Context, and they reuse or
                // reset an existing store task.
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                marketIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                marketIntent.setComponent(componentName);
                context.startActivity(marketIntent);
                flag = true;
                break;
            }
        }
        // Otherwise the https listing opens in whatever handles it. Any ActivityNotFoundException
        // from this call goes to the caller, which PrimaryClickListener catches.
        if (!flag) {
            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + myPackageName));
            context.startActivity(webIntent);
        }
    }


    /**
     * Wired only to the close button, which is visible only in the centred layout.
     */
    class CloseClickListener implements View.OnClickListener {
        final campuses mainActivity;
        CloseClickListener(campuses mainActivity) {
            this.mainActivity = mainActivity;
        }
        @Override
        public void onClick(View v) {
            mainActivity.finish();
        }
    }

    class RewardClickListener implements View.OnClickListener {
        final campuses mainActivity;
        RewardClickListener(campuses mainActivity) {
            this.mainActivity = mainActivity;
        }
        @Override
        public void onClick(View v) {
            // Every condition is read at tap time, with "antigens" above "inventor", getRewardCount
            // under 5 and no recorded store opening. If any fails, the screen closes.
            if ((mainActivity.prefs.getLong("antigens", 0) > mainActivity.prefs.getLong("inventor", 0)) &&
                    (((mainActivity.state.recycled == 0 && mainActivity.carlisleCount > mainActivity.state.bookmark &&
                            mainActivity.state.lionel.equals("AD")) || (mainActivity.prefs.getLong("dense", 0) > 0)) || (mainActivity.chinthanaCount > 0)) && lingesan.getRewardCount(mainActivity) < 5
                    && mainActivity.prefs.getLong("haarith", 0) < 1) {
                // Even when the tap-time conditions hold, the screen just closes unless lingesan
                // reports a loaded ad.
                if (lingesan.isAdLoaded() && lingesan.getRewardCount(mainActivity) < 5) {
                    // Raising inventor limits repeat rewards. With antigens 2 and inventor 1, the
                    // first tap passes and stores 2, and a second tap fails 2 > 2 and closes.
                    mainActivity.editor = mainActivity.prefs.edit();
                    mainActivity.editor.putLong("inventor", (1 + mainActivity.prefs.getLong("inventor", 0)));
                    mainActivity.editor.putLong("ethiopia", (1 + mainActivity.prefs.getLong("ethiopia", 0)));
                    mainActivity.editor.apply();
                    mainActivity.inventorCount += 1;
                    mainActivity.ethiopiaCount += 1;
                    // The value is split on commas, and the long at index 1 becomes variant.
                    final String couponPair = mainActivity.prefs.getString("wrought", "");
                    final String[] splitPair = couponPair.split(",");
                    // Setting variant from the reward lets onResume allow one extra return before
                    // finishing.
                    variant = Long.parseLong(splitPair[1]);
                    lingesan.showWaitScreen(variant);
                }
                else mainActivity.finish();
            }
            else mainActivity.finish();
        }
    }

    class PrimaryClickListener implements View.OnClickListener {
        final campuses mainActivity;
        PrimaryClickListener(campuses mainActivity) {
            this.mainActivity = mainActivity;
        }
        @Override
        public void onClick(View v) {
            if (mainActivity.cageCount + mainActivity.inventorCount == 0 && mainActivity.shareCount < 1 && mainActivity.chinthanaCount < 3) {
                try {
                    openStoreListing(mainActivity, mainActivity.getPackageName());
                    mainActivity.editor = mainActivity.prefs.edit();
                    // Recorded after the store opens. With haarith at 1 or more, this branch and
                    // the reward path both stop passing.
                    mainActivity.editor.putLong("haarith", 1 + mainActivity.prefs.getLong("haarith", 0));
                    mainActivity.editor.apply();
                    mainActivity.shareCount += 1;
                } catch (ActivityNotFoundException e) {
                    mainActivity.finish();
                }
            } else if ((mainActivity.carlisleCount + mainActivity.outpostCount) % 2 == 0 && mainActivity.state.arnesh.toLowerCase().equals("both") ||
                    mainActivity.state.arnesh.toLowerCase().equals("publisher")) {
                // The developer id is read from "celeb", the same key loaded into state.horrible.
                final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=" + mainActivity.prefs.getString("celeb", null)));
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    mainActivity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    mainActivity.finish();
                }
            } else {
                // When neither store branch applies, the workflow activity starts.
                mainActivity.startActivity(new Intent(mainActivity, workflow.class));
            }
            mainActivity.finish();
        }
    };
}
