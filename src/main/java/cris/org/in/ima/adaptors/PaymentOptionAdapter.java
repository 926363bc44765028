/*
 * Shows payment options as radio-button rows, checked from each model's selected flag. A tap hands
 * the model to the listener, and the adapter itself never changes which option is selected.
 * Whatever selection the listener records appears once the rows are bound again.
 */
package cris.org.in.ima.adaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import cris.org.in.ima.model.PaymentOptionModel;
import cris.org.in.ima.prs.R;

/**
 * The payment options: a radio row each, checked when chosen; a click hands the listener the
 * option.
 */
public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.ViewHolder> {
    public Context context;
    public List<PaymentOptionModel> options;
    public PaymentOptionAdapterListener listener;

    public PaymentOptionAdapter(Context context, List<PaymentOptionModel> options, PaymentOptionAdapterListener listener) {
        this.context = context;
        this.options = options;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_payment_option, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final PaymentOptionModel model = options.get(position);
        holder.option.setText(model.getOption().getLabel());
        // A tap checks the radio on screen, but the model's flag is untouched here, so a rebind
        // shows only what the listener stored.
        holder.option.setChecked(model.isSelected());
        holder.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(model);
            }
        });
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    public interface PaymentOptionAdapterListener {
        void onItemClick(PaymentOptionModel option);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RadioButton option;

        public ViewHolder(View itemView) {
            super(itemView);
            // item_payment_option's root must be a RadioButton, or this cast throws.
            option = (RadioButton) itemView;
        }
    }
}
