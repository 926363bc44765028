package unnamed;

/**
 * Identity card types a passenger may show, by code and display label.
 */
public enum IdCardType {
    UNIQUE_ICARD("Aadhaar Card"),
    PASSPORT("Passport"),
    PANCARD("PAN Card"),
    DRIVING_LICENSE("Driving Licence"),
    VOTER_ICARD("Voter Identity Card"),
    GOVT_ICARD("Govt Issued Photo Identity Card"),
    STUDENT_ICARD("Student Identity Card"),
    BANK_PASSBOOK("Nationalised Bank Passbook"),
    CREDIT_CARD("Credit Card");

    public final String label;

    IdCardType(String label) {
        this.label = label;
    }

    /**
     * The label of a card type code; an unknown code is shown as it is.
     */
    public static String labelOf(String code) {
        for (IdCardType type : values()) {
            // Matches the constant name exactly, including case; a null code matches nothing and
            // comes back as null.
            if (type.name().equals(code)) return type.label;
        }
        return code;
    }

    /**
     * The type with exactly this label, or null when none matches, so callers must check for null.
     */
    public static IdCardType fromLabel(String label) {
        for (IdCardType type : values()) {
            if (type.label.equals(label)) return type;
        }
        return null;
    }
}
