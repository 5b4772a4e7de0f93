/*
 * Shows the ringtone list of one category, chosen by the CategoryIndex extra, and loads it when
 * the user scrolls to the bottom. Reaching the end starts a thread in which DownloadHelper saves
 * the category's list to a private file, reporting back through the DownloadProgressListener
 * methods. Each callback wraps its event in a Message for the handler, which shows toasts on the
 * UI thread. downloadFinished also parses the saved file and sends the items as message 0, which
 * replaces the adapter's data.
 */
package com.velvefen.ringtone;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velvefen.ringtone.data.Category;
import com.velvefen.ringtone.data.CategoryManager;
import com.velvefen.ringtone.data.ConstField;
import com.velvefen.ringtone.data.RingListAdapter;
import com.velvefen.ringtone.data.RingtoneItem;
import com.velvefen.utility.DownloadHelper;
import com.velvefen.utility.XMLContentHandler;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

public class RingListActivity extends Activity implements AbsListView.OnScrollListener,  DownloadHelper.DownloadProgressListener
{   
	/**
	 * Backing list shared with the adapter; it is changed only in the handler, followed by
	 * notifyDataSetChanged.
	 */
	private ArrayList<RingtoneItem>mRingtoneItems = new ArrayList<RingtoneItem>();
	private ListView mListView;      
	private LinearLayout mLoadingLayout;
	private LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.WRAP_CONTENT);
	private LinearLayout.LayoutParams FFlayoutParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT);
	private ProgressBar progressBar;
	private RingListAdapter mAdapter;
	private Category mCurCategory;
	private int mCurCategoryID;
	private String mListUrl;
	private String mListFileName;
	private Thread mThread;
	
	static final private int MSG_DOWNLOAD_START = 1;
	static final private int MSG_DOWNLOAD_PROGRESS = 2;
	static final private int MSG_DOWNLOAD_FINISHED = 3;
	static final private int MSG_DOWNLOAD_FAILED = 4;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.ringlist);
	    // Unboxes the Integer extra set by MainActivity.startRinglist; if the extra is absent,
	    // getSerializableExtra returns null and the unboxing throws.
	    mCurCategoryID = (Integer)getIntent().getSerializableExtra("CategoryIndex");	
	    
	    mCurCategory = CategoryManager.getCategoryByID(mCurCategoryID);
	    // The category's ringtone list is downloaded into a private file of the same name.
	    mListUrl = String.format(ConstField.RINGTONE_LIST_URL, mCurCategoryID);
	    // Keeps everything after the last '/'; with no '/' at all, lastIndexOf gives -1 and the
	    // whole URL becomes the name.
	    mListFileName = mListUrl.substring(mListUrl.lastIndexOf('/') + 1);
	    
	    init();
	}
	
	private void init(){
		//增加底部加载提示
		LinearLayout linear = new LinearLayout(this);
		linear.setOrientation(LinearLayout.HORIZONTAL);
		progressBar=new ProgressBar(this);   
		progressBar.setPadding(0, 0, 15, 0);
		linear.addView(progressBar, mLayoutParams);
		
        TextView moreView = new TextView(this);
        moreView.setText("加载中...");
        moreView.setGravity(Gravity.CENTER_VERTICAL);
        linear.addView(moreView, FFlayoutParams);        
        linear.setGravity(Gravity.CENTER);        
        
        mLoadingLayout = new LinearLayout(this);
        mLoadingLayout.addView(linear, mLayoutParams);
        mLoadingLayout.setGravity(Gravity.CENTER);
        
        mAdapter = new RingListAdapter(this,mRingtoneItems);
        mListView = (ListView)findViewById(R.id.ringListView);   
        // The footer counts in totalItemCount, so with no items 0 + 1 == 1 in onScroll and a
        // download starts as soon as the footer is shown.
        mListView.addFooterView(mLoadingLayout);
        mListView.setAdapter(mAdapter);
        mListView.setOnScrollListener(this);
        
        if(mCurCategory != null)
        {
        	mCurCategory.needUpdate();
        }
	}
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
						int visibleItemCount, int totalItemCount)
	{
		//当拉到底部时启动下载线程
		if(firstVisibleItem + visibleItemCount == totalItemCount)
		{
			if(mThread == null || !mThread.isAlive())
			{
				mThread = new Thread()
				{
					@Override
					public void run()
					{
					    try 
			    		{
							new DownloadHelper(RingListActivity.this, RingListActivity.this).downloadFile(mListUrl, mListFileName);
							// Keeps mThread alive for 15 seconds after the download returns, so
							// further scrolls to the bottom in that span start no new thread.
							Thread.sleep(15000);
						} catch (InterruptedException e) 
						{
							e.printStackTrace();
						}
			    		Message m = new Message();  
			    		m.what = MSG_DOWNLOAD_START;  
			    		handler.sendMessage(m);  
					}					
				};
				mThread.start();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) 
	{
	}
	
	/**
	 * Created with the activity on the main thread, so messages sent from the download thread are
	 * handled on the UI thread, where views and toasts may be touched.
	 */
	private Handler handler = new Handler(){
    	@Override  
        public void handleMessage(Message msg) {  
    		switch(msg.what)
    		{
    		case 0:
    		{
    			// obj holds the items of the downloaded list, which replace the shown ones.
    			mRingtoneItems.clear();
    			mRingtoneItems.addAll((List<RingtoneItem>)msg.obj);
    			// Below 42 rows the footer stays, and the loading text keeps showing under the
    			// items.
    			if(mAdapter.getCount() > 41)
                {
                    mListView.removeFooterView(mLoadingLayout);
                }
                
                mAdapter.notifyDataSetChanged();
    		}
    			break;
    			
    		case MSG_DOWNLOAD_START:
    		{
    			Toast.makeText(getApplicationContext(),"开始下载",2000).show();
    		}
    			break;
    			
    		case MSG_DOWNLOAD_PROGRESS:
    		{
    			 Toast.makeText(getApplicationContext(),"下载进度",2000).show();
    		}
    			break;
    			
    		case MSG_DOWNLOAD_FINISHED:
    		{
    			 Toast.makeText(getApplicationContext(),"下载完成",2000).show();
    		}
    			break;
    			
    		case MSG_DOWNLOAD_FAILED:
    		{
    			 Toast.makeText(getApplicationContext(),(String)msg.obj,2000).show();
    		}
    			break;
    			
    		default:
    			break;
    		}         
    	}
    };

	@Override
	public void reportProgress(double fProgress) 
	{
		Message m = new Message();  
		m.arg1 = (int) fProgress; 
		m.what = MSG_DOWNLOAD_PROGRESS;  
		handler.sendMessage(m);  
	}

	@Override
	public void startDownload(int filesize) 
	{
		Message m = new Message();  
		m.arg1 = filesize;  
		m.what = MSG_DOWNLOAD_START;  
		handler.sendMessage(m); 
	}

	@Override
	public void downloadFinished() 
	{
		Message m = new Message();  
		m.what = MSG_DOWNLOAD_FINISHED;  
		handler.sendMessage(m);
		
		try
		{
			XMLContentHandler contentHandler = new XMLContentHandler();
			SAXParserFactory factory = SAXParserFactory.newInstance();
			// XMLContentHandler reads localName, which only a namespace-aware parser fills in.
			factory.setNamespaceAware(true);
			// Runs on whichever thread calls downloadFinished, reading the file saved under
			// mListFileName.
			factory.newSAXParser().parse(openFileInput(mListFileName), contentHandler);
			Message list = new Message();
			list.obj = contentHandler.getRingtoneItems();
			// Code 0 lies outside the MSG_DOWNLOAD_ constants 1 to 4, so the handler can tell the
			// list apart from status events.
			list.what = 0;
			handler.sendMessage(list);
		} catch (Exception e)
		{
			// A parse or file error becomes a failure toast carrying the exception message.
			downloadFailed(e.getMessage());
		}
	}

	@Override
	public void downloadFailed(String _strFaileInfo) 
	{
		Message m = new Message();  
		m.obj = _strFaileInfo;  
		m.what = MSG_DOWNLOAD_FAILED;  
		handler.sendMessage(m); 
	}
}
