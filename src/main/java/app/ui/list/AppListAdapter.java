/*
 * List adapter over its own copy of ProcessInfo entries; each row shows the label of the first app
 * in the process and its usage in MB. Removals lock on the list and notify the ListView, and
 * getView reuses rows through a ViewHolder stored in the view tag.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import app.booster.model.ProcessInfo;

import com.mk.tv.booster.R;

import java.util.ArrayList;
import java.util.List;

public class AppListAdapter extends BaseAdapter {
    public List<ProcessInfo> apps;
    public LayoutInflater inflater;

    public AppListAdapter(Context context, List<ProcessInfo> data) {
        // Copies the data, so later changes to the caller's list do not reach the adapter.
        apps = new ArrayList<ProcessInfo>();
        apps.addAll(data);

        inflater = LayoutInflater.from(context);
    }

    public void removeFirstApp() {
        synchronized (apps) {
            // An empty list is left as is, but observers are still notified.
            if (apps.size() > 0) {
                apps.remove(0);
            }
        }
        notifyDataSetChanged();
    }


    public void removeApp(ProcessInfo process) {
        //拷贝app表
        ArrayList<ProcessInfo> list = new ArrayList<ProcessInfo>();
        // Iterating a copy lets apps shrink inside the loop; every entry whose pid matches is
        // removed, so two entries with pid 120 both go.
        list.addAll(apps);
        synchronized (apps) {
            for (ProcessInfo app : list)
                if (app.pid==process.pid) {
                    apps.remove(app);
                    notifyDataSetChanged();
                }

            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return apps.size();
    }

    @Override
    public Object getItem(int position) {

        return apps.get(position);
    }

    @Override
    public long getItemId(int position) {

        // Ids are positions, so they shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // With a null parent, the layout parameters of the item's root are not applied.
            convertView = inflater.inflate(R.layout.app_item, null);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(R.id.app_icon);
            holder.name = convertView.findViewById(R.id.app_name);
            holder.memSize = convertView.findViewById(R.id.mem_size);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // When the process lists no apps, name and size are cleared, so a recycled row shows what
        // a new one does.
        if (apps.get(position).apps.size()>0){
            holder.name.setText(apps.get(position).apps.get(0).appLabel);
            // A usage of 35 is shown as "35MB".
            holder.memSize.setText(String.valueOf(apps.get(position).usage) + "MB");
        } else {
            holder.name.setText("");
            holder.memSize.setText("");
        }


        return convertView;
    }

    public static class ViewHolder {
        public ImageView icon;
        public TextView name;
        public TextView memSize;
    }
}
