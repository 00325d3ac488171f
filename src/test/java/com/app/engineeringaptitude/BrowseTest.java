/*
 * Walks the browse screens with Robolectric against the local service, which loads data.json. The
 * tests check the category and subject lists, the extras sent to TestActivity and the Result text.
 * They also cover two failures: a service that cannot be reached and a request refused with a
 * wrong secure value.
 */
package com.app.engineeringaptitude;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class BrowseTest extends AppTestBase {

    @Test
    public void launcherListsCategories() throws Exception {
        Activity a = launch();
        assertTrue(a instanceof CategoryActivity);
        assertEquals(asList("Mechanical", "Computer Science"), names(a, R.id.lv_category));
    }

    @Test
    public void serviceDownOpensNoInternetAndTryAgainListsCategories() throws Exception {
        Activity a, none;
        // Stopping the service before launch makes the request fail to connect, so onPostExecute
        // gets null.
        service.stop();
        try {
            a = launch();
            // finish() is called just after startActivity in the null branch, so once a is
            // finishing, next(a) can find the no_internet_access intent.
            await(a::isFinishing);
            none = next(a);
        } finally {
            // The service object is static and shared by every test, so it is restarted on the
            // same port even if this part fails.
            restartService();
        }
        assertTrue(none instanceof no_internet_access);
        none.findViewById(R.id.btn_try_again).performClick();
        assertTrue(none.isFinishing());
        // Try Again must finish its screen and start the launcher again, which now loads the full
        // list because the service is back.
        assertEquals(asList("Mechanical", "Computer Science"), names(next(none), R.id.lv_category));
    }

    @Test
    public void categoryListsOnlyItsSubjects() throws Exception {
        // Position 1 is "Computer Science"; only its own subject comes back, which shows that
        // filtering by category_id reaches the service.
        assertEquals(asList("Data Structures"), names(subjects(1), R.id.lv_subject));
    }

    @Test
    public void subjectStartsTestWithItsExtras() throws Exception {
        // Category 0, subject row 1 is "Strength of Materials", whose id in the data is "2".
        Intent i = testIntent(0, 1);
        assertEquals(TestActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("2", i.getStringExtra("subject"));
        assertEquals("Strength of Materials", i.getStringExtra("subject_name"));
        assertEquals("10", i.getStringExtra("nQuestion"));
    }

    @Test
    public void resultShowsItsCounts() {
        // All three counts are Strings because Result reads them with getString.
        Intent i = new Intent().putExtra("question", "3").putExtra("Result", "1").putExtra("attempt", "2");
        Result r = Robolectric.buildActivity(Result.class, i).setup().get();
        assertEquals("Questions: 3\nRight Answers: 1\nAttempts: 2",
                ((TextView) r.findViewById(R.id.tv_result)).getText().toString());
    }

    @Test
    public void refusedRequestShowsToast() throws Exception {
        // With a wrong r_p value the service answers ack "0", which exercises the toast branch,
        // not the null branch; @Before resets the value for the next test.
        service.secureValue = "another value";
        launch();
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Category Loading Failed Try Later !!", ShadowToast.getTextOfLatestToast());
    }
}
