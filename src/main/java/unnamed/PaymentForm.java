/*
 * Collects the input for one of fifteen payment types, 0 to 14, fixed at construction. The
 * constructor appends only the prompts and fields that type needs. On OK, validateInput checks
 * them, and submitPayment builds a readable string and an encoded string and hands both to
 * StartMIDlet.startPaymentWithCodes. On failure an error alert is shown, and a worker thread
 * brings the form back after three seconds. Callers call resetFields to clear and display the
 * form, and must set previousScreen for cancel to work.
 */
package unnamed;

import bri.delivery.main.StartMIDlet;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * Implements Runnable only for the thread that redisplays the form after an error alert.
 */
public final class PaymentForm extends Form implements CommandListener, Runnable {
    private final StartMIDlet midlet;    

    private final Command cancelCommand;
    private final Command okCommand;
    
    /**
     * Used by types 0 to 5; the default branches of validateInput and resetFields also touch it.
     */
    private TextField cardField;
    /**
     * Shared amount field for types 0 to 10. Types 11 to 14 never show it.
     */
    private TextField amountField;
    
    /**
     * Created on the first failed submission and reused afterwards, with only its text changing.
     */
    private Alert alert;
    
    /**
     * Types outside 0 to 14 get no fields appended, but validateInput and resetFields still take
     * their default branches, which use cardField and amountField.
     */
    private int paymentType = 0;
    /**
     * This is the cancel target and stays null until the caller assigns it.
     */
    public Displayable previousScreen;

    /**
     * Type 6 only.
     */
    private TextField accountField;

    /**
     * Type 11 only.
     */
    private TextField customerField;

    /**
     * Type 12 only.
     */
    private TextField phoneField;

    /**
     * Shared by types 13 and 14, which differ only in the prefix submitPayment writes.
     */
    private TextField mobileCustomerField;

    public PaymentForm(StartMIDlet midlet, int paymentType) {
        super("smsPAYMENT");

        this.midlet = midlet;
        this.paymentType = paymentType;

        // The maximum lengths are 16 for a card, 7 for an account, 12 for an amount or customer
        // number, 15 for a phone number and 13 for a mobile customer number. NUMERIC limits entry
        // to digits, with an optional minus sign.
        cardField = new TextField("", "", 16, TextField.NUMERIC);
        accountField = new TextField("", "", 7, TextField.NUMERIC);
        amountField = new TextField("", "", 12, TextField.NUMERIC);
        customerField = new TextField("", "", 12, TextField.NUMERIC);
        phoneField = new TextField("", "", 15, TextField.NUMERIC);
        mobileCustomerField = new TextField("", "", 13, TextField.NUMERIC);

        // The layout by type is: 0 to 5 get card and amount, 6 gets account and amount, 7 to 10
        // get amount only, and 11 to 14 get a single customer or phone number.
        switch (paymentType) {
            case 0:
                append("Masukkan No. Kartu :");
                append(cardField);
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;
            case 1:
                append("Masukkan No. Kartu :");
                append(cardField);
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;
            case 2:
                append("Masukkan No. Kartu :");
                append(cardField);
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;
            case 3:
                append("Masukkan No. Kartu :");
                append(cardField);
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;
            case 4:
                append("Masukkan No. Kartu :");
                append(cardField);
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;
            case 5:
                append("Masukkan No. Kartu :");
                append(cardField);
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;
            case 6:
                append("Masukkan No.Account DPLK :");
                append(accountField);
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;
            case 7:
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;            
            case 8:
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;            
            case 9:
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;            
            case 10:
                append("Masukkan Jumlah Pembayaran :");
                append(amountField);
                break;            
            case 11:
                append("Masukkan Nomor Pelanggan :");
                append(customerField);
                break;
            case 12:
                append("Masukkan Kode Area dan Nomor Telepon :");
                append(phoneField);
                break;
            case 13:
                append("Masukkan Nomor Pelanggan :");
                append(mobileCustomerField);
                break;
            case 14:
                append("Masukkan Nomor Pelanggan :");
                append(mobileCustomerField);
                break;
        }
        
        cancelCommand = new Command("TIDAK", Command.CANCEL, 1);        
        okCommand = new Command("OK", Command.OK, 1);        

        addCommand(cancelCommand);
        addCommand(okCommand);
        setCommandListener(this);   
    }
    
