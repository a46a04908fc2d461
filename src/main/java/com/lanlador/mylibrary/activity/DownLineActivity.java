/*
 * Lists the users under a referral code one page at a time. getDownLine posts a downline request,
 * parses the reply into DownLineModel, records page and next, and then appends the rows. The
 * anonymous adapter subclass reads next and page to decide whether its load-more hook fetches the
 * following page.
 */
package com.lanlador.mylibrary.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlador.mylibrary.R;
import com.lanlador.mylibrary.Utill.APIcallUtill;
import com.lanlador.mylibrary.Utill.AllParams.Params;
import com.lanlador.mylibrary.model.DownLineModel;
import com.lanlador.mylibrary.ui.Adapters.DownLineAdapter;

/**
 * Users that joined under the "code" extra, from page "page" on; the adapter's loading row asks
 * for the next page while the server says next.
 */
public class DownLineActivity extends AppCompatActivity {

    private DownLineAdapter downLineAdapter;
    private String code;
    private int page;
    /**
     * Stays false until the first reply sets it, so load-more does nothing before then.
     */
    private boolean next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_down_line);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        code = getIntent().getStringExtra("code");
        page = getIntent().getIntExtra("page", 1);
        RecyclerView downList = findViewById(R.id.downList);
        downList.setLayoutManager(new LinearLayoutManager(this));
        downLineAdapter = new DownLineAdapter(this, downList) {
            @Override
            public void onLoadMore() {
                // When the server reported no further page, super.onLoadMore is skipped and no
                // request is made.
                if (next) {
                    super.onLoadMore();
                    // page is not advanced here; it changes only when the reply arrives.
                    getDownLine(page + 1);
                }
            }
        };
        downList.setAdapter(downLineAdapter);
        getDownLine(page);
    }

    private void getDownLine(final int p) {
        try {
            APIcallUtill.getInstance(this, new APIcallUtill.APIResponse() {
                @Override
                public void getResponse(String response) {
                    DownLineModel downLineModel = new Gson().fromJson(response, new TypeToken<DownLineModel>() {
                    }.getType());
                    // Ends the adapter's loading state, if any, before the new rows are added.
                    if (downLineAdapter.isLoading()) downLineAdapter.disLoading();
                    // Records the page actually received; for example, a reply for p=3 makes the
                    // next load-more ask for page 4.
                    page = p;
                    next = downLineModel.data.next;
                    downLineAdapter.addAll(downLineModel.data.data);
                }
            }).execute(Params.getInstances(this).getDownLine(code, p).toString());
        } catch (Exception e) {
        }
    }
}
