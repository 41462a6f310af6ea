/*
 * Shows one illness record. It reads the long "id" extra (default -1) and finishes at once when
 * the extra is absent. Otherwise it loads the Illness through EntityDao, and loadPictures builds
 * up to nine image paths under the crop's picture folder, adds one dot per image, sets up the
 * ViewPager and starts the auto-scroll thread. After that, onCreate fills the name, symptom,
 * prevention and cause texts and appends five fixed detail_item rows. currentPage, autoScroll,
 * picUrls and handler are package-private, so the helper classes built with this activity can
 * reach them; onDestroy clears autoScroll.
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
import com.solremex.bean.Illness;

import java.util.ArrayList;

/**
 * 
 * 疾病详情
 */
public class IllActivity extends BaseActivity {
		
		private ImageView backButton;
		private TextView illNameView;
		private TextView name1View;
		private TextView symptomView;
		private TextView preventView;
		private TextView causeView;
		

		private LinearLayout appriseLayout;
	    private LayoutInflater inflater;
		/**
		 * Loaded in onCreate from the "id" extra before loadPictures and the text fields read it.
		 */
		private Illness illness;
	    
	    
	    ViewPager viewPager;
	    LinearLayout pointsLayout;
		private RelativeLayout layout;
		
		private PicturePagerAdapter picAdapter;
		int currentPage = 0;
		/**
		 * Volatile, so the main-thread write in onDestroy is visible to other threads, such as the
		 * one started in loadPictures.
		 */
		volatile boolean autoScroll  = true;
		
		/**
		 * Paths in png1 to png9 order; the adapter holds this same list and the dot count equals
		 * its size.
		 */
		ArrayList<String> picUrls = new ArrayList<String>();

		/**
		 * 疾病详情图片轮播
		 */
		Handler handler = new IllAutoScrollHandler(this);
		
	
		
		/**
		 * 根据 图片地址初始化布局中的viewpager
		 */
        private void loadPictures() {
            SqliteHelper dbHelper = new SqliteHelper(this);
            // The crop's internal_code names the folder that holds this illness's images.
            String vegetableSql = "select internal_code from nsl_nzw where id=" + illness.getCropId();
            Cursor vegetableCursor = dbHelper.query(vegetableSql);
            // Reads the first row of the result.
            vegetableCursor.moveToFirst();
            String internalCode = vegetableCursor.getString(0);
            vegetableCursor.close();
            dbHelper.close();
            String png1 = illness.getPng1();
            if (png1 != null && !png1.equals("")) {
                // Each name is added only when it is non-null and non-empty, so gaps are skipped
                // and order follows the field numbers; e.g. only png1 and png3 set gives two
                // pages, appPicPath/code/png1 then appPicPath/code/png3.
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png1);
            }

            String png2 = illness.getPng2();
            if (png2 != null && !png2.equals("")) {
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png2);
            }

            String png3 = illness.getPng3();
            if (png3 != null && !png3.equals("")) {
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png3);
            }

            String png4 = illness.getPng4();
            if (png4 != null && !png4.equals("")) {
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png4);
            }

            String png5 = illness.getPng5();
            if (png5 != null && !png5.equals("")) {
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png5);
            }

            String png6 = illness.getPng6();
            if (png6 != null && !png6.equals("")) {
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png6);
            }

            String png7 = illness.getPng7();
            if (png7 != null && !png7.equals("")) {
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png7);
            }

            String png8 = illness.getPng8();
            if (png8 != null && !png8.equals("")) {
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png8);
            }

            String png9 = illness.getPng9();
            if (png9 != null && !png9.equals("")) {
                picUrls.add(StoragePaths.appPicPath + "/" + internalCode + "/" + png9);
            }

			// 添加图片点
			addPointViews();
			// Started after the dots and pager are set up, and started even when no image was
			// found.
			new Thread(new IllAutoScrollRunnable(this)).start();
		}
		
		/**
		 * 设置viewpage适配器
		 */
        private void setupViewPager() {
            // 图片点监听
            if (picAdapter == null) {
                // The first call creates the adapter and the page listener; any later call only
                // refreshes, so listeners are not added twice.
                picAdapter = new PicturePagerAdapter(this, layout, picUrls);
                viewPager.setAdapter(picAdapter);
                viewPager.setOffscreenPageLimit(1);
                viewPager.addOnPageChangeListener(new IllPageChangeListener(this));
            } else {
				picAdapter.refresh();
			}
			
			// Requires a dot at index currentPage, which addPointViews adds before calling here.
			pointsLayout.getChildAt(currentPage).setEnabled(true);
		}

		/**
		 * 添加图片点
		 */
		public void addPointViews() {
			for (int i = 0; i < picUrls.size(); i++) {
				View view = new View(this);
				// 给图片点设置背景 可以进入xml文件给背景设置selector
				view.setBackgroundResource(R.drawable.point_background);
				// One 15 x 15 px dot per image with a 15 px left gap; disabled dots mark pages
				// that are not shown.
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(15, 15);
				lp.leftMargin = 15;
				view.setLayoutParams(lp);
				// 默认点为不可选
				view.setEnabled(false);
				pointsLayout.addView(view);
			}
			// With an empty list the pager gets no adapter and no dot is enabled.
			if (picUrls != null && picUrls.size() > 0) {
				setupViewPager();
			}
		}
		
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_ill);
			
			Intent intent = getIntent();
			// -1 marks a missing extra.
			long illID = intent.getLongExtra("id", -1);
			
			// These views are bound before loadPictures, because addPointViews and setupViewPager
			// use pointsLayout, viewPager and layout.
			viewPager = (ViewPager) findViewById(R.id.home_viewpager);
			pointsLayout = (LinearLayout) findViewById(R.id.home_points);
			layout = (RelativeLayout) findViewById(R.id.layout);
			
			if(illID != -1){
			    EntityDao<Illness> dao = EntityDao.getInstance(this, Illness.class);
			    illness = dao.load(illID);
				loadPictures();	
			}else {
                // Returning right after finish keeps the code below from reading the unset
                // illness.
                finish();
                return;
            }
			
			backButton = (ImageView) findViewById(R.id.back);
			backButton.setOnClickListener(new IllFinishListener(this));
			name1View = (TextView) findViewById(R.id.name1);
			name1View.setText(illness.getName1());
			symptomView = (TextView) findViewById(R.id.symptom);
			symptomView.setText(illness.getSymptom());
			preventView = (TextView) findViewById(R.id.preventdesc);
			preventView.setText(illness.getPreventDesc());
			causeView = (TextView) findViewById(R.id.cancerCause);
			causeView.setText(illness.getCancerCause());
			
			illNameView = (TextView) findViewById(R.id.illname);
			// The title and name1View both show getName1.
			illNameView.setText(illness.getName1());
			
			appriseLayout = (LinearLayout) findViewById(R.id.addApprise);
			inflater = LayoutInflater.from(this);
	 
	        // Five detail_item views are appended unchanged; nothing here fills them.
	        for (int i = 0; i < 5; i++) {
				View detailItem = inflater.inflate(R.layout.detail_item, null);
				appriseLayout.addView(detailItem);
			}
	        
	        
		}

		@Override
		protected void onDestroy() {
			super.onDestroy();
			// Only clears the flag, so other threads can observe that the activity is gone.
			autoScroll = false;
		}
}
