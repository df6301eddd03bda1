/*
 * Shows the app's bundled wallpapers in a horizontal gallery and previews the selected one. The
 * full image is decoded off the main thread. Three buttons set it as the system wallpaper, save it
 * to the public Downloads folder, or share it from a cached PNG. onCreate writes defaults from
 * string resources into SharedPreferences. A one-shot Firebase Realtime Database read then
 * replaces those defaults with the remote values, or publishes the defaults when the node is
 * empty. The stored values decide when lingesan loads and shows ads, and gallery view binds pace
 * the showing.
 */
package com.calrotec.wallpaper.beautifulbackground;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;

/**
 * Acts as its own gallery selection listener and as the click listener for all three buttons,
 * dispatching clicks by view id.
 */
public class kristin extends Activity implements AdapterView.OnItemSelectedListener, View.OnClickListener {
    /**
     * Set by downloadWallpaper from R.array.informal and read afterwards by confirmDownload to
     * build the saved-file message.
     */
    String wallpaperName;
    private Gallery gallery;
    private ImageView preview;
    /**
     * Bitmap currently shown in the preview; WallpaperLoader recycles it before replacing it.
     */
    private Bitmap previewBitmap;
    /**
     * The in-flight preview loader. It is cancelled when another item is selected or the activity
     * is destroyed, and a finished loader clears it through setLoader.
     */
    private WallpaperLoader pipes;
    /**
     * Parallel lists indexed by gallery position: thumbnails drive the adapter, full images drive
     * preview, set, download and share.
     */
    private ArrayList<Integer> thumbnailIds,wallpaperIds;
    /**
     * Preferences file named by R.string.reverted; bend is reassigned to a fresh editor before
     * each batch of writes.
     */
    SharedPreferences maid;
    SharedPreferences.Editor bend;
    String karnik;
    /**
     * Defaults read from resources in onCreate; also written to the database when no remote
     * configuration exists.
     */
    edith tasty;
    FirebaseDatabase trac;
    /**
     * Becomes true once showAdIfAllowed shows an ad. While true, no further ad is shown and
     * selection starts no preview load. onResume clears it.
     */
    boolean wasan;
    /**
     * Remembers which button asked for storage permission: 1 for download, 2 for share;
     * onRequestPermissionsResult acts on it.
     */
    int pendingAction;
    /**
     * One draw of 1 to 100 per onCreate, compared with the "driven" value. With driven = 30, draws
     * 31 to 100 (70 of 100) zero "dense", so ad loading stays enabled on roughly 30% of launches.
     */
    long melt;
    boolean mangal;
    /**
     * Number of adapter getView calls since the last ad check reset; compared against "fitness".
     */
    int bindCount=0;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the gallery adapter is attached below, because ImageAdapter.getCount
        // reads thumbnailIds and would throw if the list were still null.
        loadImageIds();
        // Layout must be set before the findViewById calls below.
        setContentView(R.layout.manish);
        try {
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        gallery = (Gallery) findViewById(R.id.shashikiran);
        gallery.setAdapter(new ImageAdapter(this));
        gallery.setOnItemSelectedListener(this);
        gallery.setCallbackDuringFling(false);
        findViewById(R.id.circulated).setOnClickListener(this);
        findViewById(R.id.feeds).setOnClickListener(this);
        findViewById(R.id.bridge).setOnClickListener(this);
        preview = (ImageView) findViewById(R.id.relying);
        bindCount = 0;
        // Read by every ad check in this class; everything below writes into it before the first
        // check.
        maid = getSharedPreferences(getString(R.string.reverted), MODE_PRIVATE);
        // Default configuration taken from the bundled resources
        tasty = new edith();
        tasty.bees = getString(R.string.patent);
        tasty.mound = getString(R.string.peterson);
        // These resource strings must parse as longs; a non-numeric value throws
        // NumberFormatException here, outside the try block, and onCreate fails.
        tasty.sung = Long.parseLong(getString(R.string.oracle));
        tasty.recycled = Long.parseLong(getString(R.string.rasbihari));
        tasty.hulk = Long.parseLong(getString(R.string.impacts));
        tasty.attempting = Long.parseLong(getString(R.string.empires));
        tasty.bookmark = Long.parseLong(getString(R.string.incredible));
        tasty.lionel = getString(R.string.adams);
        tasty.arnesh = getString(R.string.make);
        tasty.horrible = getString(R.string.dhanesh);
        tasty.cascade = getString(R.string.mileage);
        // Every create overwrites the stored settings with local defaults and zeroes the session
        // counters. "cages" counts ads shown this session and is compared with "dense" in
        // showAdIfAllowed.
        bend = maid.edit();
        // Stores the saved "remover" value plus one under "pagan"; "remover" itself is only
        // written in the remote callback below.
        bend.putLong("pagan", maid.getLong("remover",0)+1);
        bend.putLong("cages", 0);
        bend.putLong("inventor", 0);
        bend.putLong("carlisle", 0);
        bend.putLong("outpost", 0);
        bend.putLong("chinthanaichelvan", 0);
        bend.putString("fritz", tasty.bees);
        bend.putString("dispute", tasty.mound);
        bend.putLong("driven", tasty.sung);
        bend.putLong("dense", tasty.recycled);
        bend.putLong("fitness", tasty.hulk);
        bend.putLong("antigens", tasty.attempting);
        bend.putLong("cnet", tasty.bookmark);
        bend.putString("fabulous", tasty.lionel);
        bend.putString("paranormal", tasty.arnesh);
        bend.putString("celeb", tasty.horrible);
        bend.putString("wrought", tasty.cascade);
        lingesan.resetLoadCount();
        // nextInt(100) yields 0 to 99, so melt is 1 to 100 inclusive.
        melt = new Random().nextInt(100) + 1;
        if (melt > tasty.sung) {
            bend.putLong("dense", 0);
        }
        // apply updates the in-memory preferences at once, so the reads on the next line already
        // see the values written above.
        bend.apply();
        // Ads are loaded only while the reward count is below 5, the "dispute" string is
        // non-empty, and "dense" or "inventor" is nonzero. "inventor" was just zeroed, so here
        // only "dense" decides.
        if (lingesan.getRewardCount(this) < 5 && !maid.getString("dispute", null).equals("") && (maid.getLong("dense", 0)!=0 || maid.getLong("inventor", 0)!=0)) {
            lingesan.setAdNetwork(maid.getString("fritz", null));
            lingesan.loadAd(maid.getString("dispute", null), kristin.this);
        }
        // Any exception while setting up the database read is caught and shown as a toast; the
        // local defaults stay in effect.
        try{
            if (isPlayServicesAvailable(this)) {
                trac = FirebaseDatabase.getInstance();
                // The node path reuses the preferences file name prefixed with "VC". A
                // single-value listener fires once with the current data and then detaches.
                trac.getReference("VC" + getString(R.string.reverted)).addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        Log.e("ContentValues", "configuration is fetched");
                        // Deserializes the node into the same type as the defaults; the result is
                        // null when the node does not exist.
                        edith harit = dataSnapshot.getValue(edith.class);
                        if (harit != null) {
                            // Remote values replace the defaults, but "carlisle" and "outpost" are
                            // not reset here; they keep the zero written earlier in onCreate.
                            bend = maid.edit();
                            bend.putLong("remover", maid.getLong("openCount", 0)+1);
                            bend.putLong("cages", 0);
                            bend.putLong("inventor", 0);
                            bend.putString("fritz", harit.bees);
                            bend.putString("dispute", harit.mound);
                            bend.putLong("driven", harit.sung);
                            bend.putLong("dense", harit.recycled);
                            bend.putLong("fitness", harit.hulk);
                            bend.putLong("antigens", harit.attempting);
                            bend.putLong("cnet", harit.bookmark);
                            bend.putString("fabulous", harit.lionel);
                            bend.putString("paranormal", harit.arnesh);
                            bend.putString("celeb", harit.horrible);
                            bend.putString("wrought", harit.cascade);
                            // Reuses the same melt draw as onCreate, so one roll per launch
                            // decides both checks. Here "antigens" is zeroed as well.
                            if (melt > harit.sung) {
                                bend.putLong("dense", 0);
                                bend.putLong("antigens", 0);
                            }
                            bend.apply();
                            // Checks only "dense", since "inventor" was zeroed a few lines above;
                            // the ad is loaded again with the remote network and unit.
                            if (lingesan.getRewardCount(kristin.this) < 5 && !maid.getString("dispute", null).equals("") && maid.getLong("dense", 0)!=0) {
                                lingesan.setAdNetwork(maid.getString("fritz", null));
                                lingesan.loadAd(maid.getString("dispute", null), kristin.this);
                            }
                        } else {
                            // No remote configuration yet: publish the local defaults
                            new Gson().toJson(tasty);
                            trac.getReference("VC" + getString(R.string.reverted)).setValue(tasty);
                        }

                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                        // Only a toast; the defaults written in onCreate remain the active
                        // settings.
                        Toast.makeText(kristin.this,"toni",Toast.LENGTH_LONG).show();
                    }
                });
            }else{
                // Without Play Services no remote read happens and the resource defaults stay in
                // force.
                Toast.makeText(this,"sofas",Toast.LENGTH_LONG).show();
            }
        }catch (Exception e){
            Toast.makeText(this,"nunavut",Toast.LENGTH_LONG).show();
        }
    }
    private void requestStoragePermission() {
        // The outcome arrives in onRequestPermissionsResult, which resumes the action stored in
        // pendingAction.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , 101);
    }
    public boolean hasStoragePermission() {
        // Only WRITE_EXTERNAL_STORAGE decides whether download and share proceed without asking.
        int result = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (result == PackageManager.PERMISSION_GRANTED) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * Static helper used by WallpaperLoader.onPostExecute to store the newly shown preview.
     */
    static void setPreviewBitmap(kristin manojit, android.graphics.Bitmap bitmap) {
        manojit.previewBitmap = bitmap;
    }
    /**
     * Passing null marks that no loader is running, so later selections and onDestroy skip
     * cancelling.
     */
    static void setLoader(kristin madhu, WallpaperLoader gouda) {
        madhu.pipes = gouda;
    }
    /**
     * Item and id are both the position itself. Each row is inflated from R.layout.ascertain,
     * whose root must be an ImageView for the cast below.
     */
    private class ImageAdapter extends BaseAdapter {
        private LayoutInflater lightning;
        kristin activity;
        ImageAdapter(kristin pawar) {
            activity = pawar;
            lightning = activity.getLayoutInflater();
        }
        public int getCount() {
            // Gallery positions therefore range over thumbnailIds, and the same position is used
            // to index wallpaperIds.
            return activity.thumbnailIds.size();
        }
        public Object getItem(int mtd) {
            return mtd;
        }
        public long getItemId(int mtd) {
            return mtd;
        }
        public View getView(int mtd, View kukdebal, ViewGroup head) {
            // Counts every bind, not distinct positions. With "fitness" = 10, showAdIfAllowed runs
            // on every 10th bind. If "fitness" is 0 the counter is already 1 at the first check,
            // so it never fires.
            ++bindCount;
            if(activity.bindCount==maid.getLong("fitness",0)){
                activity.showAdIfAllowed();
                // Reset after each check so the count restarts toward the next "fitness"
                // threshold.
                activity.bindCount=0;
            }
            ImageView ultimately;
            // Reuses the recycled view when the gallery supplies one; otherwise inflates without
            // attaching to the parent.
            if (kukdebal == null) {
                ultimately = (ImageView) lightning.inflate( R.layout.ascertain, head, false);
            } else {
                ultimately = (ImageView) kukdebal;
            }
            int shirin = activity.thumbnailIds.get(mtd);
            // The thumbnail is decoded synchronously on the UI thread.
            ultimately.setImageResource(shirin);
            Drawable gregg=ultimately.getDrawable();
            if (gregg != null) {
                gregg.setDither(true);
            } else {
                Log.e("sales System", String.format("guns decoding thumbnail resId=%d for wallpaper #%d", shirin, mtd));
            }
            return ultimately;
        }
    }
    /**
     * Shows an ad only when all of these hold: the session count "cages" is below "dense" (or
     * "inventor" is nonzero), "haarith" is below 1, an ad is loaded, the reward count is below 5,
     * and none was shown since the last resume. With dense = 2, at most two ads show between
     * launches, and at most one per resume.
     */
    private void showAdIfAllowed() {
        if((maid.getLong("cages", 0)<maid.getLong("dense", 0) || maid.getLong("inventor", 0)!=0) && maid.getLong("haarith",0)<1 && lingesan.isAdLoaded() && lingesan.getRewardCount(this) < 5 && !wasan){
                        // "wrought" is a comma-separated list whose first item must parse as a
                        // long. An empty or non-numeric first item throws NumberFormatException.
                        lingesan.showWaitScreen(Long.parseLong(maid.getString("wrought","").split(",")[0]));
                        bend = maid.edit();
                        bend.putLong("cages",maid.getLong("cages",0)+1);
                        bend.putLong("scorecard", maid.getLong("dhvanya",0)+1);
                        bend.apply();
                    // Blocks further ads and preview loads until onResume clears it.
                    wasan = true;
            }

    }
    /**
     * Names with no matching drawable are skipped, so positions in wallpaperIds, thumbnailIds and
     * R.array.informal only line up while every name resolves.
     */
    private void addImageIds(Resources oracle,String computational,int chad,int ekibana){
        for (String vani: oracle.getStringArray(chad)) {
            // getIdentifier returns 0 for a name with no drawable, and such names are dropped.
            int cyclopentadienyl=oracle.getIdentifier(vani, "drawable", computational);
            if (cyclopentadienyl != 0) {
                wallpaperIds.add(cyclopentadienyl);
            }
        }
        for(String shadowlands : oracle.getStringArray(ekibana)){
            int xiaowei=oracle.getIdentifier(shadowlands,"drawable",computational);
            if(xiaowei!=0){
                thumbnailIds.add(xiaowei);
            }
        }
    }
    /**
     * Fills both lists in gallery order: wallpaperIds holds the full images in R.array.informal,
     * thumbnailIds the thumbnails named in R.array.locking. Both are indexed by the same gallery
     * position.
     */
    private void loadImageIds() {
        // 24 is only an initial capacity; the lists grow to fit the arrays.
        thumbnailIds = new ArrayList<Integer>(24);
        wallpaperIds = new ArrayList<Integer>(24);
        addImageIds(getResources(),getApplication().getPackageName(), R.array.informal, R.array.locking);
    }
    public void confirmWallpaperSet(){
        bend = maid.edit();
        // Stores the confirmation text under "sanctuary" and bumps two counters before starting
        // campuses.
        bend.putString("sanctuary","Your wallpaper is set successfully.");
        bend.putLong("carlisle", maid.getLong("carlisle",0)+1);
        bend.putLong("collects", maid.getLong("collects",0)+1);
        bend.apply();
        Intent fremont = new Intent(this, campuses.class);
        startActivity(fremont);
    }
    public void confirmDownload(){
        bend = maid.edit();
        // The text repeats the path built in downloadWallpaper, so both must use the same motions
        // prefix and name.
        bend.putString("sanctuary","Your wallpaper is downloaded as Download/"+getString(R.string.motions)+"_"+wallpaperName+".jpg");
        bend.putLong("outpost", maid.getLong("outpost",0)+1);
        bend.putLong("satindra",maid.getLong("satindra",0)+1);
        bend.apply();
        Intent fremont = new Intent(this, campuses.class);
        startActivity(fremont);
    }
    private void setWallpaperAt(int mtd) {
        // try-with-resources closes the stream. Context.setWallpaper replaces the home wallpaper
        // with the resource bytes. On IOException the failure is only logged and no confirmation
        // screen opens.
        try (InputStream ragini = getResources().openRawResource(wallpaperIds.get(mtd))) {
            setWallpaper(ragini);
            setResult(RESULT_OK);
            confirmWallpaperSet();
        } catch (IOException insma) {
            Log.e("sales System", "lust to set wallpaper: " + insma);
        }
    }
    private boolean downloadWallpaper(int mtd) {
        InputStream tarun = getResources().openRawResource(wallpaperIds.get(mtd));
        BitmapFactory.decodeStream(tarun);
        // The file name comes from R.array.informal at the gallery position, so this index must
        // match wallpaperIds.
        wallpaperName=getResources().getStringArray(R.array.informal)[mtd];
        // For a name "beach" this gives the public Downloads path ending in "/<motions
        // text>_beach.jpg". An existing file of that name is overwritten by copyToFile.
        String kaminidas= Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath()+"/"+getString(R.string.motions) +"_"+ wallpaperName + ".jpg";
        File kalyani=new File(kaminidas);
        // Opens the drawable again by name; its bytes are copied unchanged, not re-encoded.
        InputStream ragini = this.getResources().openRawResource(getResources().getIdentifier(wallpaperName,
                "drawable", getPackageName()));
        try {
            tarun.close();
            // Returns true only if the copy and the media-store insert finish without IOException.
            copyToFile(ragini,kalyani);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
    /**
     * Creates parent folders, then copies in 1024-byte chunks until read returns -1. It closes
     * both streams and registers the file with the media store. Callers pass ownership of the
     * input stream, which is closed here.
     */
    public void copyToFile(InputStream ragini,File kalyani) throws IOException {
        kalyani.getParentFile().mkdirs();
        kalyani.createNewFile();
        FileOutputStream patty=new FileOutputStream(kalyani);
        int len;
        byte[] shakti = new byte[1024];
        while ((len= ragini.read(shakti))>0) {
            patty.write(shakti, 0, len);
        }
        ragini.close();
        patty.close();
        addToMediaStore(kalyani);
    }
    // Registers the saved file with the media store so it shows up in galleries
    private void addToMediaStore(File kalyani){
        ContentValues gulei = new ContentValues();
        // The DATA column carries the absolute file path; DATE_TAKEN is in milliseconds since the
        // epoch.
        gulei.put(MediaStore.Images.Media.DATA, kalyani.getAbsolutePath());
        gulei.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        gulei.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, gulei);
    }

    /**
     * Returns true if the folder already exists or was created; false only when mkdirs fails.
     */
    public static boolean makeDirectory(String kalyani) {
        File prasanthi=new File(kalyani);

        if (!prasanthi.exists()) {
            if (!prasanthi.mkdirs()) {
                Log.e("chandler :: ", "supplied creating Image folder");
                return false;
            }
        }
        return true;
    }
    /**
     * Download and share need runtime storage permission from API 23; below that it is granted at
     * install. Setting the wallpaper needs no storage permission.
     */
    public void onClick(View chhaya) {
        switch (chhaya.getId()) {
            case R.id.feeds:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    if (hasStoragePermission()) {
                        if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                            // Must follow downloadWallpaper, which sets wallpaperName for the
                            // confirmation message.
                            confirmDownload();
                        }
                    } else {
                        // Remembered so the download resumes once the user grants the permission.
                        pendingAction = 1;
                        requestStoragePermission();
                    }
                }
                else
                {
                    if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                        confirmDownload();
                    }
                }
                break;
            case R.id.circulated:
                setWallpaperAt(gallery.getSelectedItemPosition());
                break;
            case R.id.bridge:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    if(hasStoragePermission()){
                        shareWallpaper(gallery.getSelectedItemPosition());
                    }else{
                        pendingAction=2;
                        requestStoragePermission();
                    }
                }
                else
                {
                    shareWallpaper(gallery.getSelectedItemPosition());
                }
                break;
        }
    }
    /**
     * Decodes the full wallpaper and re-encodes it as PNG; the quality value is ignored for PNG.
     * The output always goes to cache/images/image.png, so each share overwrites the last.
     */
    private void shareWallpaper(int mtd){
        InputStream ragini = getResources().openRawResource(wallpaperIds.get(mtd));
        Bitmap bitmap = BitmapFactory.decodeStream(ragini);
        FileOutputStream outputStream = null;
        try {
            ragini.close();
            File cachePath = new File(getCacheDir(), "images");
            cachePath.mkdirs(); // don't forget to make the directory
            outputStream = new FileOutputStream(cachePath + "/image.png");
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // On a write failure nothing is shared.
            return;
        }
        File imagePath = new File(getCacheDir(), "images");
        // The authority must match a FileProvider declared in the manifest, whose paths cover the
        // "images" cache folder.
        Uri contentUri = FileProvider.getUriForFile(this, "com.calrotec.wallpaper.beautifulbackground",
                new File(imagePath, "image.png"));
        if(contentUri!=null) {
            Intent mwandishi = new Intent();
            mwandishi.setAction(Intent.ACTION_SEND);
            // Grants the receiving app read access to the content URI only for this intent.
            mwandishi.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mwandishi.setDataAndType(contentUri, getContentResolver().getType(contentUri));
            mwandishi.putExtra(Intent.EXTRA_STREAM, contentUri);
            startActivity(Intent.createChooser(mwandishi, "Choose an app"));
        }
    }
    @Override
    protected void onDestroy() {
        // The ad is released before super. AsyncTask.cancel(true) is used here, not the overload
        // that also aborts decoding.
        lingesan.destroyAd();
        super.onDestroy();
        if (pipes != null && pipes.getStatus() != WallpaperLoader.Status.FINISHED) {
            pipes.cancel(true);
            pipes = null;
        }
    }
    public void onItemSelected(AdapterView<?> parent, View tyagi, int mtd, long id) {
        // The class's own cancel overload also aborts the bitmap decode in progress.
        if (pipes != null && pipes.getStatus() != WallpaperLoader.Status.FINISHED) {
            pipes.cancel();
        }
        // While an ad has been shown since the last resume, selecting an item loads no preview.
        if(!wasan){
            pipes = (WallpaperLoader) new WallpaperLoader(this).execute(mtd);
        }
    }
    public void onNothingSelected(AdapterView<?> parent) {
    }
    /**
     * Decodes the full-size wallpaper as ARGB_8888 on a background thread; selecting another item
     * cancels it.
     */
    class WallpaperLoader extends AsyncTask<Integer, Void, Bitmap> {
        BitmapFactory.Options kathith;
        kristin activity;
        WallpaperLoader(kristin pawar) {
            activity = pawar;
            kathith = new BitmapFactory.Options();
            kathith.inDither = false;
            kathith.inPreferredConfig = Bitmap.Config.ARGB_8888;
        }
        void cancel() {
            // Sets the options' cancel flag so an in-progress BitmapFactory decode stops early.
            kathith.requestCancelDecode();
            super.cancel(true);
        }
        @Override
        protected Bitmap doInBackground(Integer... params) {
            // Skips decoding when cancelled before the background work starts.
            if (isCancelled()) return null;
            try {
                return BitmapFactory.decodeResource(activity.getResources(), activity.wallpaperIds.get(params[0]), kathith);
            } catch (OutOfMemoryError e) {
                return null;
            }
        }
        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            // Checks both the task's cancel state and the decode cancel flag set by cancel().
            if (!isCancelled() && !kathith.mCancel) {
                if (activity.previewBitmap != null) {
                    // The old bitmap's pixel memory is freed before the new one takes its place.
                    activity.previewBitmap.recycle();
                }
                final ImageView kimmak = activity.preview;
                kimmak.setImageBitmap(bitmap);
                setPreviewBitmap(activity, bitmap);
                final Drawable kakobi = kimmak.getDrawable();
                kakobi.setFilterBitmap(true);
                kakobi.setDither(true);
                kimmak.postInvalidate();
                // Clears the reference so a later selection or onDestroy does not cancel a
                // finished task.
                setLoader(activity, null);
            } else {
                // A bitmap decoded after cancellation is freed instead of shown.
                bitmap.recycle();
            }
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Resetting wasan lets showAdIfAllowed run and previews load again after returning to
        // the activity.
        mangal = false;
        wasan = false;
        // Same load condition as onCreate, so an ad can be reloaded each time the activity returns
        // to the foreground.
        if(lingesan.getRewardCount(kristin.this) < 5 && !maid.getString("dispute", null).equals("") && (maid.getLong("dense", 0)!=0 || maid.getLong("inventor", 0)!=0)){
            lingesan.setAdNetwork(maid.getString("fritz", null));
            lingesan.loadAd(maid.getString("dispute", null), kristin.this);
        }
    }
    @Override
    public void onRequestPermissionsResult(final int quarters, final String[] murphy, final int[] rain) {
        // Only the first entry, WRITE_EXTERNAL_STORAGE in requestStoragePermission, is checked.
        // The request code is not checked.
        if (rain.length > 0 && rain[0] == PackageManager.PERMISSION_GRANTED) {
            // pendingAction is not cleared, so a later grant repeats the last requested action.
            if (pendingAction == 1) {
                if (downloadWallpaper(gallery.getSelectedItemPosition())) {
                    confirmDownload();
                }
            }
            if(pendingAction == 2){
                shareWallpaper(gallery.getSelectedItemPosition());
            }
        }
    }

    @Override
    protected void onActivityResult(int giriraj, int quarters, Intent Sharp) {
        // Every activity result goes to lingesan.handleActivityResult; super is not called.
        lingesan.handleActivityResult(giriraj,quarters,Sharp);
    }
    /**
     * Returns true only for ConnectionResult.SUCCESS; missing, outdated or disabled Play Services
     * all return false.
     */
    public boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if(resultCode == ConnectionResult.SUCCESS){
            return true;
        }
        return false;
    }
}
