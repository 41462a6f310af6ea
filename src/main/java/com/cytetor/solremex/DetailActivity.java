/*
 * Shows one farm record: it loads a FarmDetail by the intent's "id" extra, fills the description
 * and operation-type texts, and shows up to three pictures in a ViewPager with dot indicators.
 * onCreate binds the views, appends five fixed detail_item rows, reads the extras, and then calls
 * loadPictures. loadPictures looks up the crop's internal code and name, builds the picture paths,
 * and calls addPointViews, which adds one dot per picture and hands over to setupViewPager when
 * there is at least one. The fields picUrls, currentPage, autoScroll and handler are
 * package-private and shared with the helper objects that receive this activity; onDestroy clears
 * autoScroll.
 */
package com.cytetor.solremex;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cytetor.solremex.utils.SqliteHelper;
import com.cytetor.solremex.utils.StoragePaths;
import com.cytetor.solremex.widget.PicturePagerAdapter;
import com.solremex.EntityDao;
import com.solremex.bean.FarmDetail;

import java.util.ArrayList;

public class DetailActivity extends BaseActivity{
	
	private ImageView backButton;
	/**
	 * Set in onCreate only when the intent carries "id"; loadPictures reads its crop id and
	 * picture names.
	 */
	private FarmDetail farmDetail;
	
	private String desc1;
	private String operationType;
	
	private TextView periodView;
	private TextView descView;
	private TextView operationView;
	private TextView vegetableView;
	
	
	
	
	private LinearLayout appriseLayout;
    private LayoutInflater inflater;
    
    
    
    ViewPager viewPager;
    LinearLayout pointsLayout;
	private RelativeLayout layout;
	
	private PicturePagerAdapter picAdapter;
	/**
	 * Index of the page whose dot setupViewPager enables; package-private, so the helper classes
	 * in this package that receive this activity can read and change it.
	 */
	int currentPage = 0;
	/**
	 * Volatile, so the main-thread write in onDestroy is visible to other threads, such as the one
	 * started in loadPictures.
	 */
	volatile boolean autoScroll  = true;
	
	/**
	 * Filled in pic1, pic2, pic3 order and passed by reference to the adapter; the dot count is
	 * its size.
	 */
	ArrayList<String> picUrls = new ArrayList<String>();

	/**
	 * 头条滚动
	 */
	Handler handler = new DetailAutoScrollHandler(this);
	
	
	
	/**
	 * 根据 图片地址初始化布局中的viewpager
	 */
    private void loadPictures() {
        SqliteHelper dbHelper = new SqliteHelper(this);
        // The crop row supplies internal_code, which names the picture folder, and the crop name
        // shown in vegetableView.
        String vegetableSql = "select internal_code,name from nsl_nzw where id=" + farmDetail.getCropId();
        Cursor vegetableCursor = dbHelper.query(vegetableSql);
        String internalCode = null;
        if (vegetableCursor != null && vegetableCursor.getCount() > 0) {
            vegetableCursor.moveToFirst();
            internalCode = vegetableCursor.getString(0);
            String vegetableName = vegetableCursor.getString(1);

            vegetableView.setText(vegetableName);
        }
        vegetableCursor.close();
        dbHelper.close();
        String pic1 = farmDetail.getPic1();
        if (pic1 != null && !pic1.equals("")) {
            // Each path is appPicPath/internalCode/fileName; e.g. code "A01" and pic1 "x.jpg" give
            // appPicPath + "/A01/x.jpg". Null or empty names are skipped, so the pager holds 0 to
            // 3 pages.
            picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + pic1);
        }
        String pic2 = farmDetail.getPic2();
        if (pic2 != null && !pic2.equals("")) {
            picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + pic2);
        }
        String pic3 = farmDetail.getPic3();
        if (pic3 != null && !pic3.equals("")) {
            picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + pic3);
        }
		// 添加图片点
		addPointViews();
		// Started after the dots and pager are set up, and started even when there are no
		// pictures.
		new Thread(new DetailAutoScrollRunnable(this)).start();
	}

	/**
	 * 头条设置viewpage适配器
	 */
    private void setupViewPager() {
        // 图片点监听
        if (picAdapter == null) {
            // The first call creates the adapter and registers the page listener once; later calls
            // only refresh, so no duplicate listeners pile up.
            picAdapter = new PicturePagerAdapter(this, layout, picUrls);
            viewPager.setAdapter(picAdapter);
            viewPager.setOffscreenPageLimit(1);
            viewPager.addOnPageChangeListener(new DetailPageChangeListener(this));
        } else {
			picAdapter.refresh();
		}
		// Needs a dot at index currentPage; addPointViews adds the dots before calling here.
		pointsLayout.getChildAt(currentPage).setEnabled(true);
	}

	/**
	 * 头条滚动图片添加图片点
	 */
	public void addPointViews() {
		for (int i = 0; i < picUrls.size(); i++) {
			View view = new View(this);
			// 给图片点设置背景
			view.setBackgroundResource(R.drawable.point_background);
			// LinearLayout.LayoutParams sizes are in pixels: each dot is 15 x 15 px with a 15 px
			// left gap.
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
			lp.leftMargin = 15;
			view.setLayoutParams(lp);
			// 默认点为不可选
			view.setEnabled(false);
			pointsLayout.addView(view);
		}
		// With no pictures the pager gets no adapter and no dot is enabled.
		if (picUrls != null && picUrls.size() > 0) {
			setupViewPager();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_detail);
		backButton = (ImageView) findViewById(R.id.back);
		backButton.setOnClickListener(new DetailFinishListener(this));
		
		descView = (TextView) findViewById(R.id.desc1);
		operationView = (TextView) findViewById(R.id.operatype);
		
		viewPager = (ViewPager) findViewById(R.id.home_viewpager);
		pointsLayout = (LinearLayout) findViewById(R.id.home_points);
		vegetableView = (TextView) findViewById(R.id.vegetable);
		
		appriseLayout = (LinearLayout) findViewById(R.id.addApprise);
		inflater = LayoutInflater.from(this);
 
        // Five detail_item views are appended with their default content; nothing here fills them.
        for (int i = 0; i < 5; i++) {
			View detailItem = inflater.inflate(R.layout.detail_item, null);
			appriseLayout.addView(detailItem);
		}
        
        periodView = (TextView) findViewById(R.id.period);
        
        Intent intent = getIntent();
 
        if (intent.hasExtra("period")) {
        	periodView.setText(intent.getStringExtra("period"));
		}
        if (intent.hasExtra("id")) {
        	EntityDao<FarmDetail> dao = EntityDao.getInstance(this, FarmDetail.class);
        	// The default of 0 is never used, because the hasExtra check guards this line.
        	farmDetail = dao.load(intent.getLongExtra("id", 0l));
        	desc1 = farmDetail.getDesc1();
            operationType = farmDetail.getOperationType();
        }
        layout = (RelativeLayout) findViewById(R.id.layout);
        // Both texts stay unset (null) when the intent had no "id".
        descView.setText(desc1);
        operationView.setText(operationType);
        loadPictures(); 
        
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only clears the flag; other threads read it to observe that the activity is gone.
		autoScroll = false;
	}
}
