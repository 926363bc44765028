package unnamed;

/**
 * The e-wallet figures of a payment, handed in by the payment step: the balance before, the
 * amount to pay with its transaction charge, and the balance after.
 */
public class EwalletBalance {
    private final String currentBalance;
    private final String totalAmount;
    private final String txnCharge;
    private final String balance;

    /**
     * Amounts are kept as the text handed in; nothing here parses or checks them.
     */
    public EwalletBalance(String currentBalance, String totalAmount, String txnCharge, String balance) {
        this.currentBalance = currentBalance;
        this.totalAmount = totalAmount;
        this.txnCharge = txnCharge;
        this.balance = balance;
    }

    public String getCurrentBalance() {
        return currentBalance;
    }

    public String getBalance() {
        return balance;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public String getTxnCharge() {
        return txnCharge;
    }
}
