/*
 * Opens a screen with a vertical RecyclerView and fills it from ListAdapter, whose rows each open
 * a detail screen.
 */
package com.obbevia.money;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.obbevia.money.adapters.ListAdapter;

public class MainActivity extends AppCompatActivity {

    RecyclerView shayriList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        shayriList= (RecyclerView) findViewById(R.id.shayriList);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        shayriList.setLayoutManager(mLayoutManager);
        setAdapter();
    }

    /**
     * Creates a fresh ListAdapter on each call, which rebuilds its fixed list. onCreate calls it
     * only after the layout manager is set.
     */
    public void setAdapter(){
        shayriList.setAdapter(new ListAdapter(this));
    }
}
