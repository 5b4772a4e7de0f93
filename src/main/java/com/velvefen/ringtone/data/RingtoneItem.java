package com.velvefen.ringtone.data;

/**
 * A plain holder with no validation. RingListAdapter shows the name, file size and length as they
 * are stored.
 */
public class RingtoneItem {
	// Import data for each ringtone
	// 0. Ringtone ID
	private int mID;
	// 1. Ringtone category ID
	private int mCategoryID;
	// 2. Ringtone name
	private String mName;
	// 3. File type, also the extend name
	private String mFileType;
	// 4. Ringtone URL
	private String mUrl;
	// 5. File Size
	private int mFileSize;
	// 6. Ringtone length
	private int mLenght;
	
	// Getter and Setter of RingtoneItem
	public int getID() {
		return mID;
	}
	public void setID(int mID) {
		this.mID = mID;
	}
	public int getCategoryID() {
		return mCategoryID;
	}
	public void setCategoryID(int mCategoryID) {
		this.mCategoryID = mCategoryID;
	}
	public String getName() {
		return mName;
	}
	public void setName(String mName) {
		this.mName = mName;
	}
	public String getFileType() {
		return mFileType;
	}
	public void setFileType(String mFileType) {
		this.mFileType = mFileType;
	}
	public String getUrl() {
		return mUrl;
	}
	public void setUrl(String mUrl) {
		this.mUrl = mUrl;
	}
	public int getFileSize() {
		return mFileSize;
	}
	public void setFileSize(int mFileSize) {
		this.mFileSize = mFileSize;
	}
	/**
	 * RingListAdapter calls getLenght, so a rename must update it as well.
	 */
	public int getLenght() {
		return mLenght;
	}
	public void setLenght(int mLenght) {
		this.mLenght = mLenght;
	}
}
