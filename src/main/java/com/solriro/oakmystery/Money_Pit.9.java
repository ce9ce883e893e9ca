package com.solriro.oakmystery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Money_Pit extends AppCompatActivity {
	
	private ImageView imageview1;
	private ImageView imageview2;
	private ImageView imageview3;
	private ImageView imageview4;
	private ImageView imageview5;
	private ImageView imageview6;
	private ImageView imageview7;
	private ImageView imageview8;
	private SharedPreferences items;
	
	private double x = 0;
	private ArrayList<HashMap<String, Object>> items_collected_list = new ArrayList<>();
	private ArrayList<HashMap<String, Object>> toolslistmap = new ArrayList<>();


	/**
	 * Shows tool rows from toolslistmap, with counts read from the items preferences.
	 */
	public class ToolslistAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public ToolslistAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			// Ids are positions, so they are not stable when the list changes.
			return _index;
		}

		@SuppressLint("ResourceType")
		@Override
		public View getView(int position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				// Inflating with a null parent drops the root layout params from the item layout.
				_view = _inflater.inflate(R.layout.items_customview, null);
			}

			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView name = _view.findViewById(R.id.name);
			final TextView item_amount = _view.findViewById(R.id.item_amount);
			// The typeface is loaded from assets on every bind. Style 1 is Typeface.BOLD.
			item_amount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
			// The label comes from the outer toolslistmap, not from _data, so both lists must hold
			// the same rows in the same order. Each row needs a "tools" value, or toString()
			// throws.
			name.setText(toolslistmap.get((int)position).get("tools").toString());

				// Labels are matched exactly and are case-sensitive. A reused view whose label
				// matches no branch keeps the image and amount from the row it showed before.
				if ( name.getText().toString().equals("Tricone Bit")) {
					imageview1.setImageResource(R.drawable.dig1);
					// Counts are stored as strings. A missing key and an empty string both display
					// as the default.
					if (items.getString("tricone bit", "").equals("")) {
						item_amount.setText("0");

					}

					else {
						item_amount.setText(items.getString("tricone bit", ""));
					}

				}
				if ( name.getText().toString().equals("Spear Point Bit")) {
					imageview1.setImageResource(R.drawable.spearbit1);
					// Preference keys do not always match the labels ("Spear Point Bit" reads
					// "spearpoint bit", "Claw Bit" reads "claw"). Renaming either side breaks the
					// lookup.
					if (items.getString("spearpoint bit", "").equals("")) {
						item_amount.setText("0");

					}

					else {
						item_amount.setText(items.getString("spearpoint bit", ""));
					}

				}
				if ( name.getText().toString().equals("Claw Bit")) {
					imageview1.setImageResource(R.drawable.coconutfiberblock);
					if (items.getString("claw", "").equals("")) {
						item_amount.setText("0");

					}

					else {
						item_amount.setText(items.getString("claw", ""));
					}

				}
				if ( name.getText().toString().equals("Shafts")) {
					imageview1.setImageResource(R.drawable.boreholedigger3);
					if (items.getString("shafts", "").equals("")) {
						item_amount.setText("0");

					}

					else {
						item_amount.setText(items.getString("shafts", ""));
					}

				}
				if ( name.getText().toString().equals("Fuel Tank")) {
					imageview1.setImageResource(R.drawable.fueltank);
					if (items.getString("fuel tank", "").equals("")) {
						// Fuel Tank is the only tool that defaults to "1" instead of "0" when
						// nothing is stored.
						item_amount.setText("1");

					}

					else {
						item_amount.setText(items.getString("fuel tank", ""));
					}

				}

			// A new listener replaces the old one on every bind. It reads the label when clicked,
			// so a reused view reports its current row. Labels without a branch show no toast.
			linear1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View _view) {
					if ( name.getText().toString().equals("Fuel Tank")) {
						_customtoast("Used to refuel your borehole digger at The Money Pit");
					}
					if ( name.getText().toString().equals("Spear Point Bit")) {
						_customtoast("Used to dig dirt and clay with your boreholer digger");
					}
					if ( name.getText().toString().equals("Tricone Bit")) {
						_customtoast("Used to dig hard material with your borehole digger");
					}
				}
			});

			return _view;
		}
	}
	
	public class ItemslistAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public ItemslistAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			return _index;
		}

		@SuppressLint("ResourceType")
		@Override
		public View getView(int position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.items_customview, null);
			}

			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final TextView name = _view.findViewById(R.id.name);
			final TextView item_amount = _view.findViewById(R.id.item_amount);
			item_amount.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/oim.ttf"), 1);
			// Each row needs an "items" value, or toString() throws.
			name.setText(items_collected_list.get((int)position).get("items").toString());
			if ( name.getText().toString().equals("Coin")) {
				imageview1.setImageResource(R.drawable.coinfinished);
				// Keys differ from labels here too: "Coin" reads "coins", "Coconut Fibre" reads
				// "coconut", "Rocks" reads "rock".
				if (items.getString("coins", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("coins", ""));
				}
			}
			if ( name.getText().toString().equals("Wood")) {
				imageview1.setImageResource(R.drawable.woodimg);
				if (items.getString("wood", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("wood", ""));
				}
			}
			if ( name.getText().toString().equals("Coconut Fibre")) {
				imageview1.setImageResource(R.drawable.coconutfiberblock);
				if (items.getString("coconut", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("coconut", ""));
				}
			}
			if ( name.getText().toString().equals("Rupee")) {
				imageview1.setImageResource(R.drawable.rupyfinished);
				if (items.getString("rupee", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("rupee", ""));
				}
			}
			if ( name.getText().toString().equals("Rocks")) {
				imageview1.setImageResource(R.drawable.gravel);
				if (items.getString("rock", "").equals("")) {
					item_amount.setText("0");
				}
				else {
					item_amount.setText(items.getString("rock", ""));
				}
			}

			return _view;
		}
	}
	
	/**
	 * Every row draws the same tiles from the shared depth x. Position is never used.
	 */
	public class ListviewdirtAdapter extends BaseAdapter {
		ArrayList<HashMap<String, Object>> _data;
		public ListviewdirtAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}

		@Override
		public int getCount() {
			return _data.size();
		}

		@Override
		public HashMap<String, Object> getItem(int _index) {
			return _data.get(_index);
		}

		@Override
		public long getItemId(int _index) {
			return _index;
		}

		@SuppressLint("ResourceType")
		@Override
		public View getView(int position, View _v, ViewGroup _container) {
			LayoutInflater _inflater = (LayoutInflater)getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View _view = _v;
			if (_view == null) {
				_view = _inflater.inflate(R.layout.emptydirt, null);
			}
			final LinearLayout linear1 = _view.findViewById(R.id.linear1);
			final ImageView imageview1 = _view.findViewById(R.id.imageview1);
			final ImageView imageview2 = _view.findViewById(R.id.imageview2);
			final ImageView imageview3 = _view.findViewById(R.id.imageview3);
			final ImageView imageview4 = _view.findViewById(R.id.imageview4);
			final ImageView imageview5 = _view.findViewById(R.id.imageview5);
			final ImageView imageview6 = _view.findViewById(R.id.imageview6);
			final ImageView imageview7 = _view.findViewById(R.id.imageview7);
			final ImageView imageview8 = _view.findViewById(R.id.imageview8);

			// The tiles shown depend on the current depth x
			if (x < 6) {

				// Only tiles 1 and 2 are set here. Tiles 3 to 8 keep whatever a reused view last
				// showed.
				imageview1.setImageResource(R.drawable.waterchunk);
				imageview2.setImageResource(R.drawable.waterchunk);
				imageview1.setBackgroundResource(R.drawable.waterchunk);
				imageview2.setBackgroundResource(R.drawable.waterchunk);

			}
			else if (x > 26) {
				imageview1.setImageResource(R.drawable.ndirthd);
				imageview2.setBackgroundResource(R.drawable.ndirthd);
				imageview7.setImageResource(R.drawable.waterchunkdig);
				imageview8.setBackgroundResource(R.drawable.waterchunkdig);

			}
			else {
				imageview1.setImageResource(R.drawable.ndirthd);
				imageview2.setBackgroundResource(R.drawable.ndirthd);
				imageview7.setImageResource(R.drawable.ndirthd);
				imageview8.setBackgroundResource(R.drawable.ndirthd);

			}


			return _view;
		}
	}
}
