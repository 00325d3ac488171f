/*
 * Runs a timed multiple-choice quiz for one subject. On creation it starts loading ads, reads the
 * subject, display name and question count from the launching intent, and wires views and
 * listeners. It then fetches questions in the background. A successful fetch fills questions_arlst
 * and opens an instruction dialog, and that dialog's callback shows the first question.
 * showQuestion moves the quiz forward: it is reached from the Next button, the countdown's
 * onFinish and the dialog callback, and after the last question it opens Result with the counts
 * the check listener gathered in rightAnswer and attempt.
 */
package com.app.engineeringaptitude;

import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.app.engineeringaptitude.dialog.InstructionDialogFragment;
import com.app.engineeringaptitude.networkUtil.UserFunction;
import com.app.engineeringaptitude.object.Question;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class TestActivity extends AppCompatActivity implements InstructionDialogFragment.InterfaceCommunicator {

    int result = 0;
    TextView tv_practice_question, tv_practice_time, tv_practice_question_number;
    RadioGroup rg_practice;
    RadioButton rb_practice_1, rb_practice_2, rb_practice_3, rb_practice_4;
    Button btn_practice_hint, btn_practice_next;

    /**
     * All three come from intent extras; nQuestion is sent as text to the question request and
     * also labels the dialog's time.
     */
    String subject, subject_name, nQuestion;

    /**
     * Filled once by GetQuestions.onPostExecute and read in order by showQuestion through
     * current_question.
     */
    ArrayList<Question> questions_arlst;
    /**
     * A single one-minute countdown, cancelled and restarted for every question shown.
     */
    CountDownTimer timer;
    /**
     * Counts questions where an option was picked; the isQuestionAnswered guard keeps it to one
     * per question.
     */
    int attempt = 0;
    String instruction = "1.Each Question has one mark.\n 2.You will get one minute to answer question.\n 3.Result will display after all question completed.\n4. No Negative Marks for wrong answer.\n5. Hint only available after you attempt answer.\n";
    public static final int INSTRUCTION_DIALOG_CODE = 100;
    private InterstitialAd mInterstitialAd;

    /**
     * Index of the next question to show, not the one on screen: showQuestion increments it after
     * display, so while the first question (index 0) is visible it is 1.
     */
    int current_question = 0;

    /**
     * Answer text of the question on screen, matched exactly against the picked button's label and
     * shown by the hint button.
     */
    String current_answer = "";
    /**
     * True from the first pick until the next question is shown; while true the check listener
     * ignores every change, including the -1 that clearCheck fires.
     */
    boolean isQuestionAnswered = false;
    int rightAnswer = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        // The interstitial starts loading here so it can be ready when showQuestion reaches the
        // last question.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");

        AdRequest adRequest1 = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest1);


        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The launching intent must carry these extras, since b is used without a check.
        Bundle b = getIntent().getExtras();
        subject = b.getString("subject");
        subject_name = b.getString("subject_name");
        nQuestion = b.getString("nQuestion");
        setTitle(subject_name + " PracticeActivity");
        tv_practice_time = findViewById(R.id.tv_practice_time);

        tv_practice_question = findViewById(R.id.tv_practice_question);
        tv_practice_question_number = findViewById(R.id.tv_practice_question_number);
        rg_practice = findViewById(R.id.rg_practice);

        rb_practice_1 = findViewById(R.id.rb_practice_1);
        rb_practice_2 = findViewById(R.id.rb_practice_2);
        rb_practice_3 = findViewById(R.id.rb_practice_3);
        rb_practice_4 = findViewById(R.id.rb_practice_4);

        btn_practice_hint = findViewById(R.id.btn_practice_hint);
        btn_practice_next = findViewById(R.id.btn_practice_next);
       // Runs 60000 ms with a tick each 1000 ms; the seconds use integer division, so 42300 ms
       // left shows "00.42".
       timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tv_practice_time.setText("00." + millisUntilFinished / 1000);
            }
            @Override
            public void onFinish() {
                // Time ran out: options are reset and the quiz moves on without counting an
                // attempt or a right answer.
                rb_practice_1.setEnabled(true);
                rb_practice_2.setEnabled(true);
                rb_practice_3.setEnabled(true);
                rb_practice_4.setEnabled(true);
                // The group keeps its checked id when a button is unchecked on its own.
                rg_practice.clearCheck();
                rb_practice_1.setChecked(false);
                rb_practice_2.setChecked(false);
                rb_practice_3.setChecked(false);
                rb_practice_4.setChecked(false);

                rb_practice_1.setTextColor(getResources().getColor(android.R.color.black));
                rb_practice_2.setTextColor(getResources().getColor(android.R.color.black));
                rb_practice_3.setTextColor(getResources().getColor(android.R.color.black));
                rb_practice_4.setTextColor(getResources().getColor(android.R.color.black));

                showQuestion();
            }
        };

        questions_arlst = new ArrayList<Question>();
        // The hint only becomes pressable after a pick, because showQuestion disables it and the
        // check listener enables it.
        btn_practice_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(TestActivity.this, ""+current_answer, Toast.LENGTH_SHORT).show();
            }
        });
        btn_practice_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches reset the colours; only a checked group is cleared, and the -1
                // callback this fires is ignored because isQuestionAnswered is still true.
                if (rg_practice.getCheckedRadioButtonId() == -1) {
                    rb_practice_1.setTextColor(getResources().getColor(android.R.color.black));
                    rb_practice_2.setTextColor(getResources().getColor(android.R.color.black));
                    rb_practice_3.setTextColor(getResources().getColor(android.R.color.black));
                    rb_practice_4.setTextColor(getResources().getColor(android.R.color.black));
                } else {
                    rb_practice_1.setTextColor(getResources().getColor(android.R.color.black));
                    rb_practice_2.setTextColor(getResources().getColor(android.R.color.black));
                    rb_practice_3.setTextColor(getResources().getColor(android.R.color.black));
                    rb_practice_4.setTextColor(getResources().getColor(android.R.color.black));
                    rg_practice.clearCheck();
                }
                rg_practice.setEnabled(true);
                showQuestion();
            }
        });
        rg_practice.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (!isQuestionAnswered) {
                    if (group.getCheckedRadioButtonId() == -1) {
                        rb_practice_1.setTextColor(getResources().getColor(android.R.color.black));
                        rb_practice_2.setTextColor(getResources().getColor(android.R.color.black));
                        rb_practice_3.setTextColor(getResources().getColor(android.R.color.black));
                        rb_practice_4.setTextColor(getResources().getColor(android.R.color.black));
                    } else {
                        // The chosen label is compared with current_answer; for a label "42" and
                        // answer "42" the text turns green and rightAnswer goes up by one,
                        // otherwise it turns red.
                        RadioButton r_checkBtn = group.findViewById(checkedId);
                        boolean isChecked = r_checkBtn.isChecked();
                        if (isChecked) {
                            String selectedAns = r_checkBtn.getText().toString();
                            if (selectedAns.equals(current_answer)) {
                                r_checkBtn.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                rightAnswer++;
                            } else {
                                r_checkBtn.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                            }
                            isQuestionAnswered = true;
                            attempt = attempt + 1;
                            // Disabling the options locks in the first pick until showQuestion
                            // re-enables them.
                            setOptionBtn(false);
                            btn_practice_hint.setEnabled(true);
                        } else {
                            Toast.makeText(TestActivity.this, "Something went wrong with system !!", Toast.LENGTH_LONG).show();
                        }


                    }
                }

            }
        });

        // Nothing else starts the quiz until this request returns and the dialog is answered.
        new GetQuestions().execute();

    }

    /**
     * Called back by the instruction dialog; the code is not examined, and it shows the first
     * question and starts its countdown.
     */
    @Override
    public void sendRequestCode(int code) {
        Toast.makeText(this, "Good Luck!!", Toast.LENGTH_SHORT).show();
        showQuestion();

    }

    /**
     * The dialog cannot be cancelled, so its callback is the way into the quiz; a count of "10" is
     * shown as "10 min", one minute per question.
     */
    private void showInstruction() {
        FragmentManager fm = getFragmentManager();
        InstructionDialogFragment t = new InstructionDialogFragment();
        Bundle b = new Bundle();
        b.putString("title", subject_name);
        b.putString("time", nQuestion+" min");
        b.putString("instruction", instruction);
        t.setArguments(b);
        t.setCancelable(false);
        t.show(fm, "INSTRUCTION DIALOG");
    }

    private void showQuestion() {

        if (current_question < questions_arlst.size()) {
            // The interstitial appears just before the last question, e.g. at index 9 of 10.
            if(current_question==questions_arlst.size()-1){
                mInterstitialAd.show();
            }
            isQuestionAnswered = false;
            btn_practice_hint.setEnabled(false);
            setOptionBtn(true);
            Question q = questions_arlst.get(current_question);
            current_answer = q.getQuestion_answer();
            tv_practice_question.setText(q.getQuestion_content());
            // Shown 1-based, so index 0 appears as "1".
            tv_practice_question_number.setText(""+(current_question+1));
            rb_practice_1.setText(q.getQuestion_option1());
            rb_practice_2.setText(q.getQuestion_option2());
            rb_practice_3.setText(q.getQuestion_option3());
            rb_practice_4.setText(q.getQuestion_option4());
            // A countdown still under way would run on beside the new one.
            timer.cancel();
            timer.start();
            current_question++;

        } else {
            // Past the end: Result receives total, correct and attempted counts as strings, e.g.
            // "10", "7" and "8".
            Intent resultIntent = new Intent(TestActivity.this, Result.class);

            resultIntent.putExtra("question", "" + questions_arlst.size());
            resultIntent.putExtra("Result", "" + rightAnswer);
            resultIntent.putExtra("attempt", "" + attempt);
            startActivity(resultIntent);
            finish();
            timer.cancel();

        }

    }

    /**
     * Only stops the countdown.
     */
    private void showResult() {
        timer.cancel();

    }

    @Override
    public void onBackPressed() {
        // The timer is cancelled as well so it does not go on calling showQuestion after the
        // screen is left.
        super.onBackPressed();
        timer.cancel();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A rotated or finished screen must not go on advancing questions.
        timer.cancel();
    }

    /**
     * Enables or disables all four options together, used to lock and unlock answering.
     */
    public void setOptionBtn(boolean b) {
        rb_practice_1.setEnabled(b);
        rb_practice_2.setEnabled(b);
        rb_practice_3.setEnabled(b);
        rb_practice_4.setEnabled(b);
    }
    /**
     * Loads a fresh interstitial only when none is loading or loaded, so requests are not doubled.
     */
    private void startGame() {
        // Request a new ad if one isn't already loaded.
        if (!mInterstitialAd.isLoading() && !mInterstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitialAd.loadAd(adRequest);
        }
    }

    /**
     * Fetches the question set off the main thread and hands it to the activity on completion.
     */
    public class GetQuestions extends AsyncTask<String, Void, JSONObject> {
        ProgressDialog pd;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A non-cancellable progress dialog blocks the screen until the response arrives.
            pd = new ProgressDialog(TestActivity.this);
            pd.setTitle("Please Wait");
            pd.setMessage("Loading");
            pd.setCancelable(false);
            pd.show();
        }

        @Override
        protected JSONObject doInBackground(String... strings) {
            UserFunction uf = new UserFunction();
            // Runs on a worker thread; the returned object, possibly null, goes to onPostExecute.
            return uf.getQuestion(subject, nQuestion);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            pd.dismiss();
            btn_practice_hint.setEnabled(false);
            try {
                // Only an "ack" of "1" counts as success. Any parse error, or a null response,
                // lands in the catch, which shows the same failure toast and no instructions.
                if ("1".equals(json.getString("ack"))) {
                    JSONArray result = json.getJSONArray("result");
                    // Each entry needs all seven keys; a missing one throws into the catch,
                    // leaving earlier entries in the list but showing no instructions.
                    for (int i = 0; i < result.length(); i++) {
                        Question temp = new Question();
                        temp.setQuestion_id(result.getJSONObject(i).getInt("question_id"));
                        temp.setQuestion_content(result.getJSONObject(i).getString("question_content"));
                        temp.setQuestion_option1(result.getJSONObject(i).getString("question_option1"));
                        temp.setQuestion_option2(result.getJSONObject(i).getString("question_option2"));
                        temp.setQuestion_option3(result.getJSONObject(i).getString("question_option3"));
                        temp.setQuestion_option4(result.getJSONObject(i).getString("question_option4"));
                        temp.setQuestion_answer(result.getJSONObject(i).getString("question_answer"));
                        questions_arlst.add(temp);
                    }
                    // Instructions appear only after every entry has been parsed.
                    showInstruction();
                } else {
                    Toast.makeText(TestActivity.this, "Question Loading Failed Try Later !!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("<-SubjectActException->", e.toString());
                Toast.makeText(TestActivity.this, "Question Loading Failed Try Later !!", Toast.LENGTH_SHORT).show();
            }
        }
    }


}
