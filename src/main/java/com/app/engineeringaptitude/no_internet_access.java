/*
 * Shows a screen for a missing internet connection; its try-again button opens CategoryActivity
 * and finishes this screen.
 */
package com.app.engineeringaptitude;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class no_internet_access extends AppCompatActivity {
Button btn_try;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_internet_access);
        btn_try=findViewById(R.id.btn_try_again);
        btn_try.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i=new Intent(no_internet_access.this,CategoryActivity.class);
                startActivity(i);
                // Finishing keeps this screen off the back stack, so Back from the category screen
                // does not return here.
                finish();
            }
        });
    }
}
