/*
 * Fixed set of berth preferences, each pairing a short code with a display label; fromCode maps a
 * code back to its constant.
 */
package unnamed;

/**
 * Berth preferences by code and label; NC is no preference.
 */
public enum BerthChoice {
    NC("NC", "No Preference"),
    LB("LB", "Lower"),
    MB("MB", "Middle"),
    UB("UB", "Upper"),
    SL("SL", "Side Lower"),
    SU("SU", "Side Upper"),
    CB("CB", "Cabin"),
    CP("CP", "Coupe"),
    WS("WS", "Window Side");

    public final String code;
    public final String label;

    BerthChoice(String code, String label) {
        this.code = code;
        this.label = label;
    }

    /**
     * Linear scan by exact, case-sensitive code: "LB" gives LB, while "lb", an unknown code or
     * null gives null.
     */
    public static BerthChoice fromCode(String code) {
        for (BerthChoice choice : values()) {
            if (choice.code.equals(code)) return choice;
        }
        return null;
    }
}
