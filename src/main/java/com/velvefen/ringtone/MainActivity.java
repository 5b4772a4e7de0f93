package com.velvefen.ringtone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import com.velvefen.ringtone.data.CategoryManager;

/**
 * Home screen of ring categories. The maker button and every category button share this activity
 * as click listener, and onClick tells them apart by view id.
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
        
        ImageButton btn = (ImageButton)findViewById(R.id.btn_cat_1); 
        btn.setOnClickListener(this);
        
        ImageButton btn1 = (ImageButton)findViewById(R.id.btn_cat_2); 
        btn1.setOnClickListener(this);
        
        ImageButton btn2 = (ImageButton)findViewById(R.id.btn_cat_3); 
        btn2.setOnClickListener(this);
        
        ImageButton btn3 = (ImageButton)findViewById(R.id.btn_cat_4); 
        btn3.setOnClickListener(this);
        
        ImageButton btn4 = (ImageButton)findViewById(R.id.btn_cat_5); 
        btn4.setOnClickListener(this);
        
        ImageButton btn5 = (ImageButton)findViewById(R.id.btn_cat_6); 
        btn5.setOnClickListener(this);
        
        ImageButton btn6 = (ImageButton)findViewById(R.id.btn_cat_7); 
        btn6.setOnClickListener(this);
        
        ImageButton btn7 = (ImageButton)findViewById(R.id.btn_cat_8); 
        btn7.setOnClickListener(this);
        
        ImageButton btn8 = (ImageButton)findViewById(R.id.btn_cat_9); 
        btn8.setOnClickListener(this);
        
        ImageButton btn9 = (ImageButton)findViewById(R.id.btn_cat_10); 
        btn9.setOnClickListener(this);
        
        ImageButton btn10 = (ImageButton)findViewById(R.id.btn_cat_11); 
        btn10.setOnClickListener(this);
        
        ImageButton btn11 = (ImageButton)findViewById(R.id.btn_cat_12); 
        btn11.setOnClickListener(this);
        
        ImageButton btn12 = (ImageButton)findViewById(R.id.btn_cat_13); 
        btn12.setOnClickListener(this);
        
        ImageButton btn13 = (ImageButton)findViewById(R.id.btn_cat_14); 
        btn13.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) 
    {
    	switch (v.getId()) 
    	{
		// The maker button skips the category list and goes straight to choosing a tone.
		case R.id.btnStartMaker:
		{
			Intent rings=new Intent(getApplication(),RingdroidSelectActivity.class);//点击后转到选择铃音
			startActivity(rings);			
		}
			break;
		
		// Each btn_cat_N passes N as its category index, e.g. btn_cat_3 gives 3. RingListActivity
		// looks the category up by this number.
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
     * The index travels as an int extra under "CategoryIndex". RingListActivity reads it back by
     * that key and casts it to Integer, so the key and the type must match on both sides.
     */
    public void startRinglist(int nIndex) 
    {
    	Intent set=new Intent();
    	set.putExtra("CategoryIndex", nIndex);
    	set.setClass(getApplication(), RingListActivity.class);
    	startActivity(set);
    }
    
}