    public final void commandAction(Command cmd, Displayable disp) {
        if (cmd == okCommand) {            
            // A result of 0 submits at once. Any other result falls through to the error alert,
            // and the entered values are kept.
            if (validateInput() == 0) {
                submitPayment();
            } else {
                // Created lazily and kept for later errors.
                if (alert == null) {
                    alert = new Alert("smsPAYMENT", null, null, AlertType.ERROR);
                }
                // The three-second timeout matches the sleep in run, which puts the form back.
                alert.setTimeout(3000);
                // With this listener set, the alert's own commands reach commandAction. That
                // method acts only on okCommand and cancelCommand.
                alert.setCommandListener(this);

                // validateInput runs again here. Nothing has changed since the first call, so it
                // returns the same non-zero code.
                switch (validateInput()) {
                    // A -2 result means a bad amount, and every type uses the same message for it.
                    case -2:
                        alert.setString("Jumlah pembayaran yang anda masukkan salah !");
                        break;
                    case -1:
                        // The wording for -1 depends on the field that failed: card for types 0 to
                        // 5, participant number for 6, and customer number for 11 to 14. Types 7
                        // to 10 never return -1.
                        switch (paymentType) {
                            case 0:
                                alert.setString("No Kartu yang anda masukkan salah !");
                                break;
                            case 1:
                                alert.setString("No Kartu yang anda masukkan salah !");
                                break;
                            case 2:
                                alert.setString("No Kartu yang anda masukkan salah !");
                                break;
                            case 3:
                                alert.setString("No Kartu yang anda masukkan salah !");
                                break;
                            case 4:
                                alert.setString("No Kartu yang anda masukkan salah !");
                                break;
                            case 5:
                                alert.setString("No Kartu yang anda masukkan salah !");
                                break;
                            case 6:
                                alert.setString("No Peserta yang anda masukkan salah !");
                                break;
                            case 11:
                                alert.setString("No Pelanggan yang anda masukkan salah !");
                                break;
                            case 12:
                                    alert.setString("No Pelanggan yang anda masukkan salah !");
                                    break;
                            case 13:
                                    alert.setString("No Pelanggan yang anda masukkan salah !");
                                    break;
                            case 14:
                                    alert.setString("No Pelanggan yang anda masukkan salah !");
                                    break;
                            default:
                                alert.setString("No Kartu yang anda masukkan salah !");
                                break;
                        }
                        break;
                }
                // The alert is shown first. The thread started next sleeps three seconds and then
                // makes this form current again.
                Display.getDisplay(midlet).setCurrent(alert);
                new Thread(this).start();
            }
        }
        else if (cmd == cancelCommand) {
            goBack();
        }
    }

    private void goBack() {
        Display.getDisplay(midlet).setCurrent(previousScreen);
    }

    /**
     * Builds two strings from the same input. displayCode holds the typed digits as entered, while
     * code passes the identifying number through Utils.encode. Amounts are never encoded.
     */
    private void submitPayment() {
        String displayCode, code;
        
        displayCode = "";
        code = "";

        // Both strings start empty. A type outside 0 to 14 therefore submits two empty strings.
        switch (paymentType) {                
            case 0:
                // Type 0 with card 1234 and amount 50000 gives a displayCode of "BAYAR BRI 1234
                // 50000". In code the card part is replaced by Utils.encode("1234").
                displayCode = new StringBuffer("BAYAR BRI ").append(cardField.getString()).append(" ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR BRI ").append(Utils.encode(cardField.getString())).append(" ").append(amountField.getString()).toString();
                break;
            case 1:
                displayCode = new StringBuffer("BAYAR CITI ").append(cardField.getString()).append(" ").append(amountField.getString()).toString();
                code= new StringBuffer("BAYAR CITI ").append(Utils.encode(cardField.getString())).append(" ").append(amountField.getString()).toString();
                break;
            case 2:
                displayCode = new StringBuffer("BAYAR ANZ ").append(cardField.getString()).append(" ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR ANZ ").append(Utils.encode(cardField.getString())).append(" ").append(amountField.getString()).toString();
                break;
            case 3:
                displayCode = new StringBuffer("BAYAR RBS ").append(cardField.getString()).append(" ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR RBS ").append(Utils.encode(cardField.getString())).append(" ").append(amountField.getString()).toString();
                break;
            case 4:
                displayCode = new StringBuffer("BAYAR SCB ").append(cardField.getString()).append(" ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR SCB ").append(Utils.encode(cardField.getString())).append(" ").append(amountField.getString()).toString();
                break;
            case 5:
                displayCode = new StringBuffer("BAYAR HSBC ").append(cardField.getString()).append(" ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR HSBC ").append(Utils.encode(cardField.getString())).append(" ").append(amountField.getString()).toString();
                break;
            case 6:
                displayCode = new StringBuffer("BAYAR DPLK ").append(accountField.getString()).append(" ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR DPLK ").append(Utils.encode(accountField.getString())).append(" ").append(amountField.getString()).toString();
                break;     
            // Types 7 and 8 share the readable prefix "BAYAR ZAKAT", and 9 and 10 share "BAYAR
            // INFAQ". Only code carries the extra token that tells each pair apart. For example,
            // type 7 with 50000 gives a displayCode of "BAYAR ZAKAT 50000" and a code of "BAYAR
            // ZAKAT DD 50000".
            case 7:
                displayCode = new StringBuffer("BAYAR ZAKAT ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR ZAKAT DD ").append(amountField.getString()).toString();
                break;        
            case 8:
                displayCode = new StringBuffer("BAYAR ZAKAT ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR ZAKAT YBM ").append(amountField.getString()).toString();
                break;          
            case 9:
                displayCode = new StringBuffer("BAYAR INFAQ ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR INFAQ DD ").append(amountField.getString()).toString();
                break;          
            case 10:
                displayCode = new StringBuffer("BAYAR INFAQ ").append(amountField.getString()).toString();
                code = new StringBuffer("BAYAR INFAQ YBM ").append(amountField.getString()).toString();
                break;            
            // Types 11 to 14 carry no amount, only the encoded customer or phone number.
            case 11:
                displayCode = new StringBuffer("BAYAR PLN ").append(customerField.getString()).toString();
                code = new StringBuffer("BAYAR PLN ").append(Utils.encode(customerField.getString())).toString();
                break;
            case 12:
                displayCode = new StringBuffer("BAYAR TELKOM ").append(phoneField.getString()).toString();
                code = new StringBuffer("BAYAR TELKOM ").append(Utils.encode(phoneField.getString())).toString();
                break;
            case 13:
                displayCode = new StringBuffer("BAYAR HALO ").append(mobileCustomerField.getString()).toString();
                code = new StringBuffer("BAYAR HALO ").append(Utils.encode(mobileCustomerField.getString())).toString();
                break;
            case 14:
                displayCode = new StringBuffer("BAYAR MATRIX ").append(mobileCustomerField.getString()).toString();
                code = new StringBuffer("BAYAR MATRIX ").append(Utils.encode(mobileCustomerField.getString())).toString();
                break;
        }
        
        // The label "smsPREPAID" is passed for every type. This form is handed over as the screen
        // to follow.
        midlet.startPaymentWithCodes(this, displayCode, code, "smsPREPAID");
    }

