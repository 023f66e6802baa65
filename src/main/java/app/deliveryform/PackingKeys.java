/*
 * Builds seven shared Q.a_2 values at class load, each from a fixed int, a ScreenContent lambda,
 * and false.
 */
package app.deliveryform;

/** Composable lambda instances with their compose group keys. */
public abstract class PackingKeys {

    /**
     * The field names do not describe the wrapped lambda; for example, confirm holds
     * CHURCH_CONTACTS_TITLE. Go by the second argument.
     */
    public static final Q.a_2 confirm = new Q.a_2(-159850368, ScreenContent.CHURCH_CONTACTS_TITLE, false);
    public static final Q.a_2 back = new Q.a_2(1157757858, ScreenContent.BACK_BUTTON_2, false);
    public static final Q.a_2 next = new Q.a_2(-310786000, ScreenContent.CLOSE_BUTTON, false);
    public static final Q.a_2 edit = new Q.a_2(-1134273403, ScreenContent.NAME_LABEL, false);
    public static final Q.a_2 delete = new Q.a_2(-695011012, ScreenContent.PHONE_LABEL, false);
    public static final Q.a_2 save = new Q.a_2(-1931869059, ScreenContent.EMAIL_LABEL, false);
    public static final Q.a_2 share = new Q.a_2(936126771, ScreenContent.EDIT_ICON, false);
}
