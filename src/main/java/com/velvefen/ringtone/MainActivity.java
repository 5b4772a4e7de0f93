/*
 * Home screen of category buttons: it loads the layout, calls CategoryManager.init, and routes
 * every button to the one onClick handler. The maker button opens RingdroidSelectActivity, and
 * each of the fourteen category buttons calls startRinglist with its own number, which
 * RingListActivity reads back as its category.
 */
package com.velvefen.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velvefen.ringtone.data.CategoryManager;

/**
 * The activity is the only click listener, so a button reaches onClick only after onCreate
 * registers it with this.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	private Button mBtnStartMaker;
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ring_categories);
        CategoryManager.init();
        
        mBtnStartMaker = (Button)findViewById(R.id.btnStartMaker); 
        mBtnStartMaker.setOnClickListener(this);
        
        // Button btn_cat_N is wired here and mapped in onClick to category N, from 1 to 14; a new
        // button needs both a line here and a case there.
        findViewById(R.id.btn_cat_1).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_2).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_3).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_4).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_5).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_6).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_7).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_8).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_9).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_10).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_11).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_12).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_13).setOnClickListener(this);
        
        findViewById(R.id.btn_cat_14).setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) 
    {
    	// Dispatches on the view id; an id with no case falls to default and does nothing.
    	switch (v.getId()) 
    	{
		case R.id.btnStartMaker:
		{
			Intent rings=new Intent(getApplication(),RingdroidSelectActivity.class);//点击后转到选择铃音
			startActivity(rings);			
		}
			break;
		
		case R.id.btn_cat_1:
			startRinglist(1);
			break;
			
		case R.id.btn_cat_2:
			startRinglist(2);
			break;
			
		case R.id.btn_cat_3:
			startRinglist(3);
			break;
			
		case R.id.btn_cat_4:
			startRinglist(4);
			break;
			
		case R.id.btn_cat_5:
			startRinglist(5);
			break;
		case R.id.btn_cat_6:
			startRinglist(6);
			break;
		case R.id.btn_cat_7:
			startRinglist(7);
			break;
		case R.id.btn_cat_8:
			startRinglist(8);
			break;
		case R.id.btn_cat_9:
			startRinglist(9);
			break;
		case R.id.btn_cat_10:
			startRinglist(10);
			break;
		case R.id.btn_cat_11:
			startRinglist(11);
			break;
		case R.id.btn_cat_12:
			startRinglist(12);
			break;
		case R.id.btn_cat_13:
			startRinglist(13);
			break;
		case R.id.btn_cat_14:
			startRinglist(14);
			break;
			
		default:
			break;
		}
	}   
    
    /**
     * The key "CategoryIndex" must match the one RingListActivity reads, and nIndex is passed
     * unchecked, so button 3 opens category 3.
     */
    public void startRinglist(int nIndex) 
    {
    	Intent intent=new Intent();
    	intent.putExtra("CategoryIndex", nIndex);
    	intent.setClass(getApplication(), RingListActivity.class);
    	startActivity(intent);
    }
    
}
