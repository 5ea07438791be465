/*
 * Declares the accessors a panel supplies so other code can reach its adapter-information labels,
 * from card and interface status through the manufacturer and product details.
 */
package Velrotra;

import java.awt.Label;

public interface AdapterInfoConfigPanel
{

    // retrieve labels
    public Label aiGetCardInsertedLabel();

    public Label aiGetInterfaceOKLabel();

    public Label aiGetVelrotraModeLabel();

    public Label aiGetManCoLabel();

    public Label aiGetProdNameLabel();

    public Label aiGetProdNumberLabel();

    public Label aiGetProdVersionLabel();

    public Label aiGetSerialNumberLabel();

    public Label aiGetManDateLabel();

    public Label aiGetDestinationLabel();

    public Label aiGetManInfoLabel();
}
