/*
 * Shows the status of one booking. When the view is created, it inflates the layout and binds its
 * views through ButterKnife. It then reads a serialized booking from the fragment arguments under
 * the key "cantkt" and fills in the PNR, train, station and class text. Last, it hands the
 * booking's passenger list to a RecyclerView adapter, which gets this fragment as well.
 */
package cris.org.in.ima.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cris.org.in.ima.adaptors.TicketStatusPassengerAdapterPre;
import cris.org.in.ima.prs.R;
import cris.prs.webservices.dto.BookingResponseDTO;
import cris.prs.webservices.dto.PassengerDetailDTO;

import java.util.ArrayList;

import unnamed.LogTag;

public class TicketStatusFragmentPre extends Fragment {

    public static final String TAG = LogTag.getTag(TicketStatusFragmentPre.class);
    /**
     * Holds a reference to this fragment, which is passed to the adapter together with the
     * passenger list.
     */
    public final Fragment fragment = this;
    public final Context context = getContext();

    public BookingResponseDTO bookingResponse;
    public ArrayList<PassengerDetailDTO> passengers;

    @BindView(R.id.rv_passenger_list) public RecyclerView passengerList;
    @BindView(R.id.pnr) public TextView pnr;
    @BindView(R.id.train_no) public TextView trainno;
    @BindView(R.id.tv_class) public TextView classCode;
    @BindView(R.id.tocitycode) public TextView tocitycode;
    @BindView(R.id.fromcitycode) public TextView fromcitycode;
    @BindView(R.id.tv_arr_dep_time) public TextView arr_dep_time;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_ticket_status, null);
        // Must run before any bound view field is read, because it is what fills the @BindView
        // fields from root.
        ButterKnife.bind(this, root);
        Bundle args = getArguments();
        // The arguments must hold a BookingResponseDTO under "cantkt"; the cast throws
        // ClassCastException if a different serializable type is stored there.
        bookingResponse = (BookingResponseDTO) args.getSerializable("cantkt");

        passengerList.setLayoutManager(new LinearLayoutManager(context));
        pnr.setText(bookingResponse.getPnrNumber());
        // Train number and name are joined by a single space, e.g. number "12345" and name
        // "Express" give "12345 Express".
        trainno.setText(bookingResponse.getTrainNumber()+" "+bookingResponse.getTrainName());
        fromcitycode.setText(bookingResponse.getFromStn());
        tocitycode.setText(bookingResponse.getDestStn());
        classCode.setText(bookingResponse.getJourneyClass());

        // The list is kept in the field and passed to the adapter as is, without a copy.
        passengers = bookingResponse.getPsgnDtlList();
        TicketStatusPassengerAdapterPre ticketPassengerAdapter = new TicketStatusPassengerAdapterPre(fragment, passengers);
        passengerList.setAdapter(ticketPassengerAdapter);

        return root;
    }
}
