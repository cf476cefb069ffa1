/*
 * Backs a browsable folder list. listFolder refills the item list with FileEntry rows for one
 * directory and notifies the view. getView draws each row with an icon chosen by entry type or
 * file extension. The list passed to the constructor is also handed to ArrayAdapter, so clearing
 * and adding to it changes what the view shows. Rows are recycled through a ViewHolder kept as
 * each view's tag.
 */
package com.valrolio.outgoingcallerid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.List;

@SuppressLint("DefaultLocale")
public class FileListAdapter extends ArrayAdapter {
	private Context context;
	private int layoutId;
	private List items;

	public FileListAdapter(Context context, int layoutId, List items) {
		super(context, layoutId, items);
		
		this.context = context;
		this.layoutId = layoutId;
		this.items = items;
	}

	/**
	 * Lists dir's folders and files, those that filter accepts when one is given, after an entry
	 * that goes up to the parent folder.
	 */
	void listFolder(File dir, FileFilter filter) {
		items.clear();
		// A root folder has no parent, so it gets no ".." entry.
		if (dir.getParent() != null) {
			items.add(new FileEntry("..", "ParentDirectory", dir.getParent()));
		}
		// listFiles returns null when dir can't be listed; in that case only the ".." entry
		// remains.
		File[] files = dir.listFiles(filter);
		if (files != null) {
			Arrays.sort(files);
			for (File file : files) {
				items.add(new FileEntry(file.getName(), file.isDirectory() ? "Folder" : "File", file.getAbsolutePath()));
			}
		}
		notifyDataSetChanged();
	}

	public FileEntry getItemAt(int position) {
		return (FileEntry) items.get(position);
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		// Child views are looked up once, when a row is inflated; recycled rows reuse the holder
		// stored in their tag.
		if (convertView == null) {
			LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = vi.inflate(layoutId, null);

			holder = new ViewHolder(this);

			holder.icon = (ImageView)convertView.findViewById(android.R.id.icon);
			holder.label = (TextView)convertView.findViewById(R.id.name);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}

		FileEntry entry = (FileEntry) items.get(position);

		if (entry != null) {
			if (entry.getType().equalsIgnoreCase("Folder")) {
				holder.icon.setImageResource(R.drawable._folder);
			} else if (entry.getType().equalsIgnoreCase("ParentDirectory")){
				holder.icon.setImageResource(R.drawable._back);
			} else if (entry.getName().toLowerCase().endsWith(".ogci")) {
				holder.icon.setImageResource(R.drawable._db);
			} else {
				holder.icon.setImageResource(R.drawable._other);
			}
			holder.label.setText(entry.getName());
		}
		
		return convertView;
	}
}
