package com.app.engineeringaptitude;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

/** Shows the counts TestActivity hands on as strings: questions, right answers and attempts. */
public class Result extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        Bundle b = getIntent().getExtras();
        ((TextView) findViewById(R.id.tv_result)).setText("Questions: " + b.getString("question")
                + "\nRight Answers: " + b.getString("Result") + "\nAttempts: " + b.getString("attempt"));
    }
}
