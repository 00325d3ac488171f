/*
 * Loads the categories off the UI thread and shows them in the list, and sends a tapped row's id
 * on to SubjectActivity. onCreate sets the click listener before starting GetCategories.
 * onPostExecute then fills category_arlst, and the listener reads that same list by position. A
 * null response hands over to no_internet_access and finishes this screen. A refused answer, or a
 * row it cannot parse, only shows a toast.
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

import com.app.engineeringaptitude.adapter.CategoryAdapter;
import com.app.engineeringaptitude.networkUtil.UserFunction;
import com.app.engineeringaptitude.object.Category;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher: lists the categories from the server. Picking one opens its subjects. With no
 * answer from the server it hands over to no_internet_access, whose Try Again comes back here.
 */
public class CategoryActivity extends AppCompatActivity {

    ListView lv_category;
    /**
     * Holds the parsed rows and is also the list handed to the adapter, so row n of the ListView
     * is element n here.
     */
    ArrayList<Category> category_arlst = new ArrayList<Category>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);
        lv_category = findViewById(R.id.lv_category);
        lv_category.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent i = new Intent(CategoryActivity.this, SubjectActivity.class);
                // The id goes as a String extra under "category_id", which is the key
                // SubjectActivity reads.
                i.putExtra("category_id", category_arlst.get(position).getCategory_id());
                startActivity(i);
            }
        });
        // Until onPostExecute sets an adapter the list has no rows, so no click can reach
        // category_arlst.get before it is filled.
        new GetCategories().execute();
    }

    public class GetCategories extends AsyncTask<String, Void, JSONObject> {

        @Override
        protected JSONObject doInBackground(String... strings) {
            // Runs on a worker thread because Android forbids network calls on the main thread;
            // the result is delivered to onPostExecute on the main thread.
            return new UserFunction().getCategory();
        }

        @Override
        protected void onPostExecute(JSONObject json) {
            super.onPostExecute(json);
            // finish() comes after startActivity so that Back from no_internet_access does not
            // land on this empty list.
            if (json == null) {
                startActivity(new Intent(CategoryActivity.this, no_internet_access.class));
                finish();
                return;
            }
            try {
                // If "ack" is missing, getString throws and the catch shows the same toast; only
                // the exact string "1" counts as success.
                if ("1".equals(json.getString("ack"))) {
                    JSONArray result = json.getJSONArray("result");
                    // If a row lacks one of the three keys, getString throws partway through;
                    // earlier rows stay in category_arlst but setAdapter is skipped, so the list
                    // stays blank.
                    for (int i = 0; i < result.length(); i++) {
                        Category temp = new Category();
                        temp.setCategory_id(result.getJSONObject(i).getString("category_id"));
                        temp.setCategory_name(result.getJSONObject(i).getString("category_name"));
                        temp.setCategory_description(result.getJSONObject(i).getString("category_description"));
                        category_arlst.add(temp);
                    }
                    // The adapter is set once, after every row is parsed, so a partial list is
                    // never shown.
                    lv_category.setAdapter(new CategoryAdapter(category_arlst, CategoryActivity.this));
                } else {
                    Toast.makeText(CategoryActivity.this, "Category Loading Failed Try Later !!", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                Log.e("<-CategoryActException->", e.toString());
                Toast.makeText(CategoryActivity.this, "Category Loading Failed Try Later !!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
