/*
 * Shows the questions the current user has asked, read from the local Ask table by matching phone
 * against the stored "userLoginId". The list sits in a PullLoadMoreRecyclerView with
 * pull-to-refresh turned off, and MyQuestionPullListener drives onRefresh and clearList.
 */
package com.cytetor.solremex;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import com.cytetor.solremex.PullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.cytetor.solremex.widget.AskListAdapter;
import com.solremex.EntityDao;
import com.solremex.bean.Ask;
import com.solremex.dao.AskDao;

import java.util.List;

public class MyQuestionActivity extends BaseActivity {
    PullLoadMoreRecyclerView recyclerView;
    AskListAdapter adapter;
    private ImageView backView;
    private SharedPreferences prefs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myquestion);

        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.loadCommunication);
        recyclerView.setRefreshing(false);
        recyclerView.setPullRefreshEnable(false);
        recyclerView.initLayout();

        // Must be assigned before getAskList runs on the next line, because the query reads the
        // login id from prefs.
        prefs = getSharedPreferences(getString(R.string.sharedPref), Context.MODE_PRIVATE);

        adapter = new AskListAdapter(this, getAskList());
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new MyQuestionPullListener(this));

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    final void onRefresh() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // After the 3 s delay this only stops the refresh indicator; the list is not
                // re-queried.
                recyclerView.setRefreshing(false);
            }

        }, 3000);
    }

    final List<Ask> getAskList() {
        // With no stored login id the query compares phone with "".
        return EntityDao.getInstance(this, Ask.class).query(AskDao.Properties.phone.eq(prefs.getString("userLoginId", "")));
    }

    final void clearList() {
        // Clears the adapter's list in place without notifying the adapter.
        adapter.getAsks().clear();
    }
}
