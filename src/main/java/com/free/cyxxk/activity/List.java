/*
 * Shows a screen listing ten idioms with their explanations for a level, or a chosen set of hard
 * idioms, and highlights whichever row is tapped. onCreate sizes the header image, builds the bean
 * list from intent extras, hands that same list to the adapter and then attaches the click
 * listener, so these steps must run in that order. The list is shared: the click listener flips
 * color flags on its beans, and the adapter reads them back when it redraws rows.
 */
package com.free.cyxxk.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.free.cyxxk.BaseActivity;
import com.free.cyxxk.R;
import com.free.cyxxk.common.CommonCY;
import com.free.cyxxk.common.bean;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class List extends BaseActivity
{
	public static final String INDEX = "Index";
	public static final String INDEX_SET = "IndexSet";
	
	private ListView list;
	private int mCurrentIndex;
	private MyAdapter adapter;
	
	private ArrayList<bean> mArrBean = null;
	 
	/**
	 * Sets the color flag only on the tapped position and clears every other one, so at most one
	 * row is highlighted; notifyDataSetChanged then makes getView repaint the rows from the new
	 * flags.
	 */
	private AdapterView.OnItemClickListener onItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
		{
			for(int i=0;i<mArrBean.size();i++)
			{
                if(position==i)
                {
                	mArrBean.get(i).setColorFlag(true);
                }
			    else
                {
			    	mArrBean.get(i).setColorFlag(false);
                }
			}
			adapter.notifyDataSetChanged();
		} 
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		
		setContentView(R.layout.activity_list);
		setImage();
		initParams();
		initComponent();
		registerListener();
	}

	@Override
    protected void onResume()
	{
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause()
    {
       super.onPause();
       MobclickAgent.onPause(this);
    }
	
	public void onBackPressed() 
	{
		super.onBackPressed();
		overridePendingTransition(R.anim.anim_activity_right_in, R.anim.anim_activity_right_out);
	}
	
	/**
	 * Makes the header image four fifths of the screen width, with a height of 0.236 times that
	 * width; on a 1080-pixel screen, w becomes 1080 - 216 = 864 and the height (int)(864*0.236) =
	 * 203.
	 */
	private void setImage()
	{
		DisplayMetrics dm = new DisplayMetrics();  
		getWindowManager().getDefaultDisplay().getMetrics(dm); 
	    int w = dm.widthPixels;
        w = w - w/5;
		ImageView imageView = (ImageView) findViewById(R.id.img);	
		ViewGroup.LayoutParams params = imageView.getLayoutParams();	
		params.height = (int) (w*0.236);
		params.width = w;
		imageView.setLayoutParams(params);
	}
	
	private void initParams()
	{
		Intent intent = getIntent();
		// Defaults to level 1 when the extra is absent; the value 200 selects the index-set mode
		// below.
		mCurrentIndex = intent.getIntExtra(INDEX, 1);
		mArrBean = new ArrayList<bean>();
		if(200 == mCurrentIndex)
		{
			   
			    // INDEX_SET is a comma-separated list of positions into the hard arrays, so "4,17"
			    // yields two beans from entries 4 and 17; each part must parse as an int within
			    // the arrays' bounds.
			    String[] sIndex = intent.getStringExtra(INDEX_SET).split(",");
			    int iIndex[] = new int[sIndex.length];
				 for(int i=0;i<sIndex.length;i++)
				 {
					           iIndex[i] = Integer.parseInt(sIndex[i]); 
						       bean tmp = new bean();
						       tmp.setChengyu(CommonCY.chengyuset_hard[iIndex[i]]);
						       tmp.setExplain(CommonCY.explain_hard[iIndex[i]]);
						       tmp.setColorFlag(false);
						       mArrBean.add(tmp);
				 }
				 return;
		}
		
		// Level n covers the ten entries starting at (n-1)*10, so level 3 reads entries 20 to 29
		// of chengyuset and explain.
		int index = ( mCurrentIndex -1 )* 10;
		
		for(int i=0;i<10;i++)
		{
		       bean temp = new bean();
		       temp.setChengyu(CommonCY.chengyuset[index+i]);
		       temp.setExplain(CommonCY.explain[index+i]);
		       temp.setColorFlag(false);
		       mArrBean.add(temp);
		}
	}
	
	private void initComponent() 
	{
		// The adapter stores this same mArrBean reference, so flag changes made by the click
		// listener are visible to getView.
		adapter=new MyAdapter(this,mArrBean);
		list = (ListView) findViewById(R.id.list);
		list.setAdapter(adapter);
	}
	
	private void registerListener() 
	{
		list.setOnItemClickListener(onItemClick);	
	}
	
	private class MyAdapter extends BaseAdapter
	{
		private static final String TAG = "MyGCAdapter";
		private Context mContext = null;
		private LayoutInflater mLayoutInflater = null;
		private ArrayList<bean> adapterList;
		
		public MyAdapter(Context context,ArrayList<bean> arr)
		{
			mContext = context;
			mLayoutInflater = LayoutInflater.from(context);
			adapterList = arr;
		}
		
		/**
		 * Reports a fixed ten rows regardless of the list's size.
		 */
		@Override
		public int getCount() 
		{
			return 10;
		}

		@Override
		public Object getItem(int position) 
		{
			return adapterList.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// Recycled rows reuse the ViewHolder stored in the view's tag, so the findViewById
			// lookups run only when a row is first inflated.
			ViewHolder vh;
			if(null == convertView)
			{
				vh = new ViewHolder();
				convertView = mLayoutInflater.inflate(R.layout.adapter_list, null);
				vh.tvHeader = (TextView) convertView.findViewById(R.id.header);
				vh.tvExplain = (TextView) convertView.findViewById(R.id.explain);
				vh.rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
				
				convertView.setTag(vh);
			}
			else
			{
				vh = (ViewHolder) convertView.getTag();
			}
			
			bean item = adapterList.get(position);
			vh.tvHeader.setText(item.getChengyu());
			vh.tvExplain.setText(item.getExplain());
			
			// The background is set in both branches because a recycled row may still carry the
			// highlight of another position.
			if(item.isColorFlag())
			{
				vh.rlItem.setBackgroundResource(R.color.item_bg);
			}
			else
			{
				vh.rlItem.setBackgroundResource(R.color.alpha);
			}
			return convertView;
		}
		
		private class ViewHolder
		{
			RelativeLayout rlItem;
			TextView tvHeader;
			TextView tvExplain;
		}
		
	}
}
