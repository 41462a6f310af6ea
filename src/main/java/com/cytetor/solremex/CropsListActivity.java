/*
 * Lists crop names from the local database as rows of three buttons, each button given a selection
 * listener built with this activity and that crop's name. All the work happens in onCreate: it
 * inflates the screen, queries the name column of nsl_nzw, inflates one row view per group of
 * three names, and appends each row to the vertical layout in query order. When the query returns
 * null or no rows, no rows are added and a long toast is shown instead.
 */
package com.cytetor.solremex;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.cytetor.solremex.utils.SqliteHelper;

public class CropsListActivity extends AppCompatActivity {
    /**
     * Created once in onCreate and reused to inflate every row view.
     */
    private LayoutInflater inflater;

    private ImageView backButton;
    private LinearLayout cropsLayout;

    /**
     * Set up the content view.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_crops_list);

        cropsLayout = (LinearLayout) findViewById(R.id.cropsListLayout);

        backButton = (ImageView) findViewById(R.id.backCropsActivity);

        inflater = LayoutInflater.from(this);

        backButton.setOnClickListener(new CropsListFinishListener(this));

        SqliteHelper dbHelper = new SqliteHelper(this);
        Cursor cursor = dbHelper.query("select name from nsl_nzw");
        if (cursor != null&&cursor.getCount() > 0) {
            // 每行显示三个作物
            int lineCount = 0;
            // Row count is the ceiling of names / 3, e.g. 7 names give 7/3 = 2 with a remainder,
            // so 3 rows; 6 names give exactly 2 rows.
            if(cursor.getCount()%3 == 0){
                lineCount = cursor.getCount()/3;
            } else {
                lineCount = cursor.getCount()/3 + 1;
            }
            for (int i = 0; i < lineCount; i++) {
                View cropsListLine = inflater.inflate(R.layout.cropslist_item, null);

                Button button1 = (Button) cropsListLine.findViewById(R.id.cropsListButton1);
                Button button2 = (Button) cropsListLine.findViewById(R.id.cropsListButton2);
                Button button3 = (Button) cropsListLine.findViewById(R.id.cropsListButton3);

                // Each moveToNext consumes one name, so names fill the buttons left to right, top
                // to bottom. The first button needs no else branch: with ceiling(n/3) rows, row i
                // starts after 3i names and 3i < n, so at least one name is always left.
                if (cursor.moveToNext()) {
                    button1.setText(cursor.getString(0));

                    String plant = cursor.getString(0);
                    button1.setOnClickListener(new LeftCropSelectListener(this, plant));
                }

                if (cursor.moveToNext()) {
                    button2.setText(cursor.getString(0));

                    String plant = cursor.getString(0);
                    button2.setOnClickListener(new MiddleCropSelectListener(this, plant));
                } else {
                    // INVISIBLE rather than GONE keeps the empty slot's space, so a short last row
                    // stays aligned with the full rows above it.
                    button2.setVisibility(Button.INVISIBLE);
                }

                if (cursor.moveToNext()) {
                    button3.setText(cursor.getString(0));

                    String plant = cursor.getString(0);
                    button3.setOnClickListener(new RightCropSelectListener(this, plant));
                } else {
                    button3.setVisibility(Button.INVISIBLE);
                }

                cropsLayout.addView(cropsListLine);
            }
            // The cursor is closed on both branches, and the helper is closed after either branch.
            cursor.close();
        }else {
            if (cursor != null) {
                cursor.close();
            }
            // Reached when the table is empty or the query gave no cursor; the text asks the user
            // to try again once the data has been initialised.
            Toast.makeText(CropsListActivity.this, "数据未初始化完毕，请稍后再试", Toast.LENGTH_LONG).show();
        }
        dbHelper.close();
    }

}
