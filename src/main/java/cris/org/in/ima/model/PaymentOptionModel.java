package cris.org.in.ima.model;

import unnamed.PaymentOptionConfig;

/**
 * A payment option in a list, with whether it is chosen.
 */
public class PaymentOptionModel {
    /**
     * Both start unset: option is null until setOption, selected is false.
     */
    private PaymentOptionConfig.PaymentOptionEntry option;
    private boolean selected;

    public PaymentOptionConfig.PaymentOptionEntry getOption() { return option; }
    public void setOption(PaymentOptionConfig.PaymentOptionEntry option) { this.option = option; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
