package com.velvefen.ringtone.data;

// Data field in application
public class ConstField {
	// Categories update URL
	public static final String CATEGORIES_UPDATE_URL = "http://ringtones.example/Ringtone/Categories_Update.txt";
	// Ringtone list URL of one category, %d being the category index
	public static final String RINGTONE_LIST_URL = "http://ringtones.example/Ringtone/Ringtones_%d.xml";
	// Root path of application on SD card
	public static final String APP_ROOT_PATH = "MGRingtone";
	// Category file name
	public static final String CATEGORY_FILE_NAME = "Category.dat";
	// Read count of file buffer
	public static final int FILE_READ_BUFFER_SIZE = 8192;
	// Count of predefined categories
	public static final int CATEGORY_COUNT = 14;
	// Count of fields of each category update info
	public static final int CATEGORY_FIELD_COUNT = 4;
}
