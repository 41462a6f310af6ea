/*
 * Lists the illnesses for the crop and growth stage passed in the launching Intent. The texts
 * "crop" and "stage" are shown as they arrive, the stage is trimmed at its first "(", and the
 * Illness query matches that text inside periods together with cropId. The list uses
 * PullLoadMoreRecyclerView with pull-to-refresh turned off, and MedicinePullListener calls back
 * into onRefresh, getIllnessList and clearList.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytetor.solremex.PullLoadMoreRecyclerView.PullLoadMoreRecyclerView;
import com.cytetor.solremex.widget.IllnessAdapter;
import com.solremex.EntityDao;
import com.solremex.bean.Illness;
import com.solremex.dao.IllnessDao;

import java.util.ArrayList;
import java.util.List;

public class MedicineActivity extends BaseActivity {
    PullLoadMoreRecyclerView recyclerView;
    IllnessAdapter adapter;
    private TextView cropText;
    private TextView stageText;
    private ImageView backView;
    private int cropId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medicine);

        backView = (ImageView) findViewById(R.id.back);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        cropText = (TextView) findViewById(R.id.crop);
        stageText = (TextView) findViewById(R.id.stage);
        Intent intent = getIntent();
        if(intent.hasExtra("crop")){
            cropText.setText(intent.getStringExtra("crop"));
        }
        if(intent.hasExtra("stage")){
            stageText.setText(intent.getStringExtra("stage"));
        }
        if(intent.hasExtra("cropId")){
            // Stays 0 when the extra is absent.
            cropId = intent.getIntExtra("cropId", 0);
        }

        recyclerView = (PullLoadMoreRecyclerView) findViewById(R.id.pullLoadMoreRecyclerView);
        recyclerView.setRefreshing(false);
        recyclerView.setPullRefreshEnable(false);
        recyclerView.initLayout();

        String periods = stageText.getText().toString();
        if(periods.contains("(")){
            // Keeps only the text before the first "(", so "Seedling(days 1-20)" becomes
            // "Seedling". When the stage text is empty, the pattern "%%" matches any non-null
            // periods.
            periods = periods.split("\\(")[0];
        }
        adapter = new IllnessAdapter(this,
                EntityDao.getInstance(this, Illness.class).query(IllnessDao.Properties.periods.like("%" + periods + "%"),IllnessDao.Properties.cropId.eq(cropId)));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullLoadMoreListener(new MedicinePullListener(this));
    }

    /**
     * Starts at 1 and is set back to 1 by clearList.
     */
    int pageIndex = 1;

    /**
     * After 3 s MedicineRefreshTask adds what getIllnessList gives and ends the refresh or load-more.
     */
    final void onRefresh() {
        // new Handler() binds to the looper of the calling thread, so the delayed task runs on
        // that same thread.
        new Handler().postDelayed(new MedicineRefreshTask(this), 3000);
    }

    final List<Illness> getIllnessList() {
        // Each call returns a new, empty list.
        return new ArrayList<>();
    }

    final void clearList() {
        // Empties the adapter's own list in place; this method does not notify the adapter.
        adapter.getIllnesses().clear();
        pageIndex = 1;
    }
}
