/*
 * Handles a click on an illness row. It looks up the crop's internal code, checks which of the
 * illness's nine picture paths are not yet stored for that crop, asks LoadingDialog to download
 * those, and then opens the detail screen. Each path is read as "endpoint/fileName". The endpoint
 * of the last non-empty path is the one passed to the download, and only the file names go into
 * the pending list, which lives on the adapter.
 */
package com.cytetor.solremex.widget;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import com.cytetor.solremex.utils.LoadingDialog;
import com.cytetor.solremex.utils.SqliteHelper;
import com.solremex.bean.Illness;

import java.util.ArrayList;

class IllnessClickListener implements View.OnClickListener
{
	final IllnessAdapter adapter;
	final Illness illness;

	IllnessClickListener(IllnessAdapter adapter, Illness illness)
	{
		this.adapter = adapter;
		this.illness = illness;
	}

	@Override
	public void onClick(View v)
	{
		adapter.pendingPictures = new ArrayList<>();
		Context context = adapter.context;
		String endPoint = null;
		SqliteHelper helper = new SqliteHelper(
				context);
		// Expects a row for the crop id; the first column of the first row becomes crop, which
		// keys both the presence check and the download.
		Cursor cursor = helper.query("select internal_code from nsl_nzw where id="
				+ illness.getCropId());
		cursor.moveToFirst();
		String crop = cursor.getString(0);
		cursor.close();
		// Collect the file names of the pictures that are not present yet
		String pic1 = illness.getPng1();
		// Each non-empty path must contain a slash, since index 1 is read when the picture is
		// missing. For example "leaf/a.png" sets endPoint to "leaf" and, if absent, queues
		// "a.png". The same steps repeat for png2 through png9.
		if (pic1 != null && !pic1.equals(""))
		{
			String[] dirAndPic = pic1.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic1))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		String pic2 = illness.getPng2();
		if (pic2 != null && !pic2.equals(""))
		{
			String[] dirAndPic = pic2.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic2))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		String pic3 = illness.getPng3();
		if (pic3 != null && !pic3.equals(""))
		{
			String[] dirAndPic = pic3.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic3))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		String pic4 = illness.getPng4();
		if (pic4 != null && !pic4.equals(""))
		{
			String[] dirAndPic = pic4.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic4))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		String pic5 = illness.getPng5();
		if (pic5 != null && !pic5.equals(""))
		{
			String[] dirAndPic = pic5.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic5))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		String pic6 = illness.getPng6();
		if (pic6 != null && !pic6.equals(""))
		{
			String[] dirAndPic = pic6.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic6))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		String pic7 = illness.getPng7();
		if (pic7 != null && !pic7.equals(""))
		{
			String[] dirAndPic = pic7.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic7))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		String pic8 = illness.getPng8();
		if (pic8 != null && !pic8.equals(""))
		{
			String[] dirAndPic = pic8.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic8))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		String pic9 = illness.getPng9();
		if (pic9 != null && !pic9.equals(""))
		{
			String[] dirAndPic = pic9.split("/");
			endPoint = dirAndPic[0];
			if (!LoadingDialog.getInstance().hasPicture(crop, pic9))
			{
				adapter.pendingPictures.add(dirAndPic[1]);
			}
		}

		// With exactly one pending file, the static singlePicture flag is set true before the
		// download is requested.
		if (adapter.pendingPictures.size() > 0)
		{
			if (adapter.pendingPictures.size() == 1)
			{
				LoadingDialog.singlePicture = true;
			}
			LoadingDialog.getInstance().downloadPictures(context, crop, endPoint, adapter.pendingPictures);
		}

		// Runs whether or not anything was pending, right after downloadPictures returns.
		context.startActivity(adapter.createDetailIntent(illness.getId()));
	}
}
