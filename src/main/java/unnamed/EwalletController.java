package unnamed;

/**
 * The e-wallet payment step's state and its calls to the service.
 */
public class EwalletController {
    public static EwalletController instance = new EwalletController();

    /**
     * The insurance choice of the booking: "" when opted, "NA" when not offered.
     */
    public static String insuranceStatus;
}
