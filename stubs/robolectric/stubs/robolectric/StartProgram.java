package stubs.robolectric;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.wallpaper.WallpaperService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.obraren.sceneadsdk.core.SceneAdSdk;

import stubs.server.StandInServer;

/**
 * The start (host part only, not a test): starts the stand-in server, then the program under
 * Robolectric from the manifest's Application and launcher activity, follows each activity it
 * starts, prints each screen's class and visible texts and saves a PNG of it under
 * target/screens/. It taps the views whose texts -Dstart.tap lists, in turn, each on the dialog
 * showing or else on the screen (default 同意, the consent dialog's "agree"; e.g. 同意,我的; a view
 * without text by its id's name; NAME=TEXT types into a field, back presses back, return leaves the
 * app and comes back). -Dstart.activity=CLASS starts that activity instead of the launcher (the
 * shopping program's main window, for one). -Dstart.battery=LEVEL[,charging[,TEMPERATURE]] sets the
 * battery state from the start; -Dstart.broadcast=ACTION then sends that broadcast and shows the
 * activity it starts. It plays the device's part: the live wallpaper picker answers as confirmed,
 * the gallery and the crop answer with a picked photo,
 * memory and storage are this machine's, the Android id comes from its name. -Dstart.launch=JSON hands that launch JSON to SceneAdSdk.launch after the taps, as the
 * ad SDK's pages do, and follows what opens; the taps left over go to it (and a toast they bring
 * is printed).
 * Run: {@code mvn -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false}
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    private static StandInServer server;
    private final File screens = new File("target/screens");
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<View> shown = new HashSet<>();
    private int shot;
    private static int toastsPrinted;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        // Frames come only as settle() moves the clock, as a device's come in real time: left to
        // itself Robolectric moves the clock for each frame, so an endless animation (the wallpaper
        // guide's pulsing button) keeps one idle() running forever.
        ShadowChoreographer.setPaused(true);
        screens.mkdirs();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        System.out.println("server " + server.url());
        // The device's figures are this machine's: its memory, its disk, an Android id from its name.
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        for (String line : Files.readAllLines(Paths.get("/proc/meminfo"))) {
            String[] field = line.split("\\s+");
            if (field[0].equals("MemTotal:")) {
                memory.totalMem = Long.parseLong(field[1]) * 1024;
            } else if (field[0].equals("MemAvailable:")) {
                memory.availMem = Long.parseLong(field[1]) * 1024;
            }
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        File disk = new File("/");
        ShadowStatFs.registerStats(Environment.getDataDirectory(), (int) (disk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (disk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (disk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, String.format("%016x",
                UUID.nameUUIDFromBytes(InetAddress.getLocalHost().getHostName().getBytes()).getMostSignificantBits()));
        // The battery as a phone's sticky broadcast gives it: "85,charging[,TEMPERATURE ℃]".
        String battery = System.getProperty("start.battery");
        if (battery != null) {
            String[] parts = battery.split(",");
            boolean charging = parts.length > 1 && parts[1].equals("charging");
            app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                    .putExtra(BatteryManager.EXTRA_LEVEL, Integer.parseInt(parts[0]))
                    .putExtra(BatteryManager.EXTRA_SCALE, 100)
                    .putExtra(BatteryManager.EXTRA_PLUGGED, charging ? BatteryManager.BATTERY_PLUGGED_AC : 0)
                    .putExtra(BatteryManager.EXTRA_STATUS, charging ? BatteryManager.BATTERY_STATUS_CHARGING
                            : BatteryManager.BATTERY_STATUS_DISCHARGING)
                    .putExtra(BatteryManager.EXTRA_TEMPERATURE, (int) (parts.length > 2 ? Float.parseFloat(parts[2]) * 10 : 300)));
        }
        // Two launcher entries share the manifest: the charging program's (in the manifest's
        // package) starts by default, the shopping program's with -Dstart.activity.
        Intent launch = null;
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(main, 0)) {
            if (launch == null || info.activityInfo.name.startsWith(app.getPackageName() + ".")) {
                launch = new Intent(main).setClassName(app, info.activityInfo.name);
            }
        }
        String first = System.getProperty("start.activity");
        if (first != null) {
            launch = new Intent().setClassName(app, first);
        }
        Activity activity = start(launch);
        push(System.getProperty("start.push"));
        // Taps in turn, each on the dialog showing or else on the screen: "同意,我的"; "NAME=TEXT" types
        // TEXT into the field with that id's name, "back" presses back, "return" leaves the app and
        // comes back to it.
        String[] taps = System.getProperty("start.tap", "同意").split(",");
        int tapped = 0;
        for (int step = 0; step < taps.length + 12; step++) {
            settle();
            if ((activity = startQueued()) == null) {
                break;
            }
            show(activity.getClass().getName(), activity.getWindow().getDecorView());
            Dialog dialog = dialogOf(activity);
            View root = activity.getWindow().getDecorView();
            if (dialog != null) {
                show(dialog.getClass().getName(), dialog.getWindow().getDecorView());
                root = dialog.getWindow().getDecorView();
            } else {
                dialog = null;
            }
            String tap = tapped < taps.length ? taps[tapped] : "";
            String name = tap.contains("=") ? tap.substring(0, tap.indexOf('=')) : tap;
            View button = name.equals(tap) && !tap.isEmpty() ? find(root, tap) : null;
            if (button == null && !name.isEmpty()) {
                // A view without text (an animation, an image, a field) is found by its id's name.
                int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
                button = id == 0 ? null : findShown(root, id);
            }
            while (button != null && !button.isClickable() && button.getParent() instanceof View && name.equals(tap)) {
                button = (View) button.getParent();
            }
            boolean acted = true;
            if (tap.equals("back") && dialog != null) {
                dialog.onBackPressed();
            } else if (tap.equals("back")) {
                activity.onBackPressed();
            } else if (tap.equals("return")) {
                // Home, then the app again: every activity stops, then starts again, the top one first.
                for (ActivityController<? extends Activity> shown : stack) {
                    shown.pause().stop();
                }
                settle();
                for (int i = stack.size() - 1; i >= 0; i--) {
                    stack.get(i).restart().resume();
                }
            } else if (button instanceof TextView && !name.equals(tap)) {
                ((TextView) button).setText(tap.substring(name.length() + 1));
            } else if (button != null) {
                button.performClick();
            } else {
                acted = false;
            }
            if (acted) {
                System.out.println("tap \"" + taps[tapped++] + "\"");
                settle();
            }
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                // Routes navigated without an activity start from the application.
                next = shadowOf(app).getNextStartedActivity();
            }
            if (next != null && (pickLiveWallpaper(next) || pickPhoto(next))) {
                continue;
            }
            if (next == null || next.getComponent() == null) {
                if (acted) {
                    continue;
                }
                break;
            }
            activity = start(next);
        }
        String json = System.getProperty("start.launch");
        if (json != null && activity != null) {
            // The ad SDK's part: its pages and H5 pages hand their launch JSON to SceneAdSdk.launch.
            System.out.println("launch " + json);
            SceneAdSdk.launch(activity, json);
            // Follows what opens; a dialog that stays is shown again while it changes (a countdown).
            List<String> last = null;
            for (int step = 0; step < 8; step++) {
                settle();
                if ((activity = startQueued()) == null) {
                    break;
                }
                Dialog dialog = dialogOf(activity);
                boolean open = dialog != null;
                View root = (open ? dialog.getWindow() : activity.getWindow()).getDecorView();
                List<String> texts = new ArrayList<>();
                collect(root, texts);
                // The taps not made before the launch go to what it opened: "看视频领取".
                View button = tapped < taps.length ? find(root, taps[tapped]) : null;
                if (texts.equals(last) && button == null) {
                    break;
                }
                last = texts;
                show(activity.getClass().getName(), activity.getWindow().getDecorView());
                if (open) {
                    show(dialog.getClass().getName(), root);
                }
                if (button != null) {
                    System.out.println("tap \"" + taps[tapped++] + "\"");
                    button.performClick();
                    settle();
                } else if (!open) {
                    break;
                }
            }
        }
        if (tapped < taps.length && System.getProperty("start.tap") != null) {
            // The run stops at a tap item that no shown view matches.
            System.out.println("no view \"" + taps[tapped] + "\"");
        }
        String broadcast = System.getProperty("start.broadcast");
        if (broadcast != null) {
            // Android's clock under Robolectric starts in 1970; a device's is the real one.
            SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
            System.out.println("broadcast " + broadcast + (battery == null ? "" : ", battery " + battery));
            app.sendBroadcast(new Intent(broadcast));
            settle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("started " + next.getComponent().getClassName());
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                        .asSubclass(Activity.class), next).setup().get();
                settle();
                show(activity.getClass().getName(), activity.getWindow().getDecorView());
            }
        }
        System.out.println("requests answered by the stand-in server: " + server.requestCount());
    }

    /**
     * Starts the activity an intent names as a device does: where one of its class is on top
     * (singleTop) or in the task (singleTask, singleInstance; those above it close), that one gets
     * the intent through onNewIntent; else a new one goes on top.
     */
    private Activity start(Intent intent) throws Exception {
        String name = intent.getComponent().getClassName();
        System.out.println("started " + name);
        int mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(name) && !stack.get(i).get().isFinishing()
                    && (mode >= ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_TOP && i == stack.size() - 1)) {
                while (stack.size() > i + 1) {
                    stack.get(stack.size() - 1).get().finish();
                    top();
                }
                System.out.println("   (already there: onNewIntent)");
                return stack.get(i).newIntent(intent).get();
            }
        }
        if (!stack.isEmpty()) {
            // The one it covers pauses, and resumes once it is on top again (top()).
            stack.get(stack.size() - 1).pause();
        }
        stack.add(Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent));
        stack.get(stack.size() - 1).setup();
        // One that finished as it started this goes once this is up, as on a device: gone first,
        // the program would count itself left and back (and show its launch ad).
        return top();
    }

    /** Starts, in turn, the activities started while the program ran, as a device does at once. */
    private Activity startQueued() throws Exception {
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                // The screen that started it, if not yet shown (the main screen under its dialog). One
                // that finished goes only once the next is up (top()), as on a device: else the program
                // would count itself left for a moment.
                Activity top = null;
                for (int i = stack.size() - 1; i >= 0 && top == null; i--) {
                    top = stack.get(i).get().isFinishing() ? null : stack.get(i).get();
                }
                if (top != null && !shown.contains(top.getWindow().getDecorView())
                        && !top.getClass().getName().equals(next.getComponent().getClassName())) {
                    show(top.getClass().getName(), top.getWindow().getDecorView());
                }
                start(next);
                settle();
            } else if (!pickLiveWallpaper(next) && !pickPhoto(next)) {
                System.out.println("started " + next.getAction() + " (a system page)");
            }
        }
        return top();
    }

    /**
     * The system's live wallpaper picker, its user confirming: the wallpaper's preview engine goes,
     * the component becomes the live wallpaper and RESULT_OK goes back to the activity that asked
     * (the newest one still waiting for a result), with its request code. False for other intents.
     */
    private boolean pickLiveWallpaper(Intent request) throws Exception {
        if (!WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER.equals(request.getAction())) {
            return false;
        }
        ComponentName component = request.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                ComponentName.class);
        System.out.println("live wallpaper picker: " + component.getClassName() + " set");
        WallpaperService.Engine preview = Robolectric.setupService(Class.forName(component.getClassName())
                .asSubclass(WallpaperService.class)).onCreateEngine();
        preview.onCreate(null);
        WallpaperManager.getInstance(RuntimeEnvironment.getApplication()).setWallpaperComponent(component);
        preview.onSurfaceDestroyed(null);
        preview.onDestroy();
        answer(request, new Intent());
        return true;
    }

    /**
     * The system's gallery and crop pages, their user picking a photo: the gallery (ACTION_PICK of
     * images) answers a small picture, a file under target/; the crop cuts the picture it is given
     * square, at the size asked (outputX, outputY), into the file the request names (EXTRA_OUTPUT).
     * RESULT_OK goes back to the activity that asked, with its request code. False for other intents.
     */
    private boolean pickPhoto(Intent request) throws Exception {
        boolean pick = Intent.ACTION_PICK.equals(request.getAction()) && String.valueOf(request.getType()).startsWith("image/");
        if (!pick && !"com.android.camera.action.CROP".equals(request.getAction())) {
            return false;
        }
        Intent result = new Intent();
        if (pick) {
            File photo = new File("target/picked-photo.png").getAbsoluteFile();
            Bitmap bitmap = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3A8EE6);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            result.setData(android.net.Uri.fromFile(photo));
            System.out.println("gallery: " + photo + " picked");
        } else {
            Bitmap picked;
            try (java.io.InputStream in = new java.io.FileInputStream(request.getData().getPath())) {
                picked = android.graphics.BitmapFactory.decodeStream(in);
            }
            int side = Math.min(picked.getWidth(), picked.getHeight());
            Bitmap square = Bitmap.createBitmap(picked, (picked.getWidth() - side) / 2, (picked.getHeight() - side) / 2, side, side);
            Bitmap cropped = Bitmap.createScaledBitmap(square, request.getIntExtra("outputX", side), request.getIntExtra("outputY", side), true);
            android.net.Uri output = request.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
            try (java.io.OutputStream out = RuntimeEnvironment.getApplication().getContentResolver().openOutputStream(output)) {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            System.out.println("crop: " + output + " written");
        }
        answer(request, result);
        return true;
    }

    /** RESULT_OK to the activity that asked: the newest one still waiting for a result. */
    private void answer(Intent request, Intent result) {
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity asking = stack.get(i).get();
            if (!asking.isFinishing() && ReflectionHelpers.<Boolean>getField(asking, "mStartedActivity")) {
                shadowOf(asking).receiveResult(request, Activity.RESULT_OK, result);
                break;
            }
        }
    }

    /**
     * The latest showing dialog of that activity (one beneath shows when its activity is on top
     * again); a dialog on no activity's context shows over any.
     */
    private static Dialog dialogOf(Activity activity) {
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (int i = dialogs.size() - 1; i >= 0; i--) {
            Context context = dialogs.get(i).getContext();
            while (!(context instanceof Activity) && context instanceof android.content.ContextWrapper) {
                context = ((android.content.ContextWrapper) context).getBaseContext();
            }
            if (dialogs.get(i).isShowing() && (context == activity || !(context instanceof Activity))) {
                return dialogs.get(i);
            }
        }
        return null;
    }

    /**
     * The top activity once those that finished are gone (anywhere in the stack: the launch screen
     * that started the main one), as after a close or back on a device; null when none is left.
     */
    private Activity top() {
        int last = stack.size() - 1;
        boolean uncovered = false;
        for (int i = last; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                // Only the top one is resumed; those beneath were paused when covered.
                ActivityController<? extends Activity> gone = stack.remove(i);
                (i == last ? gone.pause() : gone).stop().destroy();
                uncovered |= i == last;
            }
        }
        if (uncovered && !stack.isEmpty()) {
            stack.get(stack.size() - 1).resume();
        }
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Lets the main looper run, its clock moving on, while the server's answers come in; prints
     * each toast as it shows.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            Thread.sleep(25);
            List<android.widget.Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toastsPrinted < toasts.size(); toastsPrinted++) {
                ShadowToast toast = shadowOf(toasts.get(toastsPrinted));
                Object text = ReflectionHelpers.getField(toast, "text");
                View view = toasts.get(toastsPrinted).getView();
                if (text == null && view != null) {
                    // A toast with its own view (Blankj's ToastUtils) has its text there.
                    text = textOf(view);
                }
                System.out.println("toast \"" + text + "\"");
            }
        }
    }

    /**
     * The phone's push service (Getui, the program's one channel) hands each message to the
     * manifest's PushReceiverIntentService as its payload: -Dstart.push=JSON, one message or a JSON
     * array of them.
     */
    private static void push(String json) throws Exception {
        if (json == null) {
            return;
        }
        org.json.JSONArray messages = json.trim().startsWith("[") ? new org.json.JSONArray(json)
                : new org.json.JSONArray().put(new org.json.JSONObject(json));
        com.obraren.vipgift.push.service.PushReceiverIntentService service =
                Robolectric.setupService(com.obraren.vipgift.push.service.PushReceiverIntentService.class);
        for (int i = 0; i < messages.length(); i++) {
            String payload = messages.get(i).toString();
            System.out.println("push " + payload);
            service.onReceiveMessageData(service, new com.igexin.sdk.message.GTTransmitMessage("start-" + i, "start",
                    "start", payload.getBytes(java.nio.charset.StandardCharsets.UTF_8)));
        }
        settle();
    }

    private void show(String name, View root) throws Exception {
        shown.add(root);
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        System.out.println("== " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
        int w = root.getWidth() > 0 ? root.getWidth() : 720;
        int h = root.getHeight() > 0 ? root.getHeight() : 1280;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(screens, String.format("%02d-%s.png", ++shot, name.substring(name.lastIndexOf('.') + 1)));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   -> " + file);
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The first text in a view not on a window (a toast's). */
    private static CharSequence textOf(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CharSequence text = textOf(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** The shown view with that id, one on the screen first: a hidden one is not tapped. */
    private static View findShown(View view, int id) {
        return find(view, v -> v.getId() == id);
    }

    /** The shown view with that text, one on the screen first (another tab's page holds the tab's title too). */
    private static View find(View view, String text) {
        return find(view, v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
    }

    private static View find(View view, java.util.function.Predicate<View> match) {
        View found = find(view, match, true);
        return found != null ? found : find(view, match, false);
    }

    private static View find(View view, java.util.function.Predicate<View> match, boolean onScreen) {
        if (!view.isShown() || onScreen && view.getWidth() > 0 && !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match, onScreen);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
