package unnamed;

import bri.delivery.main.StartMIDlet;

/**
 * The ZAKAT list: the donation list with mode 7 for DOMPET DHUAFA and 8 for YBM.
 */
public final class ZakatMenu extends DonationMenu {

    public ZakatMenu(StartMIDlet midlet) {
        super(midlet, 7);
    }
}
