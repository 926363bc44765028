/*
 * Each choice pairs a one-letter code with its label; fromCode scans the values in order and
 * returns null for an unknown code, so codes must stay distinct.
 */
package unnamed;

/**
 * Food choices by their one-letter code.
 */
public enum FoodChoice {
    VEG('V', "Veg"),
    NON_VEG('N', "Non Veg"),
    NO_FOOD('D', "No Food");

    public final char code;
    public final String label;

    FoodChoice(char code, String label) {
        this.code = code;
        this.label = label;
    }

    public static FoodChoice fromCode(char code) {
        for (FoodChoice choice : values()) {
            if (choice.code == code) return choice;
        }
        return null;
    }
}
