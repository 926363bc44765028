package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The payment options offered for a booking, under a header.
 */
public class PaymentOptionConfig implements Serializable {
    private String header;
    /**
     * Null until set. Both the list and its entries are Serializable, so the whole config
     * serializes.
     */
    private ArrayList<PaymentOptionEntry> options;

    public String getHeader() { return header; }
    public void setHeader(String header) { this.header = header; }
    public ArrayList<PaymentOptionEntry> getOptions() { return options; }
    public void setOptions(ArrayList<PaymentOptionEntry> options) { this.options = options; }

    /**
     * One option: the payment type sent with the booking, and its label.
     */
    public static class PaymentOptionEntry implements Serializable {
        /**
         * Boxed, so null when unset. This number is the payment type sent with the booking; the
         * label is only for display.
         */
        private Short value;
        private String label;

        public Short getValue() { return value; }
        public void setValue(Short value) { this.value = value; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
    }
}
