package com.app.engineeringaptitude;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import service.ServiceStandIn;

/** Starts the service stand-in on loopback once, points UserFunction at it, and walks the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    static ServiceStandIn service;
    static String url;

    @Before
    public void startService() throws Exception {
        if (service == null) {
            service = new ServiceStandIn("stubs/service/data.json");
            url = service.start(0);
            System.setProperty("serviceURL", url);
        }
        service.secureValue = "YOUR_SECURE_VALUE";
    }

    static void restartService() throws Exception {
        service.start(new URL(url).getPort());
    }

    /** Idles the main looper until the background request has been answered. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Starts the launcher activity as the launcher does. */
    static Activity launch() throws Exception {
        Intent i = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.app.engineeringaptitude");
        return start(i);
    }

    /** Starts the activity that {@code from} started last. */
    static Activity next(Activity from) throws Exception {
        return start(shadowOf(from).getNextStartedActivity());
    }

    @SuppressWarnings("unchecked")
    static Activity start(Intent i) throws Exception {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** The names a loaded list shows. */
    static List<String> names(Activity a, int listId) throws InterruptedException {
        ListView lv = a.findViewById(listId);
        await(() -> lv.getAdapter() != null);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            TextView name = lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_subject_name);
            out.add(name.getText().toString());
        }
        return out;
    }

    /** Picks a category on the launcher and returns the subject screen it opens. */
    static Activity subjects(int category) throws Exception {
        Activity a = launch();
        names(a, R.id.lv_category);
        ((ListView) a.findViewById(R.id.lv_category)).performItemClick(null, category, category);
        return next(a);
    }

    /** Picks a category, then a subject, and returns the intent that starts the test. */
    static Intent testIntent(int category, int subject) throws Exception {
        Activity s = subjects(category);
        names(s, R.id.lv_subject);
        ((ListView) s.findViewById(R.id.lv_subject)).performItemClick(null, subject, subject);
        return shadowOf(s).getNextStartedActivity();
    }
}
