package app.deliveryform;

/** Composable lambda instances with their compose group keys. */
public abstract class ShippingKeys {

    /**
     * Created once at class load and shared by every use.
     */
    public static final Q.a_2 optionHandler = new Q.a_2(114081789, ScreenContent.ADD_CONTACT_BAR, false);


}
