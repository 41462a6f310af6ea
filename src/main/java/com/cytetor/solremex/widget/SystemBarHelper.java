/*
 * Adds tint views over the system bars when an activity runs with a translucent status or
 * navigation bar. The constructor decides translucency from the theme attributes and the window
 * flags, then asks SystemBarConfig for bar sizes and placement. It adds a status view at the top
 * of the decor view and a navigation view at the bottom or right edge. Both views start hidden;
 * the status setters act only if that view exists.
 */
package com.cytetor.solremex.widget;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

/**
 * 状态栏辅助类，用于控制状态栏的显示
 */
public class SystemBarHelper
{

	private final SystemBarConfig config;

	private boolean translucentNavigation;

	private boolean translucentStatus;

	private View statusBarView;

	private View navBarView;

	static String mainKeysProperty;

	private boolean shadowVisible;

	/**
	 * Reads a system property by reflection on the hidden SystemProperties class; below KitKat, or
	 * on any failure, the field stays null.
	 */
	static
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			try
			{
				Method get = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
				get.setAccessible(true);
				mainKeysProperty = (String)get.invoke(null, "qemu.hw.mainkeys");
			}
			catch (Throwable e)
			{
				mainKeysProperty = null;
			}
		}
	}

	@TargetApi (Build.VERSION_CODES.KITKAT)
	public SystemBarHelper(Activity activity)
	{
		Window win = activity.getWindow();
		ViewGroup decorViewGroup = (ViewGroup)win.getDecorView();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
		{
			TypedArray a = null;
			a = activity.obtainStyledAttributes(new int[]{
				android.R.attr.windowTranslucentStatus,
				android.R.attr.windowTranslucentNavigation
				});
			try
			{
				translucentStatus = a.getBoolean(0, false);
				translucentNavigation = a.getBoolean(1, false);
			}
			finally
			{
				a.recycle();
			}
			WindowManager.LayoutParams localLayoutParams = win.getAttributes();
			// A translucent flag set directly on the window also counts, even when the theme does
			// not ask for it.
			if ((WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS & localLayoutParams.flags) != 0)
			{
				translucentStatus = true;
			}
			if ((localLayoutParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0)
			{
				translucentNavigation = true;
			}
		}
		config = new SystemBarConfig(activity, translucentStatus, translucentNavigation);
		// This must be settled before addStatusBarView runs, because the status tint's right
		// margin depends on translucentNavigation.
		if (!config.hasNavigationBar())
		{
			translucentNavigation = false;
		}
		if (translucentStatus)
		{
			addStatusBarView(activity, decorViewGroup);
		}
		if (translucentNavigation)
		{
			addNavBarView(activity, decorViewGroup);
		}

	}

	private void addStatusBarView(Context context, ViewGroup decorViewGroup)
	{
		statusBarView = new View(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getStatusBarHeight());
		params.gravity = Gravity.TOP;
		// When the navigation bar sits on the right, the status tint stops short of it by the
		// bar's width.
		if (translucentNavigation && !config.isNavigationAtBottom())
		{
			params.rightMargin = config.getNavigationBarWidth();
		}
		statusBarView.setLayoutParams(params);
		// Semi-transparent black, hidden until setStatusBarVisible(true) is called.
		statusBarView.setBackgroundColor(0x99000000);
		statusBarView.setVisibility(View.GONE);
		decorViewGroup.addView(statusBarView);
		// The tint lies over the top of the window: the content starts below it.
		decorViewGroup.findViewById(android.R.id.content).setPadding(0, config.getStatusBarHeight(), 0, 0);
	}

	private void addNavBarView(Context context, ViewGroup decorViewGroup)
	{
		navBarView = new View(context);
		FrameLayout.LayoutParams params = null;
		// A bottom bar gets a full-width strip of the bar's height; a side bar gets a full-height
		// strip of its width at the right.
		if (config.isNavigationAtBottom())
		{
			params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, config.getNavigationBarHeight());
			params.gravity = Gravity.BOTTOM;
		}
		else
		{
			params = new FrameLayout.LayoutParams(config.getNavigationBarWidth(), FrameLayout.LayoutParams.MATCH_PARENT);
			params.gravity = Gravity.RIGHT;
		}
		navBarView.setLayoutParams(params);
		navBarView.setBackgroundColor(0x99000000);
		navBarView.setVisibility(View.GONE);
		decorViewGroup.addView(navBarView);
	}
	
	public void setStatusBarResource(int drawable){
		// The check matters because statusBarView is null whenever no status tint was added.
		if(translucentStatus){
			statusBarView.setBackgroundResource(drawable);
		}
	}

	/**
	 * 显示或隐藏状态栏背景
	 * @param visible 是否显示
	 */
	public void setStatusBarVisible(boolean visible)
	{
		this.shadowVisible = visible;
		if (translucentStatus)
		{
			statusBarView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}
}
