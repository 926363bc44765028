/*
 * Lists boarding-station wrappers in item_boarding_station rows. For each row it takes the wrapped
 * BoardingStationEntry, shows its name and code through DialogHelper.formatStationName, and shows
 * the boarding date and departure time together. Tapping anywhere on a row hands the listener the
 * wrapper model, not the bare entry, so the caller gets back the same object it supplied.
 */
package cris.org.in.ima.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import cris.org.in.ima.model.WrapperBoardingStationModel;
import cris.org.in.ima.prs.R;
import unnamed.BoardingStationListDto;
import unnamed.DialogHelper;

/**
 * The train's boarding stations: a row each with the station, boarding date and departure time;
 * a click hands the listener the station.
 */
public class BoardingStationChangeAdapter extends RecyclerView.Adapter<BoardingStationChangeAdapter.ViewHolder> {
    public Context context;
    public ArrayList<WrapperBoardingStationModel> stations;
    public StationListSelectListener listener;

    public BoardingStationChangeAdapter(Context context, ArrayList<WrapperBoardingStationModel> stations, StationListSelectListener listener) {
        this.context = context;
        this.stations = stations;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_boarding_station, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The wrapper holds the station entry; the row reads all its fields from it.
        final WrapperBoardingStationModel model = stations.get(position);
        BoardingStationListDto.BoardingStationEntry station = model.getStation();
        holder.name.setText(DialogHelper.formatStationName(station.getStnNameCode()));
        // Date and time are joined with a space, e.g. "15-09-2025 16:55".
        holder.time.setText(station.getBoardingDate() + " " + station.getDepartureTime());
        // The listener is set on the whole row view, not on one of its texts.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onStnClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the caller's list, which is held by reference rather than copied.
        return stations.size();
    }

    public interface StationListSelectListener {
        void onStnClick(WrapperBoardingStationModel station);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.boarding_row_name);
            time = itemView.findViewById(R.id.boarding_row_time);
        }
    }
}
