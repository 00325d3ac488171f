/*
 * Loads the subjects of the category id passed in the intent and lists them. A tapped row starts
 * TestActivity with that subject's id and name and a question count. The flow matches
 * CategoryActivity: the listener is set first, then GetSubjects fills subject_arlst, which the
 * adapter also uses. This screen has no null check, so an unreachable service ends in the catch
 * and shows the toast rather than no_internet_access.
 */
package com.app.engineeringaptitude;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.app.engineeringaptitude.adapter.SubjectAdapter;
import com.app.engineeringaptitude.networkUtil.UserFunction;
import com.app.engineeringaptitude.object.Subject;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lists the subjects of the category in the "category_id" extra. Picking one starts its test
 * of 10 questions.
 */
public class SubjectActivity extends AppCompatActivity {

    ListView lv_subject;
    /**
     * Shared by the adapter and the click listener, so a row's position indexes straight into this
     * list.
     */
    ArrayList<Subject> subject_arlst = new ArrayList<Subject>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subject);
        lv_subject = findViewById(R.id.lv_subject);
        lv_subject.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(SubjectActivity.this, TestActivity.class);
                i.putExtra("subject", subject_arlst.get(position).getSubject_id());
                i.putExtra("subject_name", subject_arlst.get(position).getSubject_name());
                // The count is passed as the String "10", not an int, so it must be read back with
                // getStringExtra.
                i.putExtra("nQuestion", "10");
                startActivity(i);
            }
        });
        // The category id is the only argument and arrives as strings[0]; if the extra is absent,
        // getStringExtra gives null, which is passed on as is.
        new GetSubjects().execute(getIntent().getStringExtra("category_id"));
    }

    public class GetSubjects extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... strings) {
            return new UserFunction().getSubject(strings[0]);
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // A null json makes json.getString throw NullPointerException, which this catch turns
            // into the failure toast.
            try {
                if ("1".equals(json.getString("ack"))) {
                    JSONArray result = json.getJSONArray("result");
                    // If a row is missing a key, parsing stops with the rows before it already
                    // added, and no adapter is set.
                    for (int i = 0; i < result.length(); i++) {
                        Subject temp = new Subject();
                        temp.setSubject_id(result.getJSONObject(i).getString("subject_id"));
                        temp.setSubject_name(result.getJSONObject(i).getString("subject_name"));
                        temp.setSubject_description(result.getJSONObject(i).getString("subject_description"));
                        subject_arlst.add(temp);
                    }
                    lv_subject.setAdapter(new SubjectAdapter(subject_arlst, SubjectActivity.this));
                } else {
                    Toast.makeText(SubjectActivity.this, "Subject Loading Failed Try Later !!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("<-SubjectActException->", e.toString());
                Toast.makeText(SubjectActivity.this, "Subject Loading Failed Try Later !!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
