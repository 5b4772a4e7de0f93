/*
 * Splash screen that shows the slogan layout for two seconds after each resume, then opens
 * RingdroidSelectActivity and finishes, telling MobclickAgent of each resume and pause.
 */
package com.velvefen.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.mobclick.android.MobclickAgent;

public class SloganActivity extends Activity
{
	private Handler mHandler=new Handler();
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    MobclickAgent.onError(this);   //开启错误分析
	    setContentView(R.layout.slogan);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		                 
	    MobclickAgent.onResume(this);
	    
	    mHandler.postDelayed(new splashhandler(), 2000);//设置欢迎画面停两秒钟   
	}
	
	// Activity onPause
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
		// The splash task is posted again by onResume.
		mHandler.removeCallbacksAndMessages(null);
	}

	class splashhandler implements Runnable
	{
		public void run()
		{
			Intent rings=new Intent(getApplication(),RingdroidSelectActivity.class);//转到选择铃音
			startActivity(rings);
			SloganActivity.this.finish();
		}
	}

	
}
