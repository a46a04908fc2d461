/*
 * Shows one list entry: its key, taken from the "sha" extra sent by ListAdapter, and a detail
 * string looked up by resource name.
 */
package com.obbevia.money;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

public class ShayriActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shayri);
        TextView shayri=(TextView)findViewById(R.id.shayri);
        TextView detView=(TextView)findViewById(R.id.det);
        // With a missing extra, sha is null and the lookup name becomes "null_".
        String sha=getIntent().getStringExtra("sha");
        shayri.setText(sha);
        // details text is stored as a string resource named after the item plus "_"
        int detailsId=getResources().getIdentifier(sha+"_", "string",getPackageName());
        // For example "Rent" resolves the string named "Rent_".
        detView.setText(detailsId);

    }

}
