package com.velvefen.ringtone.data;

/**
 * Holds one category entry; CategoryManager's default list gives each entry an ID equal to its
 * list index, which getCategoryByID relies on.
 */
public class Category {
	private int mID;			// ID from 0 ~ 13, same as mPath suffix
	private int mUpdateIndex;	// Update index of category
	private String mName;		// Description(i.e. category name)
	private String mPath;		// Path
	
	// Empty constructor for Category
	public Category()
	{
	}
	
	// Constructor for Category
	public Category(int id, String name, String path, int updateIndex)
	{
		mID = id;
		mName = name;
		mUpdateIndex = updateIndex;
		mPath = path;
	}
	
	// Getter and Setter for each field of Category
	public int getID() {
		return mID;
	}
	public void setID(int mID) {
		this.mID = mID;
	}
	public String getName() {
		return mName;
	}
	public void setName(String mName) {
		this.mName = mName;
	}
	public int getUpdateIndex()
	{
		return mUpdateIndex;
	}
	public void setUpdateIndex(int mUpdateIndex)
	{
		this.mUpdateIndex = mUpdateIndex;
	}
	public String getPath()
	{
		return mPath;
	}
	public void setPath(String mPath)
	{
		this.mPath = mPath;
	}
	/**
	 * Always returns false, so no category ever reports itself as needing an update.
	 */
	public boolean needUpdate() {
		return false;
	}
}
