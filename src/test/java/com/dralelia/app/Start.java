package com.dralelia.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.android.contacts.ContactsProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;

/**
 * The app's start. Robolectric is the host here, and this class does the host's part: it registers
 * the contacts stand-in, fills it from start-contacts.txt, mounts external storage, starts the
 * manifest's launcher activity, prints what the screen shows and saves a screenshot under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    /**
     * AsyncTask work still running. finishBackgroundWork waits on these in order.
     */
    private static final List<Future<?>> backgroundWork = new ArrayList<>();

    /**
     * Registers the contacts stand-in with the contacts, and mounts external storage, as a phone
     * has them.
     */
    public static void setUpHost(String... contactLines) {
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        addContacts(contactLines);
        // Mounted by default. Tests may set another state afterwards to make the backup fail.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // AsyncTasks run on background threads whose ends can be waited for.
        ShadowPausedAsyncTask.overrideExecutor(task -> backgroundWork.add(ForkJoinPool.commonPool().submit(task)));
    }

    /**
     * Adds a phone row for each "id|name|number" line.
     */
    public static void addContacts(String... contactLines) {
        for (String line : contactLines) {
            // The bar is escaped because split takes a regex. A line with fewer than three fields
            // throws.
            String[] fields = line.split("\\|");
            ContentValues values = new ContentValues();
            values.put(Phone.CONTACT_ID, fields[0]);
            // The contact id and the raw contact id are the same number, so each contact has one
            // raw contact.
            values.put(Phone.RAW_CONTACT_ID, fields[0]);
            // Unique per id, e.g. "lookup2" for id 2.
            values.put(Phone.LOOKUP_KEY, "lookup" + fields[0]);
            values.put(Phone.DISPLAY_NAME, fields[1]);
            values.put(Phone.NUMBER, fields[2]);
            RuntimeEnvironment.getApplication().getContentResolver().insert(Phone.CONTENT_URI, values);
        }
    }

    /**
     * Starts the activity that the manifest names as launcher, and lets its contacts load.
     */
    public static Activity launch() throws ClassNotFoundException {
        // setPackage limits resolution to this app's own launcher activity.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        String name = RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(launcher, 0).activityInfo.name;
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), launcher)
                .setup().get();
        finishBackgroundWork();
        return activity;
    }

    /**
     * Waits for the AsyncTasks to end, then runs what they posted to the main thread.
     */
    public static void finishBackgroundWork() {
        try {
            while (!backgroundWork.isEmpty()) {
                // isEmpty is checked after each wait, so tasks started while waiting are waited
                // for as well.
                backgroundWork.remove(0).get();
            }
        } catch (Exception e) {
            // A failure in a task fails the test here instead of being lost on its thread.
            throw new AssertionError(e);
        }
        // Runs afterwards so the results the tasks posted reach the screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The tabs' titles. Robolectric's TabHost keeps the tabs' specs and draws no tab strip.
     */
    public static List<String> tabTitles(Activity activity) {
        TabHost tabHost = activity.findViewById(android.R.id.tabhost);
        List<String> titles = new ArrayList<>();
        for (String tag : new String[]{"contactsTab", "groupsTab", "hiddenContactsTab"}) {
            titles.add(shadowOf(shadowOf(tabHost).getSpecByTag(tag)).getIndicatorLabel());
        }
        return titles;
    }

    public static ListView list(Activity activity) {
        // The tab's list is the first child of the tab content.
        return (ListView) ((ViewGroup) activity.findViewById(R.id.realtabcontent)).getChildAt(0);
    }

    /**
     * The list rows' name and hidden texts, as shown.
     */
    public static List<String> rows(Activity activity) {
        List<String> rows = new ArrayList<>();
        ListView list = list(activity);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView builds every row fresh, including rows off screen.
            View row = list.getAdapter().getView(i, null, list);
            String hiddenText = ((TextView) row.findViewById(R.id.hiddenText)).getText().toString();
            // E.g. "Cid Carter", or "Family / 2 contacts…" when the row has a hidden text.
            rows.add(((TextView) row.findViewById(R.id.nameText)).getText() + (hiddenText.isEmpty() ? "" : " / " + hiddenText));
        }
        return rows;
    }

    @Test
    public void start() throws Exception {
        BufferedReader reader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream("/start-contacts.txt")));
        // Lines starting with "#" are comments in the contacts file.
        setUpHost(reader.lines().filter(line -> !line.startsWith("#")).toArray(String[]::new));
        Activity activity = launch();

        System.out.println("Tabs: " + tabTitles(activity));
        for (String row : rows(activity)) {
            System.out.println("Row: " + row);
        }
        View decor = activity.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        decor.draw(canvas);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("Dialog: " + shadowOf(dialog).getTitle());
                View dialogView = dialog.getWindow().getDecorView();
                canvas.save();
                // Each showing dialog is drawn centred over the activity, as on a screen.
                canvas.translate((decor.getWidth() - dialogView.getWidth()) / 2f, (decor.getHeight() - dialogView.getHeight()) / 2f);
                dialogView.draw(canvas);
                canvas.restore();
            }
        }
        // The target directory must already exist, or opening the file throws.
        try (OutputStream out = new FileOutputStream("target/start.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }
}
