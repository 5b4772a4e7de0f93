package com.velvefen.ringtone.data;

import android.os.Environment;

import com.velvefen.utility.HttpHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * All state is static, so one category list is shared by the whole process.
 */
public class CategoryManager
{
	private static boolean mIsUpdating = false;
	private static String mCategoryesContent;
	private static List<Category> mCategoriesList = new ArrayList<Category>();
	
	// Get Categories from disk and convert to list
	public static void init()
	{
		File dataFile = getCategoryFile();
		
		FileInputStream mInput;
		try {
			mInput = new FileInputStream(dataFile);
			// Only one read of up to FILE_READ_BUFFER_SIZE (8192) bytes is made, so the category
			// file is expected to fit in that size.
			byte[] data = new byte[ConstField.FILE_READ_BUFFER_SIZE];
			int nRead = mInput.read(data);
		  	mInput.close();
		  	
		  	// Decoded with the platform default charset, the same one getBytes() uses when
		  	// saveUpdateContent writes the file. Only the bytes read are decoded; an empty
		  	// file gives "".
		  	String content = new String(data, 0, Math.max(nRead, 0));
		  	updateCategories(content);
		  	
		} catch (FileNotFoundException e) {
			// If file not exists, set a default list
			mCategoriesList.clear();
			for(int i = 0; i < ConstField.CATEGORY_COUNT; i++)
			{
				// "%2d" pads with a space, so 3 gives "Cat_ 3" and 12 gives "Cat_12".
				mCategoriesList.add(new Category(i, "", "Cat_" + String.format("%2d", i), 0));
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Getter for list of Categories
	public static List<Category> getCategories()
	{
		// Callers get null while startUpdateCategories is running and must handle it.
		if (mIsUpdating)
			return null;
		
		return mCategoriesList;
	}
	
	// Getter for Category, with ID
	public static Category getCategoryByID(int id)
	{
		// The ID is used directly as a list index; an ID outside the list gives null.
		if (id < 0 || id >= mCategoriesList.size())
			return null;
		
		return mCategoriesList.get(id);
	}
	
	// Call HttpGet to get update info of categories onto disk and update to list
	public static void startUpdateCategories()
	{
		// Set before the network fetch and cleared only after the list is rebuilt, so
		// getCategories returns null for the whole update.
		mIsUpdating = true;
		mCategoryesContent = HttpHelper.doGet(ConstField.CATEGORIES_UPDATE_URL);
		// Save update content to disk
		saveUpdateContent(mCategoryesContent);
		// Update category list
		updateCategories(mCategoryesContent);
		mIsUpdating = false;
	}
	
	// Update category objects with categories update content
	private static void updateCategories(String strContent)
	{
		// Update categories with strContent
		// Splite content with "\r\n"
		String[] strLines = strContent.split("\r\n");
		
		// Check if update content is enough
		if (strLines.length >= ConstField.CATEGORY_COUNT)
		{
			// Remove all categories in memory
			mCategoriesList.clear();
		}
		else
		{
			// With fewer than CATEGORY_COUNT (14) lines, the current list is kept unchanged.
			return;
		}
		
		// Get categories from local content
		for (String s : strLines)
		{
			// Parse to array of strings with "|"
			String[] params = s.split("\\|");
			// split drops trailing empty strings, so "a|b|c|" has 3 fields and is skipped here.
			if (params.length < ConstField.CATEGORY_FIELD_COUNT)
			{
				continue;
			}
			mCategoriesList.add(new Category(Integer.parseInt(params[0]), params[1], params[2], Integer.parseInt(params[3])));
		}
	}
	
	// Save category content to local disk
	private static void saveUpdateContent(String strContent)
	{
		// Save strContent to local disk
		File dataFile = getCategoryFile();
		
		FileOutputStream mOutput;
	  	try {
			// Append is false, so each save replaces the previous file contents.
			mOutput = new FileOutputStream(dataFile, false);
			mOutput.write(strContent.getBytes());
		  	mOutput.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	// Get File object of Category persistence file
	private static File getCategoryFile()
	{
		// Get SDCard path
		File appRootPath = new File(Environment.getExternalStorageDirectory(), ConstField.APP_ROOT_PATH);
		// The app folder on external storage is created before the file path is returned.
		if (!appRootPath.exists())
		  	appRootPath.mkdirs();
		
		return new File(appRootPath, ConstField.CATEGORY_FILE_NAME);
	}
}