    // -----
    // Returns 0 for valid input, -1 for a bad card, account or customer
    // number, -2 for a bad amount.
    //
    private int validateInput() {
        // A field fails if it is empty, signed or all zeros, so "000" and "-5" are rejected like
        // "". Type 6 also rejects amounts below 100000: 99999 gives -2, 100000 passes.
        int ret = 0;
        
        // Where a type has both a number field and an amount, the number is checked first. So when
        // both are bad, -1 is returned.
        switch (paymentType) {  
            case 6:
                if (Utils.isEmptyOrZero(accountField)) {
                    ret = -1;                    
                } else if (Utils.isEmptyOrZero(amountField)) {
                    ret = -2;                    
                } else if (Long.parseLong(amountField.getString()) < 100000) {
                    ret = -2;
                }
                break;
            case 7:
                if (Utils.isEmptyOrZero(amountField)) {
                    ret = -2;                    
                } 
                break;       
            case 8:
                if (Utils.isEmptyOrZero(amountField)) {
                    ret = -2;
                }
                break; 
            case 9:
                if (Utils.isEmptyOrZero(amountField)) {
                    ret = -2;                    
                } 
                break; 
            case 10:
                if (Utils.isEmptyOrZero(amountField)) {
                    ret = -2;                    
                } 
                break;               
            case 11:
                if (Utils.isEmptyOrZero(customerField)) {
                    ret = -1;
                }
                break;
            case 12:
                if (Utils.isEmptyOrZero(phoneField)) {
                    ret = -1;
                }
                break;
            case 13:
                if (Utils.isEmptyOrZero(mobileCustomerField)) {
                    ret = -1;
                }
                break;
            case 14:
                if (Utils.isEmptyOrZero(mobileCustomerField)) {
                    ret = -1;
                }
                break;
            // The default branch covers types 0 to 5 and any value outside 0 to 14.
            default:
                if (Utils.isEmptyOrZero(cardField)) {
                    ret = -1;                    
                } else if (Utils.isEmptyOrZero(amountField)) {
                    ret = -2;                    
                } 
                break;
        }

        return ret;
    }    

    /**
     * Clears only the fields the type shows and then makes the form current. PaymentBankMenu
     * relies on this call to display a newly built form.
     */
    public final void resetFields() {
        switch (paymentType) {            
            case 6:
                accountField.setString("");
                amountField.setString("");

                Display.getDisplay(midlet).setCurrent(this);
                break;
            case 11:
                customerField.setString("");

                Display.getDisplay(midlet).setCurrent(this);
                break;
            case 12:
                phoneField.setString("");

                Display.getDisplay(midlet).setCurrent(this);
                break;
            case 13:
                mobileCustomerField.setString("");

                Display.getDisplay(midlet).setCurrent(this);
                break;
            case 14:
                mobileCustomerField.setString("");

                Display.getDisplay(midlet).setCurrent(this);
                break;
            // Handles types 0 to 5 and also 7 to 10. For 7 to 10 it clears cardField as well, even
            // though that field is not on the form.
            default:
                cardField.setString("");
                amountField.setString("");

                Display.getDisplay(midlet).setCurrent(this);
                break;
        }
    }

    /**
     * This runs on its own thread after a failed validation. The fields are not cleared, so the
     * user can correct the entry. An interrupted sleep just returns to the form early.
     */
    public final void run() {
        try {
            Thread.sleep(3000);
        } catch (InterruptedException ex) {
        }

        Display.getDisplay(midlet).setCurrent(this);
    }
}
