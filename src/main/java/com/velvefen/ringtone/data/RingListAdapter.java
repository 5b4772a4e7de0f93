/*
 * Shows each RingtoneItem of the given list as a row with its name, file size and length, taking
 * the count and every item straight from that same list.
 */
package com.velvefen.ringtone.data;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velvefen.ringtone.R;

import java.util.List;

public class RingListAdapter extends ArrayAdapter<RingtoneItem>
{
	private List<RingtoneItem> mItemList;
	
	public RingListAdapter(Activity context, List<RingtoneItem> objects)
		{
			// Resource id 0 is passed because getView inflates its own row layout instead of using
			// ArrayAdapter's.
			super(context, 0, objects);
			mItemList = objects;
		}
	
	@Override
	public int getCount() {
		return mItemList.size();
	}

	@Override
	public RingtoneItem getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		
		// A new row is inflated on every call, without reusing convertView; a position past the
		// end returns null.
		if (mItemList.size() > position)
		{
			// Get from list and set to each text view
			RingtoneItem ri = mItemList.get(position);
			view = LayoutInflater.from(getContext()).inflate(R.layout.ring_list_row, null);
			TextView text = (TextView)view.findViewById(R.id.row_ringtone_title);
			text.setText(ri.getName());
			TextView sizeText = (TextView)view.findViewById(R.id.row_ringtone_size);
			sizeText.setText(String.valueOf(ri.getFileSize()));
			TextView lengthText = (TextView)view.findViewById(R.id.row_ringtone_length);
			lengthText.setText(String.valueOf(ri.getLenght()));
		}
		
		return view;
	}
}
