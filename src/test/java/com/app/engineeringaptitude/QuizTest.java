/*
 * Drives TestActivity from the instructions dialog through answering, hints and the one-minute
 * countdown per question, to the hand-off to Result. Time is advanced by idling the main looper,
 * so timers fire without real waiting. Every test starts through begin, which reaches the test
 * through the real browse screens. That way the extras are exactly what SubjectActivity sends.
 */
package com.app.engineeringaptitude;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class QuizTest extends AppTestBase {

    /**
     * These are the text colours expected on a picked option: GREEN after the first question's
     * pick and RED after the second's.
     */
    static final int GREEN = 0xff669900, RED = 0xffcc0000;

    /** Starts the test of a subject as the app does and presses OK on its instructions. */
    static TestActivity begin(int category, int subject) throws Exception {
        // The dialog tag appears only after the questions load, so waiting for it also waits for
        // the network answer.
        TestActivity t = (TestActivity) start(testIntent(category, subject));
        await(() -> t.getFragmentManager().findFragmentByTag("INSTRUCTION DIALOG") != null);
        DialogFragment d = (DialogFragment) t.getFragmentManager().findFragmentByTag("INSTRUCTION DIALOG");
        // The dialog must not be cancelable, so OK is the only way to begin.
        assertFalse(d.isCancelable());
        assertEquals("10 min", text(d.getView().findViewById(R.id.tv_cd_time)));
        d.getView().findViewById(R.id.btn_cd_ok).performClick();
        assertEquals("Good Luck!!", ShadowToast.getTextOfLatestToast());
        return t;
    }

    static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    static void idleFor(int seconds) {
        // idleFor moves the looper's clock forward and runs every message due within that span,
        // which is how the countdown is tested.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void wholeTestScoresFirstPicksAndEndsInResult() throws Exception {
        // nQuestion asks for 10, but this subject has only three questions in data.json, so the
        // service caps nothing and the test has three.
        TestActivity t = begin(0, 0);
        assertEquals("1", text(t.tv_practice_question_number));
        assertEquals("The SI unit of heat is", text(t.tv_practice_question));
        t.rb_practice_2.performClick();
        assertEquals(GREEN, t.rb_practice_2.getCurrentTextColor());
        // After one pick the other options are disabled, so only the first pick of a question can
        // score.
        assertFalse(t.rb_practice_1.isEnabled());
        t.btn_practice_hint.performClick();
        assertEquals("Joule", ShadowToast.getTextOfLatestToast());
        t.btn_practice_next.performClick();
        assertEquals("Absolute zero is", text(t.tv_practice_question));
        // Moving to the next question must clear the previous pick.
        assertFalse(t.rb_practice_2.isChecked());
        t.rb_practice_2.performClick();
        assertEquals(RED, t.rb_practice_2.getCurrentTextColor());
        t.btn_practice_next.performClick();
        assertEquals("3", text(t.tv_practice_question_number));
        // The third question is passed without a pick: 3 questions, 1 right (question 1), 2
        // attempts (questions 1 and 2).
        t.btn_practice_next.performClick();
        Intent r = shadowOf(t).getNextStartedActivity();
        assertEquals(Result.class.getName(), r.getComponent().getClassName());
        assertEquals("3", r.getStringExtra("question"));
        assertEquals("1", r.getStringExtra("Result"));
        assertEquals("2", r.getStringExtra("attempt"));
        assertTrue(t.isFinishing());
    }

    @Test
    public void minuteRunningOutShowsExactlyTheNextQuestion() throws Exception {
        TestActivity t = begin(0, 0);
        t.btn_practice_next.performClick();
        t.rb_practice_2.performClick();
        // After 30 of the 60 seconds the display reads "00.30"; 31 more seconds pass the limit.
        idleFor(30);
        assertEquals("00.30", text(t.tv_practice_time));
        idleFor(31);
        // The timeout must advance exactly one question, from 2 to 3, without skipping ahead or
        // opening Result.
        assertEquals("3", text(t.tv_practice_question_number));
        assertNull(shadowOf(t).getNextStartedActivity());
        t.rb_practice_2.performClick();
        assertTrue(t.rb_practice_2.isChecked());
        // Question 1 was skipped, so the attempts are the pick on question 2 and the pick on
        // question 3 after the timeout.
        assertEquals(2, t.attempt);
    }

    @Test
    public void lastQuestionTimingOutOpensResultOnce() throws Exception {
        // This subject has a single question, so its timeout goes straight to Result with question
        // "1".
        TestActivity t = begin(1, 0);
        idleFor(61);
        assertEquals("1", shadowOf(t).getNextStartedActivity().getStringExtra("question"));
        assertTrue(t.isFinishing());
        // A second minute must start nothing more, so the countdown does not keep firing after
        // finish.
        idleFor(61);
        assertNull(shadowOf(t).getNextStartedActivity());
    }

    @Test
    public void rotatingStopsTheOldCountdown() throws Exception {
        TestActivity t = begin(1, 0);
        // recreate rebuilds the activity; the old instance must not open Result when its minute
        // runs out.
        t.recreate();
        idleFor(61);
        assertNull(shadowOf(t).getNextStartedActivity());
    }

    @Test
    public void refusedLoadShowsToastAndNoInstructions() throws Exception {
        // The intent is built while the service still accepts, and only then is the secure value
        // changed, so only the question load is refused.
        Intent i = testIntent(0, 0);
        service.secureValue = "another value";
        TestActivity t = (TestActivity) start(i);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Question Loading Failed Try Later !!", ShadowToast.getTextOfLatestToast());
        assertNull(t.getFragmentManager().findFragmentByTag("INSTRUCTION DIALOG"));
    }
}
