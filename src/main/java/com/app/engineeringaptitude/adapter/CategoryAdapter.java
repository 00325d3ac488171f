/*
 * Binds a list of Category objects to list rows, showing each category's name and description in
 * the single_subject_item layout. The list supplies the count and the items, and getView fills
 * either a recycled row or a newly inflated one for each position.
 */
package com.app.engineeringaptitude.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.engineeringaptitude.R;
import com.app.engineeringaptitude.object.Category;

import java.util.ArrayList;

public class CategoryAdapter extends BaseAdapter{

	public Context ctx;
	public ArrayList<Category> category_arlst;

	
	/**
	 * Stores the list itself, not a copy, so changes to it appear once the adapter is asked to
	 * redraw.
	 */
	public CategoryAdapter(ArrayList<Category> data,Context ctx) {
		this.ctx=ctx;
		this.category_arlst=data;
	}
	

	@Override
	public int getCount() {
		return category_arlst.size();
	}

	@Override
	public Object getItem(int position) {
		return category_arlst.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it is not stable when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if(convertView==null){
			LayoutInflater inflater = (LayoutInflater) ctx
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.single_subject_item, null);
			
		}
		
		Category temp=category_arlst.get(position);

		TextView tv_subject_name=convertView.findViewById(R.id.tv_subject_name);
		TextView tv_subject_descriprion=convertView.findViewById(R.id.tv_subject_description);
		
		tv_subject_name.setText(temp.getCategory_name());
		tv_subject_descriprion.setText(temp.getCategory_description());
		
		return convertView;
	}

}
