package cris.org.in.ima.model;

import unnamed.MasterPassengerInfo;

/**
 * A master passenger in a list, with whether it is chosen.
 */
public class MasterPassengerModel {
    /**
     * The entry is fixed at construction, having no setter; selected starts false until
     * setSelected.
     */
    private MasterPassengerInfo.MasterPassengerEntry entry;
    private boolean selected;

    public MasterPassengerModel(MasterPassengerInfo.MasterPassengerEntry entry) {
        this.entry = entry;
    }

    public MasterPassengerInfo.MasterPassengerEntry getEntry() { return entry; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
